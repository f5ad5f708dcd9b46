/*
 * Single-method contract for aborting pending work, wrapped by KeyedCancelable.
 */
package com.dalveren.bke.lib.net.cancel;

/**
 * @deprecated
 */
@Deprecated
public interface Cancelable {

    void cancel();

}
