package com.ixtefen.android.uikit;

public final class R {
    private R() {}

    public static final class attr {
        public static final int com_ixtefen_tab_can_scroll = 0x7f0401ad;

        private attr() {}
    }

    public static final class bool {
        public static final int is_right_to_left = 0x7f050009;

        private bool() {}
    }

    public static final class styleable {
        public static final int[] GTabView = { 0x7f0401ad };
        public static final int GTabView_com_ixtefen_tab_can_scroll = 0;

        private styleable() {}
    }
}
