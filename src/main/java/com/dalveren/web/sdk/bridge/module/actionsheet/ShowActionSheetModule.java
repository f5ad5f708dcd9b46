/*
 * Bridge module registered as "showActionSheet" that turns the request's items into a title array,
 * shows them in an AlertDialog on the module's context, and answers through sendResponse. The tap
 * listener and the cancel listener are the only places a response is sent.
 */
package com.dalveren.web.sdk.bridge.module.actionsheet;

import android.app.AlertDialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.protocol.actionsheet.ActionSheetItem;
import com.dalveren.web.sdk.bridge.protocol.actionsheet.ShowActionSheetRequest;
import com.dalveren.web.sdk.bridge.protocol.actionsheet.ShowActionSheetResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an action sheet for the page and replies with a ShowActionSheetResponse.
 */
public class ShowActionSheetModule extends BridgeModule<ShowActionSheetRequest, ShowActionSheetResponse> {

    public ShowActionSheetModule(Context context) {
        super(context, ShowActionSheetRequest.class, ShowActionSheetResponse.class);
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "showActionSheet";
    }

    /**
     * Shows the items in a dialog and replies with the index tapped, or -1 when it is dismissed.
     */
    @Override
    public void onBridgeCalled(ShowActionSheetRequest request) {
        // A null request or a null item list becomes an empty list, so the dialog still opens with
        // just a title and no rows.
        List<ActionSheetItem> items = request == null || request.getItems() == null ? new ArrayList<>() : request.getItems();
        // Titles keep the list order, so the dialog's `which` index equals the item's position in
        // the request list; for example, tapping the third row sends 2.
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).getTitle();
        }
        // The title is null when the request is null, so the dialog then shows no title.
        new AlertDialog.Builder(getContext())
                .setTitle(request == null ? null : request.getSheetTitle())
                .setItems(titles, (dialog, which) -> sendResponse(new ShowActionSheetResponse(which)))
                .setOnCancelListener(dialog -> sendResponse(new ShowActionSheetResponse(-1)))
                .show();
    }
}
