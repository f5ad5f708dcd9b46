package com.dalveren.bke.lib.cmd.databean;

public class CommandNames {
    public static final String UPDATE_CMD = "update";

    public static final String RESET_CMD = "reset";

    public static final String RELAUNCH_CMD = "relaunch";

    public static final String XLOG_CMD = "xlog";

    public static final String REPORT_CMD = "report";

    public static final String RESET_RN_CMD = "resetRN";

    public static final String UPDATE_RN_CMD = "updateRN";

    public static final String PUSH_CMD = "push";

    public static final String JUMP_CMD = "jump";

    public static final String FETCH_CMD = "fetch";

    public static final String DOWNLOAD_CMD = "download";

    public static final String POP_CMD = "pop";

    public static final String TOAST_CMD = "toast";

    public static final String UPLOAD_CMD = "upload";

    public static final String ALERT_CMD = "alert";

    public static final String CACHE_CMD = "cache";

    public static final String LOGOUT_CMD = "logout";

    public static final String EXIT_CMD = "exit";

    public static final String FILE_CMD = "file";
}
