package com.dalveren.navigator;

/**
 * A Jsonable under the name that its subclasses use.
 */
public abstract class DataModel extends Jsonable {
}
