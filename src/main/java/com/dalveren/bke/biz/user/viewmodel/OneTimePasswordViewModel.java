/*
 * Holds the one-time password screen's bound input state and submits the entered text through the
 * shared verification in the base class. The text watcher publishes each edit, trimmed, through
 * events2.inputEvent, and checkPassword passes the value to checkOneTime.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

public class OneTimePasswordViewModel extends OneTimeBaseViewModel<BaseModel> {
    private static final String TAG = "OneTimePasswordViewModel";
    public ObservableField<String> pwdField = new ObservableField<>("");
    public ObservableField<Boolean> hidePwdField = new ObservableField<>(false);

    public static class InputEvents {
        public SingleLiveEvent<String> inputEvent = new SingleLiveEvent<>();
    }

    /**
     * Kept apart from the inherited events field, which carries the error events.
     */
    public InputEvents events2 = new InputEvents();

    public ObservableField<TextWatcher> textWatcher = new ObservableField<>(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            OneTimePasswordViewModel.this.events2.inputEvent.setValue(s.toString().trim());
        }
    });

    /**
     * A null or empty password is only logged and is still submitted unchanged. Unlike checkPin,
     * this does not consult isChecking.
     */
    public void checkPassword(Activity activity, String pwd) {
        if (pwd == null) {
            AdapterCore.getLogHandler().info(TAG, "one time pwd is null");
        } else if ("".equals(pwd)) {
            AdapterCore.getLogHandler().info(TAG, "one time pwd is empty");
        }
        checkOneTime(activity, pwd);
    }
}
