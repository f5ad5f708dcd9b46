/*
 * Event carrying an error message together with the scene it came from.
 */
package com.dalveren.bke.biz.base.event;

public class ErrorEvent {
    public String scene;
    public String errorMessage;

    public ErrorEvent(String scene, String errormsg) {
        this.scene = scene;
        this.errorMessage = errormsg;
    }
}
