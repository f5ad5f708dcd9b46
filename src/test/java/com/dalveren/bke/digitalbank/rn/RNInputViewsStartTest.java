package com.dalveren.bke.digitalbank.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalveren.bke.biz.user.rn.ui.verify.nikdob.DBNikDobVerifyView;
import com.dalveren.bke.biz.user.rn.ui.verify.otp.DBOTPVerifyView;
import com.dalveren.bke.biz.user.rn.ui.verify.password.DBPasswordVerifyView;
import com.dalveren.bke.biz.user.rn.ui.verify.pin.DBPINVerifyView;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayEditText;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.inputboard.InputBoardView;
import com.dalveren.bke.lib.commonui.widget.inputboard.InputEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;
import com.dalveren.bke.lib.compactmodule.rn.ui.refresh.DBRefreshLayout;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.views.textinput.ReactEditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ph.seabank.seabank.AppRun;

/**
 * Input views that JavaScript makes on the main page's React root, given input as a user gives
 * it: keys typed on the secure keyboards, a message sent from the input board, a tap on the array
 * edit text, a pull on the refresh layout, a NIK and birth date entered on the NIK view and a
 * code, PIN and password typed on the OTP, PIN and password views; JavaScript gets each as an event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class RNInputViewsStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void inputViewsSendWhatTheUserGivesThemToJavaScript() throws Exception {
        Activity home = AppRun.start();
        ReactRootView root = AppRun.find(home.getWindow().getDecorView(), ReactRootView.class);
        CatalystInstanceImpl js = AppRun.react();
        int rootTag = root.getRootViewTag();

        // GADigitalKeyboard: the secure keyboard shown for a text input types into it and tells JS each key.
        create(js, rootTag, 701, "AndroidTextInput", JavaOnlyMap.of());
        js.callNativeModule("GADigitalKeyboard", "show", JavaOnlyArray.of(701, "{\"keyboardType\":0,\"returnKeyType\":0,\"inPopup\":false}", 3));
        AppRun.idle(500);
        KeyboardDigitalNumView digital = AppRun.find(home.getWindow().getDecorView(), KeyboardDigitalNumView.class);
        assertNotNull("the keyboard is not shown", digital);
        AppRun.key(digital, "7").performClick();
        AppRun.key(digital, "3").performClick();
        AppRun.idle(100);
        ReactEditText amount = AppRun.find(root, ReactEditText.class);
        assertEquals("73", amount.getText().toString());
        assertTrue(js.getJSCalls().stream().anyMatch(c -> "emit".equals(c.mMethod) && "didReceiveAppEvent".equals(c.mArguments.getString(0))
                && "{\"type\":\"input\",\"param\":{\"char\":\"3\",\"tag\":701}}".equals(c.mArguments.getString(1))));

        // GANumKeyboard: the keyboard view sends each key to JS as onInput.
        create(js, rootTag, 702, "GANumKeyboard", JavaOnlyMap.of("type", 0));
        KeyboardView num = AppRun.find(root, KeyboardView.class);
        AppRun.key(num, "5").performClick();
        AppRun.idle(100);
        assertEquals("5", event(js, 702, "onInput").getString("data"));

        // GAInputBoard: text typed in the board is sent without its surrounding newlines.
        create(js, rootTag, 703, "GAInputBoard", JavaOnlyMap.of("enable", true));
        InputBoardView board = AppRun.find(root, InputBoardView.class);
        AppRun.find(board, InputEditText.class).setText("\nhello\n");
        board.findViewById(com.dalveren.bke.lib.commonui.R.id.moreProcess).performClick();
        AppRun.idle(100);
        assertEquals("hello", event(js, 703, "onClickSendBtn").getString("text"));

        // GAArrayEditText: a tap on the field focuses it and JS gets onFocus. (Typed characters
        // reach JS encrypted by the native secure-keyboard library, which is not built here.)
        create(js, rootTag, 704, "GAArrayEditText", JavaOnlyMap.of());
        ArrayEditText secret = AppRun.find(root, ArrayEditText.class);
        secret.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        AppRun.idle(100);
        assertTrue(secret.isFocused());
        assertEquals(704, event(js, 704, "onFocus").getInt("target"));

        // GAPullRefresh: a finger pulling the layout down sends onRefresh.
        create(js, rootTag, 705, "GAPullRefresh", JavaOnlyMap.of());
        DBRefreshLayout refresh = AppRun.find(root, DBRefreshLayout.class);
        // The React stand-in lays out no views, so the layout gets a screen's size first.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 1600);
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 200, 0));
        for (int y = 240; y <= 1000; y += 40) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, y / 4, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 260, MotionEvent.ACTION_UP, 500, 1000, 0));
        AppRun.idle(2000);
        assertTrue(event(js, 705, "onRefresh").getBoolean("refresh"));

        // SDBNikDobVerifyView: a typed NIK and a date picked on the picker go to JS on Next, the
        // date as year, month, day.
        create(js, rootTag, 706, "SDBNikDobVerifyView", JavaOnlyMap.of());
        DBNikDobVerifyView nikDob = AppRun.find(root, DBNikDobVerifyView.class);
        ((TextView) nikDob.findViewById(R.id.et_verify_nik_number)).setText("3171234567890123");
        nikDob.findViewById(R.id.rl_verify_dob_select_date).performClick();
        AppRun.idle(100);
        ShadowDialog.getLatestDialog().findViewById(com.dalveren.bke.lib.commonui.R.id.confirm).performClick();
        AppRun.idle(100);
        String shown = ((TextView) nikDob.findViewById(R.id.tv_verify_dob_date)).getText().toString();
        nikDob.findViewById(R.id.btn_verify_nikdob).performClick();
        AppRun.idle(100);
        ReadableMap next = event(js, 706, "onNext");
        assertEquals("3171234567890123", next.getString("nik"));
        assertEquals(shown.substring(6) + shown.substring(3, 5) + shown.substring(0, 2), next.getString("dob"));

        // SDBOTPVerifyView, SDBPINVerifyView, SDBPasswordVerifyView: a code, a PIN and a password
        // typed on their keyboards go to JS as onNext (the PIN and the password encrypted with keys
        // that the app keeps hidden, so without them).
        create(js, rootTag, 707, "SDBOTPVerifyView", JavaOnlyMap.of());
        type(AppRun.find(AppRun.find(root, DBOTPVerifyView.class), KeyboardDigitalNumView.class), "246801");
        assertEquals("246801", event(js, 707, "onNext").getString("otp"));
        create(js, rootTag, 708, "SDBPINVerifyView", JavaOnlyMap.of());
        type(AppRun.find(AppRun.find(root, DBPINVerifyView.class), KeyboardDigitalNumView.class), "135790");
        assertTrue(event(js, 708, "onNext").hasKey("random"));
        create(js, rootTag, 709, "SDBPasswordVerifyView", JavaOnlyMap.of());
        DBPasswordVerifyView password = AppRun.find(root, DBPasswordVerifyView.class);
        DBTextInputEditText field = AppRun.find(password, DBTextInputEditText.class);
        // A tap on the field moves the page's secure keyboard to it.
        int[] at = new int[2];
        field.getLocationInWindow(at);
        password.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        type(KeyboardViewManager.getInstance().getKeyboardView(home), "secretab");
        assertEquals("secretab", field.getText().toString());
        AppRun.key(password, home.getString(R.string.bke_bt_confirm)).performClick();
        AppRun.idle(100);
        assertTrue(event(js, 709, "onNext").hasKey("random"));
    }

    /** Types the text key by key on the keyboard: a tap goes to the key's clickable view. */
    private static void type(View keyboard, String text) {
        for (String label : text.split("")) {
            View key = AppRun.key(keyboard, label);
            while (!key.hasOnClickListeners()) {
                key = (View) key.getParent();
            }
            key.performClick();
        }
        AppRun.idle(100);
    }

    /** Makes the view as JavaScript does and puts it on the root. */
    private static void create(CatalystInstanceImpl js, int rootTag, int tag, String type, JavaOnlyMap props) {
        js.callNativeModule("UIManager", "createView", JavaOnlyArray.of(tag, type, rootTag, props));
        js.callNativeModule("UIManager", "setChildren", JavaOnlyArray.of(rootTag, JavaOnlyArray.of(tag)));
        AppRun.idle(100);
    }

    /** The last payload of the named view event that JavaScript got for the tag. */
    private static ReadableMap event(CatalystInstanceImpl js, int tag, String name) {
        ReadableMap found = null;
        for (CatalystInstanceImpl.PendingJSCall call : js.getJSCalls()) {
            if ("receiveEvent".equals(call.mMethod) && call.mArguments.getInt(0) == tag
                    && name.equals(call.mArguments.getString(1))) {
                found = call.mArguments.getMap(2);
            }
        }
        assertNotNull(name + " not sent: " + js.getJSCalls(), found);
        return found;
    }
}
