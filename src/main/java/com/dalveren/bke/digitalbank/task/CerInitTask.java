/*
 * Task that passes the application from AppProxy to CertHelper.init when run, registered under the
 * name InitCerTask.
 */
package com.dalveren.bke.digitalbank.task;

import com.dalveren.bke.digitalbank.net.CertHelper;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.pert.task.Task;

public class CerInitTask extends Task {

    private static final String TAG = "InitCerTask";

    public CerInitTask() {
        super(TAG, true);
    }

    @Override
    public void run(String currentProcessName) {
        CertHelper.init(AppProxy.getInstance().getApplication());
    }
}
