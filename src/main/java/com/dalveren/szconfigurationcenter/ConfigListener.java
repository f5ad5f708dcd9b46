/*
 * Callback contract for configuration parsing: model objects arrive through onEvent tagged with a
 * type code, raw text through onMessage and failures through onError.
 */
package com.dalveren.szconfigurationcenter;

public interface ConfigListener {

    void onEvent(Object object, @ConfigEventType int type);

    void onMessage(String msg);

    void onError(int code, String message);

    @interface ConfigEventType {

        int EVENT_PUSH_MODEL = 0x0001;
        int EVENT_CONVERT_MODEL = 0x0002;
        int EVENT_PLAY_MODEL = 0x0003;
        int EVENT_TRANSPORT_MODEL = 0x0004;
        /**
         * VideoConfigManager also uses this code as a switch-map key, as it does codes 0x0007 and
         * 0x0008.
         */
        int EVENT_SWITCH_5 = 0x0005;
        int EVENT_SWITCH_6 = 0x0006;
        int EVENT_AGORA_SWITCH = 0x0007;
        int EVENT_SWITCH_8 = 0x0008;
        int EVENT_SWITCH_9 = 0x0009;
        int EVENT_SWITCH_10 = 0x000A;
        int EVENT_FULL_DATA = 0x000B;
        int EVENT_COMMON_MODEL = 0x000C;

    }
}
