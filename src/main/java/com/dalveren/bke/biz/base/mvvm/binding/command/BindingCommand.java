package com.dalveren.bke.biz.base.mvvm.binding.command;

/**
 * A view model's command that a layout binds to a view event; the binding adapters run it.
 */
public class BindingCommand {
    private final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    /**
     * Runs the bound action, if any.
     */
    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}
