package com.dalveren.bke.lib.commonui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveren.bke.lib.commonui.arraytextview.ArrayEditText;
import com.dalveren.bke.lib.commonui.arraytextview.StringWrapper;
import com.dalveren.bke.lib.commonui.arraytextview.TextLayout;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeArrayTextInputLayout;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.PasswordMaskTransformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;

/**
 * Secure input: digits pressed on the custom number keyboard fill the six-slot PIN input; text
 * typed into the char-array input stays a char array and can be wiped; the password eye unmasks it,
 * also in a dialog, and the mask hides every part of the password; moving the cursor keeps the
 * text, and a keyboard type chosen before the keyboard shows is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class SecureInputTest {

    private static TextView findKey(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findKey(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pinTypedOnKeyboardFillsInput() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        VerifyCodeEditText pin = new VerifyCodeEditText(activity);
        KeyboardDigitalNumView keyboard = new KeyboardDigitalNumView(activity);
        root.addView(pin);
        root.addView(keyboard);
        activity.setContentView(root);
        pin.bindWithKeyboardView(keyboard);
        VerifyCodeEditText[] completed = new VerifyCodeEditText[1];
        pin.setOnCompleteInputListener(view -> completed[0] = view);

        for (String digit : new String[]{"1", "2", "3", "4", "5", "6", "7"}) {
            TextView key = findKey(keyboard, digit);
            assertNotNull("key " + digit, key);
            key.performClick();
        }

        // The seventh digit is dropped: the input holds six.
        assertEquals("123456", pin.getText());
        assertSame(pin, completed[0]);
    }

    @Test
    public void typedCharsStayInArrayAndWipe() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayEditText input = new ArrayEditText(activity);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        activity.setContentView(input);

        // What an input method commits goes in through the view's own connection; the number
        // filter drops the letters.
        InputConnection connection = input.onCreateInputConnection(new EditorInfo());
        connection.commitText("12a3", 1);
        connection.deleteSurroundingText(1, 0);
        assertArrayEquals(new char[]{'1', '2'}, input.getText());

        input.clear();
        assertEquals(0, input.getTextLength());
    }

    @Test
    public void passwordEyeTogglesMask() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BkeArrayTextInputLayout layout = new BkeArrayTextInputLayout(activity);
        ArrayEditText password = new ArrayEditText(activity);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(password, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(layout);
        assertTrue(password.getTransformationMethod() instanceof PasswordMaskTransformation);

        findEndIcon(layout).performClick();
        assertNull(password.getTransformationMethod());
        findEndIcon(layout).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordMaskTransformation);
    }

    @Test
    public void maskedPasswordShowsOnlyMaskCharsInAnyPart() {
        CharSequence masked = PasswordMaskTransformation.getInstance().getTransformation("secret", null);
        CharSequence part = masked.subSequence(1, 4);
        assertEquals(3, part.length());
        for (int i = 0; i < part.length(); i++) {
            assertEquals(PasswordMaskTransformation.getMaskChar(), part.charAt(i));
        }
    }

    @Test
    public void movingTheCursorKeepsTheText() {
        TextLayout layout = new TextLayout();
        layout.setText(new StringWrapper("1234".toCharArray()));
        layout.setCursorPosition(2);
        assertEquals(4, layout.getTextLength());
    }

    @Test
    public void keyboardTypeSetBeforeTheKeyboardShowsIsKept() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        KeyboardViewManager manager = KeyboardViewManager.getInstance();
        manager.setKeyboardType(activity, 12);
        WeakReference<KeyboardView> made = new WeakReference<>(manager.getKeyboardView(activity));
        for (int i = 0; i < 10 && made.get() != null; i++) {
            System.gc();
        }

        KeyboardView shown = manager.showKeyboard(activity, field);
        assertEquals(View.VISIBLE, KeyboardView.getSpecialView(shown).getVisibility());
    }

    @Test
    public void eyeOnPasswordFieldInNarrowDialogUnmasksIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        BkeEditText password = new BkeEditText(activity);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        dialog.setContentView(password, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The dialog's window is 200 px wide, 60 px from the left edge of the screen.
        dialog.getWindow().setLayout(200, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.TOP | Gravity.START);
        dialog.getWindow().getAttributes().x = 60;
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        int[] inWindow = new int[2];
        int[] onScreen = new int[2];
        password.getLocationInWindow(inWindow);
        password.getLocationOnScreen(onScreen);

        // A tap on the eye as the dialog's window gets it: in window coordinates, raw on screen.
        float x = onScreen[0] + password.getWidth() - 5;
        float y = onScreen[1] + password.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
            event.offsetLocation(inWindow[0] - onScreen[0], inWindow[1] - onScreen[1]);
            dialog.getWindow().getDecorView().dispatchTouchEvent(event);
        }

        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                password.getInputType());
    }

    private static ImageButton findEndIcon(View view) {
        if (view instanceof ImageButton) {
            return (ImageButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageButton found = findEndIcon(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
