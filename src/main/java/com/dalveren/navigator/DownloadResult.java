package com.dalveren.navigator;

/**
 * A Jsonable under the name that its subclasses use.
 */
public abstract class DownloadResult extends Jsonable {
}
