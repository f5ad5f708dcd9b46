package com.dalveren.bke.biz.base.mvvm.binding.command;

/**
 * An action that a view binding runs with one argument.
 */
public interface BindingConsumer<T> {
    void call(T t);
}
