/*
 * Constant strings shared with the JavaScript side: the single event name, the JSON keys type and
 * param, the known type values, and the eventId key used by rich-text clicks.
 */
package com.dalveren.bke.lib.compactmodule.rn.event;

public interface EventToRN {

    interface Name {
        String DID_RECEIVE_APP_EVENT = "didReceiveAppEvent";
    }

    interface Key {
        /**
         * 事件类型 "contactsChanged"
         * {@link Type}
         */
        String TYPE = "type";

        /**
         * 事件参数
         */
        String PARAM = "param";
    }

    interface Type {

        String TYPE_CONTACTS_CHANGED = "contactsChanged";

        // 点击富文本
        String TYPE_RECEIVE_PRESS = "receivePress";

        // 输入框输入事件
        String TYPE_INPUT = "input";
    }

    interface ParamName {
        String EVENT_ID = "eventId";
    }
}
