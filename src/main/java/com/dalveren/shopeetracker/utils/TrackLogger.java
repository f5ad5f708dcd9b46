package com.dalveren.shopeetracker.utils;

import com.dalveren.shopeetracker.model.UserAction;

import java.util.List;

/**
 * Told about each upload batch: when it starts, fails or succeeds.
 */
public interface TrackLogger {
    void onStartSendEvents(String url, List<UserAction> dataList);

    void onErrorSendEvents(String url, Exception e, List<UserAction> dataList);

    void onSuccessSendEvents(String url, List<UserAction> dataList);
}
