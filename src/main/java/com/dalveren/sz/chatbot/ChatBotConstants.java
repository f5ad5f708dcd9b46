/*
 * Holds the string keys for the chat bot's localized texts, and a map from each Android string
 * resource id to its key. The static block fills the resource-id map once, when the class loads.
 * keyTextMap starts empty, and nothing in this class writes to it.
 */
package com.dalveren.sz.chatbot;

import java.util.HashMap;
import java.util.Map;

public class ChatBotConstants {
    // Download toast keys
    public static final String KEY_TOAST_DOWNLOAD_SUCCESS = "bke_toast_download_success_livechat";
    public static final String KEY_TOAST_PERMISSION_FAILED = "bke_toast_download_failed_permission_livechat";
    public static final String KEY_TOAST_STORAGE_FAILED = "bke_toast_download_failed_storage_livechat";
    public static final String KEY_TOAST_SYSTEM_FAILED = "bke_toast_download_failed_system_error_livechat";

    // Close tip keys
    public static final String KEY_CLOSE_TIP_CONTENT = "bke_chat_bot_close_tip_content";
    public static final String KEY_CLOSE_TIP_CANCEL = "bke_chat_bot_close_tip_cancel";
    public static final String KEY_CLOSE_TIP_CONFIRM = "bke_chat_bot_close_tip_confirm";

    // chat_bot keys
    public static final String KEY_QUEUE_INFO = "bke_chat_bot_queue_info";
    public static final String KEY_MSG_NUM = "bke_chat_bot_msg_num";
    public static final String KEY_JOIN = "bke_chat_bot_join";

    /**
     * Starts empty; this class never adds entries to it.
     */
    public static final Map<String, String> keyTextMap = new HashMap<>();
    /**
     * The static block below fills this with ten entries, one per key constant; putting a resource
     * id twice would replace the earlier key.
     */
    public static final Map<Integer, String> resIdToKeyMap = new HashMap<>();

    static {
        // Runs once at class load, before any caller can read the map.
        resIdToKeyMap.put(R.string.bke_chat_bot_close_tip_cancel, KEY_CLOSE_TIP_CANCEL);
        resIdToKeyMap.put(R.string.bke_chat_bot_close_tip_confirm, KEY_CLOSE_TIP_CONFIRM);
        resIdToKeyMap.put(R.string.bke_chat_bot_close_tip_content, KEY_CLOSE_TIP_CONTENT);

        resIdToKeyMap.put(R.string.bke_chat_bot_join, KEY_JOIN);
        resIdToKeyMap.put(R.string.bke_chat_bot_msg_num, KEY_MSG_NUM);
        resIdToKeyMap.put(R.string.bke_chat_bot_queue_info, KEY_QUEUE_INFO);

        resIdToKeyMap.put(R.string.bke_toast_download_success_livechat, KEY_TOAST_DOWNLOAD_SUCCESS);
        resIdToKeyMap.put(R.string.bke_toast_download_failed_permission_livechat, KEY_TOAST_PERMISSION_FAILED);
        resIdToKeyMap.put(R.string.bke_toast_download_failed_storage_livechat, KEY_TOAST_STORAGE_FAILED);
        resIdToKeyMap.put(R.string.bke_toast_download_failed_system_error_livechat, KEY_TOAST_SYSTEM_FAILED);
    }
}
