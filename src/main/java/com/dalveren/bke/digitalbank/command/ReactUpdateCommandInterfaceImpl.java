/*
 * Handles an RN command by writing an empty string under the React update storage key in
 * multi-process storage.
 */
package com.dalveren.bke.digitalbank.command;

import com.dalveren.bke.lib.cmd.handler.rn.RNCommandHandler;
import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.bke.lib.storage.MultiProcessStorage;

public class ReactUpdateCommandInterfaceImpl implements RNCommandHandler.RNCommandInterface {

    @Override
    public void onRNCommand() {
        MultiProcessStorage.getInstance().putString(MultiBundleUtils.getReactUpdateStorageKey(),"");
    }
}
