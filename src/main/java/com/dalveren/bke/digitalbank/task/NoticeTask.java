/*
 * On start, kicks off notice syncing with its default settings and then calls syncNotice with "6"
 * and then "5", in that order.
 */
package com.dalveren.bke.digitalbank.task;

import com.dalveren.bke.biz.base.service.notice.NoticeHelper;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.pert.task.GraphTask;

public class NoticeTask extends GraphTask {

    public static final String NAME = "InitNoticeTask";
    private static final String TAG = NoticeTask.class.getSimpleName();

    public NoticeTask() {
        super(NAME, true);
    }

    @Override
    public void run(String s) {
        SLog.verbose(TAG, "app start to sync new notice");
        NoticeHelper.getInstance().startSyncWithDefaults();
        NoticeHelper.getInstance().syncNotice("6");
        NoticeHelper.getInstance().syncNotice("5");
    }
}
