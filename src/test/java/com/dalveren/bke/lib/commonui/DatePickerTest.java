package com.dalveren.bke.lib.commonui;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.dalveren.bke.lib.commonui.widget.datePicker.SeaBankDatePickerDialog;
import com.dalveren.bke.lib.toolkit.AppProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Date picker dialog: the date set on the wheels comes back on confirm as year, day and month
 * name, also when the dialog is shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class DatePickerTest {

    @Test
    public void confirmReturnsPickedDate() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), "com.example.bank", true, 25100, "2.51.0", 0, false, "");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[][] picked = new String[1][];
        SeaBankDatePickerDialog dialog = new SeaBankDatePickerDialog.Builder()
                .setCallback(new SeaBankDatePickerDialog.DatePickerCallback() {
                    @Override
                    public void onCancel(Dialog d) {
                        d.dismiss();
                    }

                    @Override
                    public void onSelectDate(String year, String day, String month, Dialog d) {
                        picked[0] = new String[]{year, day, month};
                        d.dismiss();
                    }
                })
                .create(activity);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.setDate(1990, 3, 5);

        dialog.findViewById(R.id.confirm).performClick();

        assertArrayEquals(new String[]{"1990", "5", "Mar"}, picked[0]);
        // The confirm dismissed the dialog; shown again, it picks as before.
        dialog.show();
        dialog.setDate(2001, 11, 20);
        dialog.findViewById(R.id.confirm).performClick();
        assertArrayEquals(new String[]{"2001", "20", "Nov"}, picked[0]);
    }
}
