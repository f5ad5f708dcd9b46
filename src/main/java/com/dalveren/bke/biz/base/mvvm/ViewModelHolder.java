/*
 * Wraps one view model in a public field set at construction.
 */
package com.dalveren.bke.biz.base.mvvm;

import androidx.annotation.NonNull;

public class ViewModelHolder<VM extends BaseViewModel> {
    public ViewModelHolder(@NonNull VM vm) {
        this.viewModel = vm;
    }

    public VM viewModel;
}
