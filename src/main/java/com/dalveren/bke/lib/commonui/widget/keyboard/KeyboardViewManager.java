/*
 * Keeps, for each activity, one lazily created keyboard view and an optional scroll callback, both
 * keyed by the activity's toString(). showKeyboard pins the view to the bottom of the content
 * frame. If the focused input would sit under the keyboard, it asks the callback to move the
 * content by a negative offset, and hideKeyboard later sends that offset back with a false flag.
 * The dispatch hooks look at the focused edit view and where a touch lands to decide whether to
 * hide the system soft keyboard and whether to show or hide the custom one. Keyboard height and
 * scroll offset are single fields shared by all activities. unregisterActivity drops an activity's
 * entries.
 */
package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayTextInput;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Process-wide singleton. It keeps one keyboard view per activity, keyed by activity.toString()
 * and held weakly; the activity's window holds the view, so it lives as long as its activity.
 */
public class KeyboardViewManager {
    public static final String TAG = "KeyboardViewManager";

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile KeyboardViewManager sInstance = null;

    //  To keep KeyboardView for every activity.
    public HashMap<String, WeakReference<KeyboardView>> keyboardViews;
    /**
     * showKeyboard scrolls content only for an activity that has a callback here.
     */
    public HashMap<String, KeyboardViewManager.CoverInputViewCallback> coverInputViews;

    /**
     * A touch inside one of these views keeps the system soft keyboard (see handleTouchEvent).
     * Entries are weak and never removed, so a collected view leaves an entry that simply stops
     * matching.
     */
    private final HashSet<WeakReference<View>> systemEditTexts;
    /**
     * A touch inside one of these views hides the system soft keyboard and shows the custom
     * KeyboardView.
     */
    private final HashSet<WeakReference<View>> customEditTexts;
    /**
     * Measured once and then reused for every activity; -1, like any value of zero or less, means
     * not measured yet.
     */
    private int keyboardHeight;
    /**
     * Integer.MIN_VALUE means no scroll is applied. Otherwise it holds the negative shift last
     * sent to a callback, which hideKeyboard sends back.
     */
    private int scrollOffset;

    private KeyboardViewManager() {
        this.keyboardViews = new HashMap();
        this.coverInputViews = new HashMap();
        this.systemEditTexts = new HashSet();
        this.customEditTexts = new HashSet();
        this.keyboardHeight = -1;
        this.scrollOffset = Integer.MIN_VALUE;
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static KeyboardViewManager getInstance() {
        if (sInstance == null) {
            synchronized(KeyboardViewManager.class) {
                if (sInstance == null) {
                    sInstance = new KeyboardViewManager();
                }
            }
        }

        return sInstance;
    }

    // Returns the KeyboardView kept for the activity, if any.
    @Nullable
    public KeyboardView getKeyboardView(Activity activity) {
        if (activity == null) {
            return null;
        } else {
            // A reference whose view has been collected gives null, the same as no entry.
            WeakReference<KeyboardView> ref = this.keyboardViews.get(activity.toString());
            return ref != null ? ref.get() : null;
        }
    }

    public void addSystemEditTexts(View... editTexts) {
        // A null varargs array ends the loop at once. WeakReference keeps identity equals, so
        // adding the same view twice stores two entries.
        for(int index = 0; editTexts != null && index < editTexts.length; ++index) {
            View editText = editTexts[index];
            this.systemEditTexts.add(new WeakReference(editText));
        }

    }

    public void addCustomEditTexts(View... editTexts) {
        for(int index = 0; editTexts != null && index < editTexts.length; ++index) {
            View editText = editTexts[index];
            this.customEditTexts.add(new WeakReference(editText));
        }

    }


    public void setKeyboardType(@Nullable Activity activity, int keyboardType) {
        if (activity == null) {
            return;
        }

        // Creates the view if needed, so the type can be set before the keyboard is first shown.
        KeyboardView view = getOrCreateKeyboardView(activity);
        view.setKeyBoardType(keyboardType);
    }

    @NonNull
    private KeyboardView getOrCreateKeyboardView(@NonNull Activity activity) {
        WeakReference<KeyboardView> viewRef = this.keyboardViews.get(activity.toString());
        KeyboardView view;
        // A view is also recreated when its weak reference has been cleared.
        if (viewRef == null || viewRef.get() == null) {
            view = new KeyboardView(activity);
            this.keyboardViews.put(activity.toString(), new WeakReference(view));
            // The activity's window holds the view: until it is shown nothing else does, and its
            // type and callbacks would be collected with it.
            activity.getWindow().getDecorView().setTag(R.id.bc_keyboard_root, view);
            // Starts invisible; this class never makes it visible itself.
            view.setVisibility(View.INVISIBLE);
        } else {
            view = viewRef.get();
        }

        return view;
    }

    // Shows the keyboard for the input view and scrolls the content up if the keyboard would cover it.
    public KeyboardView showKeyboard(@Nullable Activity activity, @Nullable View inputView) {
        AdapterCore.getLogHandler().log("KeyboardViewManager", "---showKbd--");
        if (activity != null && inputView != null) {

            FrameLayout root = (FrameLayout)activity.findViewById(android.R.id.content);
            KeyboardView keyboardView = this.getOrCreateKeyboardView(activity);
            // Both specs are UNSPECIFIED with size 0, so the view reports its natural height. The
            // result is cached for all later shows and for all activities.
            if (this.keyboardHeight <= 0) {
                keyboardView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                this.keyboardHeight = keyboardView.getMeasuredHeight();
            }

            // The view is added only when it has no parent, and the input view is set only then.
            // For that reason onDispatchTouchEvent calls setInputView again on the returned view.
            if (keyboardView.getParent() == null) {
                // -1 is MATCH_PARENT width, -2 WRAP_CONTENT height, and 80 is Gravity.BOTTOM,
                // which pins the keyboard to the bottom of the content frame.
                root.addView(keyboardView, new FrameLayout.LayoutParams(-1, -2, 80));
                keyboardView.setInputView(inputView);
            }

            Rect inputRect = this.getViewRect(inputView);
            Rect rootRect = this.getViewRect(root);
            AdapterCore.getLogHandler().logFormat("KeyboardViewManager", "[%s, %s, %s]", inputRect.bottom, rootRect.bottom, this.keyboardHeight);
            KeyboardViewManager.CoverInputViewCallback coverInputViewCallback = this.coverInputViews.get(activity.toString());
            // Scrolls only if no scroll is in effect, the gap under the input is smaller than the
            // keyboard, and a callback is registered. Example: root bottom 1800, input bottom
            // 1500, keyboard 600 gives a gap of 300, which is under 600, so offset 300 - 600 =
            // -300 is sent with true. Later shows skip this until hideKeyboard or
            // unregisterActivity resets the offset.
            if (this.scrollOffset == Integer.MIN_VALUE && rootRect.bottom - inputRect.bottom < this.keyboardHeight && coverInputViewCallback != null) {
                this.scrollOffset = rootRect.bottom - inputRect.bottom - this.keyboardHeight;
                AdapterCore.getLogHandler().logFormat("KeyboardViewManager", "need to scroll root view offset %s", this.scrollOffset);
                coverInputViewCallback.onScrollOffset(true, this.scrollOffset);
            }

            // Runs on every show, including when the view was already attached.
            keyboardView.onViewReady();
            return keyboardView;
        } else {
            return null;
        }
    }

    /**
     * Replaces any callback already stored under the same activity key; a null activity or
     * callback is ignored.
     */
    public void registerCoverInputView(Activity activity, KeyboardViewManager.CoverInputViewCallback callback) {
        if (callback != null && activity != null) {
            this.coverInputViews.put(activity.toString(), callback);
        }

    }

    public void removeCoverInputView(Activity activity) {
        if (activity != null) {
            this.coverInputViews.remove(activity.toString());
        }

    }

    /**
     * Resets the shared offset without calling the callback, so content moved by showKeyboard is
     * not moved back here.
     */
    public void unregisterActivity(Activity activity) {
        if (activity != null) {
            this.keyboardViews.remove(activity.toString());
            this.removeCoverInputView(activity);
            this.scrollOffset = Integer.MIN_VALUE;
        }

    }

    public void handleTouchEvent(Activity activity, MotionEvent ev) {
        View currentFocusedView = activity.getCurrentFocus();

        try {
            // isEditable is false for null, so a window with no focused view does nothing.
            if (this.isEditable(currentFocusedView)) {
                int[] location = new int[]{0, 0};
                currentFocusedView.getLocationInWindow(location);
                int coordinateX = location[0];
                int coordinateY = location[1];
                int right = coordinateX + currentFocusedView.getWidth();
                int bottom = coordinateY + currentFocusedView.getHeight();
                // The view's bounds are window coordinates from getLocationInWindow and are
                // compared with getX/getY. The edges are exclusive, so a touch exactly on the
                // border counts as outside.
                float x = ev.getX();
                float y = ev.getY();

                // touch inside the focused edittext: hide the system soft keyboard unless it is a system edittext.
                if (x > coordinateX && x < right && y > coordinateY && y < bottom
                        && currentFocusedView.hasFocus() && !this.isSystemEditText((EditText)currentFocusedView)) {
                    ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(((EditText)currentFocusedView).getWindowToken(), 2);
                }
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().logError("KeyboardViewManager", "onTouchEvent is throw: ", e);
        }

    }

    /**
     * Returns true only when the focused view is a custom edit view, after the system soft
     * keyboard is hidden. A focused edit view of any other kind hides the custom keyboard and
     * returns false. A found but unfocused one has the soft keyboard hidden and, on ACTION_DOWN,
     * loses focus and the custom keyboard.
     */
    public boolean onDispatchKeyEvent(Activity activity, KeyEvent event) {
        AdapterCore.getLogHandler().log("KeyboardViewManager", "---dispatchKeyEvent--");
        boolean isActionDown = event.getAction() == KeyEvent.ACTION_DOWN;

        // current view is edittext.
        View currentFocusedView = this.getFocusedEditText(activity);
        if(currentFocusedView != null) {

            // edittext has focus, operate on the keyboard.
            if(currentFocusedView.hasFocus()) {
                if(this.isCustomEditView(currentFocusedView)) {
                    // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, which every hide call in this
                    // class uses.
                    IBinder windowToken = currentFocusedView.getWindowToken();
                    if(windowToken != null) {
                        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, 2);
                    }
                    return true;
                } else {
                    this.hideKeyboard(activity);
                    return false;
                }
            }

            IBinder windowToken = currentFocusedView.getWindowToken();
            if(windowToken != null) {
                ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, 2);
            }

            if (isActionDown) {
                currentFocusedView.clearFocus();
                this.hideKeyboard(activity);
            }
        }

        return false;
    }

    /**
     * Always returns outEventReturn unchanged; all of its work is side effects on focus, the
     * system soft keyboard and the custom keyboard.
     */
    public boolean onDispatchTouchEvent(Activity activity, MotionEvent event, boolean outEventReturn) {
        AdapterCore.getLogHandler().log("KeyboardViewManager", "---dispatchTouchEvent--");
        boolean isMoveActionDown = event.getAction() == MotionEvent.ACTION_DOWN;
        // current view is edittext.
        View currentFocusedView = getFocusedEditText(activity);

        // inside the edittext area.
        if(!isTouchOutside(currentFocusedView, event)) {

            if(currentFocusedView.hasFocus()) {
                if(this.isCustomEditView(currentFocusedView)) {
                    IBinder windowToken = currentFocusedView.getWindowToken();
                    if(windowToken != null) {
                        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, 2);
                    }
                    // showKeyboard gets a non-null activity and view here, so it does not return
                    // null.
                    showKeyboard(activity, currentFocusedView).setInputView(currentFocusedView);

                } else {
                    // focused edittext is not a custom edit view, then hide the keyboard.
                    this.hideKeyboard(activity);
                }


            } else {
                // edittext has no focus, then hide the keyboard.
                IBinder windowToken = currentFocusedView.getWindowToken();
                if(windowToken != null) {
                    ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, 2);
                }

                if (isMoveActionDown) {
                    currentFocusedView.clearFocus();
                    this.hideKeyboard(activity);
                }
            }
        } else {

            // The touch is outside the focused edit view. On ACTION_DOWN the soft keyboard is
            // hidden. If the touch also misses the keyboard, focus and keyboard both go; with no
            // keyboard kept, only focus is cleared. A touch on the keyboard leaves focus and
            // keyboard as they are.
            if(currentFocusedView != null) {
                IBinder windowToken = currentFocusedView.getWindowToken();
                if(windowToken != null && isMoveActionDown) {
                    ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, 2);
                }

                KeyboardView keyboardView = this.getKeyboardView(activity);
                if(keyboardView != null && this.isTouchOutside(keyboardView, event)) {
                    if (isMoveActionDown) {
                        currentFocusedView.clearFocus();
                        this.hideKeyboard(activity);
                    }
                } else if(keyboardView == null && isMoveActionDown) {
                    currentFocusedView.clearFocus();
                }
            }

        }

        return outEventReturn;
    }

    /**
     * Compares by identity with each weak entry; a cleared entry yields null, which never equals
     * the non-null view.
     */
    private boolean isCustomEditView(@NonNull View view) {
        Iterator iterator = this.customEditTexts.iterator();

        WeakReference ref;
        do {
            if(!iterator.hasNext()) {
                return false;
            }

            ref = (WeakReference)iterator.next();
        } while((View)ref.get() != view);

        return true;
    }

    /**
     * Raw screen coordinates on both sides, with inclusive edges: a view at screen (0, 1500), 1080
     * wide and 100 tall, contains rawY 1600 but not 1601.
     */
    private boolean isTouchOutside(View view, MotionEvent event) {
        if(view == null) {
            return true;
        } else {
            float curX = event.getRawX();
            float curY = event.getRawY();
            int[] viewLocation = new int[]{0, 0};
            // On screen, as the raw touch is.
            view.getLocationOnScreen(viewLocation);
            int left = viewLocation[0];
            int top = viewLocation[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            return !(left <= curX && curX <= right && top <= curY && curY <= bottom);
        }
    }

    @Nullable
    private View getFocusedEditText(@Nullable Activity activity) {
        // A null activity, or one without a window, gives null.
        if(activity != null && activity.getWindow() != null) {
            // Only an EditText or an ArrayTextInput counts as an edit view.
            View focusedView = activity.getWindow().getDecorView().findFocus();
            if(this.isEditable(focusedView)) {
                return focusedView;
            }
        }

        return null;
    }

    // Hides the keyboard and scrolls the content back if it was moved up.
    public void hideKeyboard(@Nullable Activity activity) {
        AdapterCore.getLogHandler().log("KeyboardViewManager", "---hideKbd--");
        if (activity == null) {
            return;
        }

        WeakReference<KeyboardView> viewRef = this.keyboardViews.get(activity.toString());
        KeyboardView view = null;
        if (viewRef != null && viewRef.get() != null) {
            view = viewRef.get();
        }

        KeyboardViewManager.CoverInputViewCallback coverInputViewCallback = this.coverInputViews.get(activity.toString());
        // The scroll is undone only if showKeyboard applied one and the callback is still
        // registered. The -300 from the earlier example is sent again with false, and the offset
        // is reset so the next show can scroll again. If the callback was removed first, the
        // offset stays set and later shows will not scroll.
        if (this.scrollOffset != Integer.MIN_VALUE && coverInputViewCallback != null) {
            AdapterCore.getLogHandler().logFormat("KeyboardViewManager", "---hideKbd %s--", this.scrollOffset);
            coverInputViewCallback.onScrollOffset(false, this.scrollOffset);
            this.scrollOffset = Integer.MIN_VALUE;
        }

        if (view != null) {
            view.dismissKeyboard();
            // The view stays in the map and is reused by the next show for this activity.
            view.clearInputView();
        }
    }

    /**
     * Window coordinates, the same system for both rects compared in showKeyboard.
     */
    private Rect getViewRect(View view) {
        int[] location = new int[]{0, 0};
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + view.getHeight();
        int right = left + view.getWidth();
        return new Rect(left, top, right, bottom);
    }

    private boolean isEditable(@Nullable View view) {
        // Any view type other than EditText or ArrayTextInput, and null, counts as not editable.
        return view == null ? false : view instanceof EditText || view instanceof ArrayTextInput;
    }

    /**
     * Identity match against weak entries, as in isCustomEditView; a collected view never matches.
     */
    public boolean isSystemEditText(View editText) {
        Iterator iterator = this.systemEditTexts.iterator();

        WeakReference ref;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            ref = (WeakReference)iterator.next();
        } while((View)ref.get() != editText);

        return true;
    }

    /**
     * Static estimate from display width and dimension resources, independent of the measured
     * view, converted to dp by DisplayUtils.px2dp. Type 3 uses 10 columns, type 0 uses 3, and
     * every other type uses 4; all have four rows and three row gaps plus top and bottom padding.
     */
    public static int getKeyboardHeight(Context context, int keyboardType) {
        int keyHorizontalSpacing = (int) context.getResources().getDimension(R.dimen.bke_bc_keyboard_normal_item_spacing);
        int keyVerticalSpacing = (int) context.getResources().getDimension(R.dimen.bke_bc_keyboard_toolbar_item_vertical_margin);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Uses the display width in px at call time, so the result follows the current
        // orientation.
        int defaultDisplayWidth = windowManager.getDefaultDisplay().getWidth();
        int spaceY = (int) context.getResources().getDimension(R.dimen.bke_bc_keyboard_padding_top_padding);
        int spaceBottomY = (int) context.getResources().getDimension(R.dimen.bke_bc_keyboard_padding_bottom_padding);
        if (keyboardType == 3) {
            int keyWidth = (defaultDisplayWidth - keyHorizontalSpacing * 11) / 10;
            // Keys are 48:33 tall to wide, and each integer division truncates.
            int keyHeight = keyWidth * 48 / 33;
            // return scope,add the padding of keyboard layout.
            return DisplayUtils.px2dp(context, keyHeight * 4 + keyVerticalSpacing * 3 + spaceY + spaceBottomY);
        } else if (keyboardType == 0) {
            int smallKeyBoardSpaceY = (int) context.getResources().getDimension(R.dimen.bke_bc_keyboard_num_item_vertical_spacing);
            // Example: width 1080 and spacing 12 give (1080 - 48) / 3 = 344 per key, then 344 * 49
            // / 116 = 145 px high.
            int keyWidth = (defaultDisplayWidth - keyHorizontalSpacing * 4) / 3;
            int keyHeight = keyWidth * 49 / 116;
            // return scope,add the padding of keyboard layout.
            return DisplayUtils.px2dp(context, keyHeight * 4 + smallKeyBoardSpaceY * 3 + spaceY + spaceBottomY);
        } else {
            int smallKeyBoardSpaceY = (int) context.getResources().getDimension(R.dimen.bke_bc_keyboard_num_item_vertical_spacing);
            int keyWidth = (defaultDisplayWidth - keyHorizontalSpacing * 5) / 4;
            // Four columns with five gaps, and keys 51:86 tall to wide.
            int keyHeight = keyWidth * 51 / 86;
            // return scope,add the padding of keyboard layout.
            return DisplayUtils.px2dp(context, keyHeight * 4 + smallKeyBoardSpaceY * 3 + spaceY + spaceBottomY);
        }
    }

    /**
     * Called with true and the negative offset to move content up, and with false and that same
     * offset to move it back.
     */
    public interface CoverInputViewCallback {
        void onScrollOffset(boolean offsetFlag, int offset);
    }
}
