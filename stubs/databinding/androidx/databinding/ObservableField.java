// Stand-in for androidx.databinding.ObservableField (data-binding runtime, not served).
package androidx.databinding;

import java.io.Serializable;

/**
 * An observable holder of one value: set notifies the callbacks when the value changes.
 */
public class ObservableField<T> extends BaseObservable implements Serializable {
    static final long serialVersionUID = 1L;
    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
