/*
 * View model holder that also carries an arbitrary multiType tag, stored in a public field
 * reachable both directly and through the accessors.
 */
package com.dalveren.bke.biz.base.mvvm;

import androidx.annotation.NonNull;

public class MultiTypeViewModelHolder<VM extends BaseViewModel> extends ViewModelHolder<VM> {

    public MultiTypeViewModelHolder(@NonNull VM vm) {
        super(vm);
    }

    public Object getMultiType() {
        return this.multiType;
    }

    public void setMultiType(@NonNull Object multiType) {
        this.multiType = multiType;
    }

    public Object multiType;
}
