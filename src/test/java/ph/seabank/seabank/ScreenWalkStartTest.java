package ph.seabank.seabank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.dalveren.bke.biz.user.ui.PhoneNumActivity;
import com.dalveren.bke.biz.user.ui.RegisterActivity;
import com.dalveren.bke.biz.user.ui.VerifyCodeActivity;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.digitalbank.BkeApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The ways in from the app's start, walked by touch on a phone of 360 by 740 dp: the main page's
 * tabs, a web page's back control, then the login page that the home page's script opens, its
 * forgotten-password link, and sign-up by mobile number to the code page. On each page every shown control and text must have a
 * size and lie on the screen, and each touch must reach its control.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = BkeApplication.class, qualifiers = "w360dp-h740dp-xxhdpi")
public class ScreenWalkStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void eachWayInFromTheStartIsShownAndReachedByTouch() throws Exception {
        Activity home = AppRun.start();
        onScreen(home);
        ViewPager pager = home.findViewById(R.id.viewPage);
        ViewGroup tabs = home.findViewById(R.id.ll_tab);
        for (int i = tabs.getChildCount() - 1; i >= 0; i--) {
            tap(home, tabs.getChildAt(i));
            assertEquals("tab " + i, i, pager.getCurrentItem());
        }

        // A web page that the home page's script opens: its toolbar's back control closes it.
        Activity web = AppRun.openWeb(home, AppRun.backend().baseUrl() + "/web/otp.html");
        onScreen(web);
        Toolbar bar = web.findViewById(R.id.toolbar);
        tap(web, AppRun.find(bar, ImageButton.class));
        assertTrue(web.isFinishing());

        for (String contract : new String[]{"0001", "0002", "0009"}) {
            AppRun.http("PUT", "/user/admin/contract/" + contract, "<p>Contract " + contract + "</p>");
        }
        Activity login = AppRun.open(home, "/user/login");
        onScreen(login);
        tap(login, login.findViewById(R.id.tv_forgot));
        onScreen(AppRun.show(AppRun.next(login)));

        tap(login, login.findViewById(R.id.tv_sign_up));
        Activity register = AppRun.show(AppRun.next(login));
        assertEquals(RegisterActivity.class, register.getClass());
        onScreen(register);
        tap(register, register.findViewById(R.id.rl_phone_signup));
        Activity phone = AppRun.show(AppRun.next(register));
        assertEquals(PhoneNumActivity.class, phone.getClass());
        AppRun.idle(500);
        onScreen(phone);
        AppRun.find(phone.findViewById(R.id.et_phone_num_container), EditText.class).setText("9176000031");
        tap(phone, phone.findViewById(R.id.cb_check_contract));
        assertTrue(((CheckBox) phone.findViewById(R.id.cb_check_contract)).isChecked());
        assertTrue(phone.findViewById(R.id.btn_set_phone_number).isEnabled());
        tap(phone, phone.findViewById(R.id.btn_set_phone_number));
        AppRun.await(() -> shadowOf(phone).peekNextStartedActivity() != null);
        Activity code = AppRun.show(AppRun.next(phone));
        assertEquals(VerifyCodeActivity.class, code.getClass());
        onScreen(code);
    }

    /** Touches the middle of the view as a finger does, through the page's window. */
    private static void tap(Activity page, View view) {
        assertNotNull(view);
        onScreen(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        page.dispatchTouchEvent(down);
        page.dispatchTouchEvent(up);
        AppRun.idle(600);
    }

    /** Every shown control and text of the page has a size and lies within the screen. */
    private static void onScreen(Activity page) {
        check(page.getWindow().getDecorView());
    }

    private static void check(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.isClickable() || view instanceof TextView && ((TextView) view).length() > 0) {
            onScreen(view);
        }
        // A pager lays its other pages beside the screen: only the shown page is checked.
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                if (page.getLeft() == pager.getScrollX()) {
                    check(page);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void onScreen(View view) {
        String name = view.getClass().getSimpleName()
                + (view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "")
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        View root = view.getRootView();
        assertTrue(name + " is off the screen at " + at[0] + "," + at[1],
                at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= root.getWidth()
                        && at[1] + view.getHeight() <= root.getHeight());
    }
}
