package com.dalveren.bke.biz.base.mvvm.binding.command;

/**
 * An action without arguments that a view binding runs, e.g. on a click.
 */
public interface BindingAction {
    void call();
}
