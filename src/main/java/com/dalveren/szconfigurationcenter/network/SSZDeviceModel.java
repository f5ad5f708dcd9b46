/*
 * Plain manufacturer and model pair used by the blacklist and legacy-device checks; the getters
 * turn null into empty text so callers can call equalsIgnoreCase without a null check.
 */
package com.dalveren.szconfigurationcenter.network;

import java.io.Serializable;

public class SSZDeviceModel implements Serializable {
    private String man;
    private String model;

    public String getMan() {
        return man == null? "" : man;
    }

    public String getModel() {
        return model == null? "":model;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public void setModel(String model) {
        this.model = model;
    }


    public SSZDeviceModel(String man, String model) {
        this.man = man;
        this.model = model;
    }

    /**
     * Leaves both fields null, which the getters report as empty text.
     */
    public SSZDeviceModel(){

    }
}
