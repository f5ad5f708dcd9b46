package com.dalveren.bke.lib.commonui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.toolkit.AppProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base screen: loading dialog; the common dialog's buttons reaching its callback (confirm
 * before leaving on back: CommonUiStartTest) and a link in its message firing once per tap;
 * and the privacy mask when the app goes to background.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest {

    /**
     * A screen of the app built on BaseActivity that asks before leaving.
     */
    public static class ConfirmScreen extends BaseActivity {
        @Override
        public int initContentViewId() {
            return R.layout.biz_toolbar;
        }

        @Override
        public void setTheme() {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        }

        @Override
        public boolean needConfirmBack() {
            return true;
        }
    }

    @Before
    public void initApp() {
        // As the application does at start (ApplicationDelegate).
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), "com.example.bank", true, 25100, "2.51.0", 0, false, "");
    }

    @Test
    public void loadingShowsAndHides() {
        ConfirmScreen screen = Robolectric.buildActivity(ConfirmScreen.class).setup().get();
        screen.showLoading();
        assertTrue(screen.isLoading());
        screen.hideLoading();
        assertFalse(screen.isLoading());
    }

    @Test
    public void commonDialogButtonsReachCallback() {
        ConfirmScreen screen = Robolectric.buildActivity(ConfirmScreen.class).setup().get();
        CommonDialog dialog = new CommonDialog.Builder(screen)
                .setMsg("Leave this page?")
                .setNegativeId(R.string.bke_bt_cancel)
                .setPositiveId(R.string.bke_bt_confirm)
                .build();
        String[] clicked = new String[1];
        dialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void negativeButtonClick() {
                clicked[0] = "cancel";
            }

            @Override
            public void positiveButtonClick() {
                clicked[0] = "confirm";
            }
        });
        dialog.show();
        dialog.findViewById(R.id.btn_dialog_cancel).performClick();
        assertSame("cancel", clicked[0]);
    }

    @Test
    public void linkInCommonDialogMessageFiresOncePerTap() {
        ConfirmScreen screen = Robolectric.buildActivity(ConfirmScreen.class).setup().get();
        int[] clicks = new int[1];
        SpannableStringBuilder msg = new SpannableStringBuilder("Read the terms");
        msg.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clicks[0]++;
            }
        }, 0, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        CommonDialog dialog = new CommonDialog.Builder(screen).setSpannableStringBuilderMsg(msg).build();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = dialog.findViewById(R.id.dialog_desc);
        float x = message.getTotalPaddingLeft() + 2;
        float y = message.getTotalPaddingTop() + 2;

        message.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        message.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));

        assertEquals(1, clicks[0]);
    }

    @Test
    public void privacyMaskCoversScreenWhenAppGoesToBackground() {
        ConfirmScreen screen = Robolectric.buildActivity(ConfirmScreen.class).setup().get();
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        int children = decor.getChildCount();
        // As the lifecycle task does when the last screen stops: the flag first, then the mask.
        AppProxy.getInstance().setRunInBackground(true);
        try {
            screen.showPrivacyView();
            assertEquals(children + 1, decor.getChildCount());
            screen.hidePrivacyView();
            assertEquals(children, decor.getChildCount());
        } finally {
            AppProxy.getInstance().setRunInBackground(false);
        }
    }
}
