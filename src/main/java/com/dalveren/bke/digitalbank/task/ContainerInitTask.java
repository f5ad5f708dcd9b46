/*
 * Task that, when run, registers a new ContainerInitializer with the BizLifeCycleManager
 * singleton, so each run registers one more instance.
 */
package com.dalveren.bke.digitalbank.task;

import com.dalveren.bke.biz.base.spi.BizLifeCycleManager;
import com.dalveren.bke.digitalbank.container.base.ContainerInitializer;
import com.dalveren.bke.pert.task.Task;

public class ContainerInitTask extends Task {

    @Override
    public void run(String currentProcessName) {
        initContainerSpi();
    }

    private void initContainerSpi() {
        BizLifeCycleManager.getInstance().register(new ContainerInitializer());
    }
}
