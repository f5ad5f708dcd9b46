/*
 * Shows a six-slot verification code that is typed through a bound digital keyboard view, as
 * masked dots in PIN mode or as digits in boxes in plain mode. Every change, whether from a key
 * press, setText or setEncryptText, rewrites mInputTextBuilder and then calls processInput, which
 * redraws all slots from the buffer. The completion listener fires once the buffer holds six
 * characters, either at once or, in PIN mode, when the last dot's scale animation ends. Encrypted
 * input and output go through the native encryption wrapper, and the temporary char arrays are
 * overwritten afterwards.
 */
package com.dalveren.bke.lib.commonui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardKeyHelper;
import com.dalveren.bke.lib.jni.utils.NativeEncryptUtilsWrapper;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;

import java.util.Arrays;

public class VerifyCodeEditText extends RelativeLayout {
    private static final String TAG = "VerifyCodeEditText";
    private KeyboardDigitalNumView dbKeyboardNumView;
    public static final int MAX_LEN = 6;
    private View[] viewLines;
    //当前输入点
    private int activeIndex = -1;

    private OnCompleteInputListener listener = null;
    /**
     * Holds the plain-text code and is the single source for what the slots show. Key input,
     * setText and setEncryptText all keep it at no more than MAX_LEN characters.
     */
    private StringBuilder mInputTextBuilder = new StringBuilder();

    public interface InputMode {
        int PLAIN = 1;
        int PIN = 2;
    }
    /**
     * Starts as InputMode.PLAIN and switches to PIN only through the XML attribute, so it is fixed
     * once construction ends.
     */
    private int type = 1;
    private ImageView[] imageViews;
    private TextView[] textViews;
    /**
     * PIN mode only: marks which dots have already played their pop animation, so a redraw does
     * not replay it for slots that were already filled.
     */
    private boolean[] isUseAnimations;

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the bke_isPinCodeStyle attribute is read. When it is missing or false the view
        // stays in plain mode.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeEditText, 0, 0);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            if (index == R.styleable.VerifyCodeEditText_bke_isPinCodeStyle) {
                boolean isPinCodeStyle = typedArray.getBoolean(index, false);
                if (isPinCodeStyle) {
                    type = InputMode.PIN;
                }
            }
        }
        // Exactly one of imageViews or textViews gets filled, and the other stays null. The redraw
        // and clear methods rely on this by branching on type or on a null check.
        if (type == InputMode.PIN) {
            inflate(context, R.layout.bke_view_verify_code, this);

            imageViews = new ImageView[6];
            imageViews[0] = (ImageView) findViewById(R.id.iv_verfiycode_0);
            imageViews[1] = (ImageView) findViewById(R.id.iv_verfiycode_1);
            imageViews[2] = (ImageView) findViewById(R.id.iv_verfiycode_2);
            imageViews[3] = (ImageView) findViewById(R.id.iv_verfiycode_3);
            imageViews[4] = (ImageView) findViewById(R.id.iv_verfiycode_4);
            imageViews[5] = (ImageView) findViewById(R.id.iv_verfiycode_5);

            isUseAnimations = new boolean[6];

            for (ImageView view : imageViews) {
                view.setImageDrawable(getResources().getDrawable(R.drawable.bke_ic_verify_dot_unactive));
                view.setBackgroundColor(Color.TRANSPARENT);
            }
        } else {
            inflate(context, R.layout.bke_view_verify_code_plaintext, this);
            //明文

            textViews = new TextView[6];
            textViews[0] = findViewById(R.id.tv_verfiycode_0);
            textViews[1] = findViewById(R.id.tv_verfiycode_1);
            textViews[2] = findViewById(R.id.tv_verfiycode_2);
            textViews[3] = findViewById(R.id.tv_verfiycode_3);
            textViews[4] = findViewById(R.id.tv_verfiycode_4);
            textViews[5] = findViewById(R.id.tv_verfiycode_5);

            // In plain mode with an empty buffer the first box is the next input position, so it
            // starts with the highlighted border, as processInput would give it.
            textViews[0].setBackgroundResource(R.drawable.bke_et_light_gray_border_orange);
        }

    }

    private ScaleAnimation getScaleAnimation(float fromX, float toX, float fromY, float toY, ImageView imageView) {
        if (imageView == null) {
            AdapterCore.getLogHandler().warn(TAG, "[getScaleAnimation] params invalid ~");
            return null;
        }
        // The pivot is taken from the view's own pivot values as absolute pixel coordinates, so
        // the dot grows around that point.
        ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY, imageView.getPivotX(), imageView.getPivotY());
        animation.setDuration(200);
        // setFillAfter keeps the enlarged 1.2 scale after the first half ends, until the follow-up
        // animation starts.
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * 获取平移对象
     *
     * @param order 依次出现，给一死定时间差用于区分
     */
    private TranslateAnimation getTranslateAnimation(float value, int order) {
        if (order < 0) {
            AdapterCore.getLogHandler().warn(TAG, "[getScaleAnimation] params invalid ~");
            return null;
        }

        TranslateAnimation animationx = new TranslateAnimation(1.0f, value, 0, 0);
        animationx.setDuration(100);
        // Each step starts order × 100 ms after the set begins and lasts 100 ms, so orders 0 to 3
        // play back to back over 400 ms.
        animationx.setStartOffset(order * 100L);
        return animationx;
    }

    private void processInput() {
        // The buffer length is also the index of the next empty slot. For example, "123" gives 3:
        // slots 0 to 2 are filled and slot 3 is the one to highlight in plain mode.
        int currentActiveIndex = mInputTextBuilder.length();
        activeIndex = currentActiveIndex - 1;
        boolean isProcessAnimation = false;
        for (int i = 0; i < MAX_LEN; i++) {
            if (type == InputMode.PIN) {
                if (i < currentActiveIndex) {
                    imageViews[i].setImageDrawable(getResources().getDrawable(R.drawable.bke_ic_verify_dot_active));
                    // isProcessAnimation is overwritten on every pass, so after the loop it
                    // reflects only slot 5. When all six are filled it is true if slot 5's
                    // animation has started now or had already been marked as played.
                    isProcessAnimation = processScaleAnimation(i);
                } else {
                    imageViews[i].setImageDrawable(getResources().getDrawable(R.drawable.bke_ic_verify_dot_unactive));
                    if (isUseAnimations != null) {
                        isUseAnimations[i] = false;
                    }
                    isProcessAnimation = false;
                }
            } else {
                if (i < currentActiveIndex) {
                    textViews[i].setText(String.valueOf(mInputTextBuilder.charAt(i)));
                } else {
                    textViews[i].setText("");
                }
                // When the buffer is full, currentActiveIndex is 6, so no box matches and none is
                // highlighted.
                if (i == currentActiveIndex) {
                    textViews[i].setBackgroundResource(R.drawable.bke_et_light_gray_border_orange);
                } else {
                    textViews[i].setBackgroundResource(R.drawable.bke_et_light_gray_no_border);
                }
            }
        }

        // With a full PIN code, the completion callback is left to the end of slot 5's animation
        // so it is not reported twice. In plain mode isProcessAnimation stays false, so it fires
        // here right away.
        if (listener != null && mInputTextBuilder.length() == MAX_LEN && !isProcessAnimation) {
            listener.onCompleteInput(VerifyCodeEditText.this);
        }
    }

    /**
     * 缩放动画的入口
     */
    private boolean processScaleAnimation(int index) {
        // Returns true when an animation is running or was already played for this slot, and false
        // when nothing could be animated.
        if (imageViews == null ||
                isUseAnimations == null ||
                index >= 6 ||
                index < 0) {
            AdapterCore.getLogHandler().warn(TAG, "[processAnimation] params invalid ~");
            return false;
        }
        final ImageView temp = imageViews[index];
        if (temp == null) {
            return true;
        }
        // A slot that is already marked is skipped, so only newly filled dots pop when
        // processInput redraws every slot.
        if (isUseAnimations[index]) {
            return true;
        }
        temp.clearAnimation();
        ScaleAnimation scaleAnim = getScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, temp);
        final ScaleAnimation scaleAnim2 = getScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, temp);
        if (scaleAnim2 == null || scaleAnim == null) {
            AdapterCore.getLogHandler().debug(TAG, "getScaleAnimation is null ");
            return false;
        }
        scaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Chains the shrink back to normal size onto the end of the grow, so each pop
                // takes 400 ms in total.
                temp.startAnimation(scaleAnim2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        scaleAnim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the sixth dot reports completion, and only if the buffer is still full when
                // its animation ends, so a delete during the animation suppresses the callback.
                if (listener != null && mInputTextBuilder.length() == MAX_LEN && (index + 1) == MAX_LEN) {
                    listener.onCompleteInput(VerifyCodeEditText.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        temp.startAnimation(scaleAnim);
        // The slot is marked only after the animation has started. processInput clears the mark
        // again when the slot empties.
        isUseAnimations[index] = true;
        return true;
    }

    public void bindWithKeyboardView(@NonNull KeyboardDigitalNumView dbKeyboardNumView) {
        this.dbKeyboardNumView = dbKeyboardNumView;
        this.dbKeyboardNumView.setKeyClickCallBack(new KeyboardBaseView.KeyCallback() {
            @Override
            public void onKeyAdd(String keyStr) {
                int maxLength = VerifyCodeEditText.MAX_LEN;
                // Keys are accepted only while fewer than six characters are held, and extra
                // presses on a full code are ignored. The whole key string is appended.
                if (mInputTextBuilder.length() + 1 <= maxLength) {
                    mInputTextBuilder.append(keyStr);
                    processInput();
                }
            }

            @Override
            public void onKeyDelete() {
                // Delete on an empty buffer does nothing, so no redraw or callback follows.
                if (mInputTextBuilder.length() > 0) {
                    mInputTextBuilder.deleteCharAt(mInputTextBuilder.length() - 1);
                    processInput();
                }
            }

            @Override
            public void onKeyConfirm() {
                KeyboardKeyHelper.pressKey(this);
            }

            @Override
            public void onKeyClear() {
                KeyboardKeyHelper.resetKey(this);
            }

            @Override
            public void onKeyPreview() {
                KeyboardKeyHelper.highlightKey(this);
            }

            @Override
            public void onKeyHide() {
                KeyboardKeyHelper.clearKey(this);
            }

        });

    }

    /**
     * 动画模式清除数字
     */
    public void clearInputWithAnimation() {
        // Only PIN mode has dots to shake. In plain mode imageViews is null and the method does
        // nothing.
        if (imageViews != null) {
            int size = imageViews.length;
            // Walks the slots from last to first, so the reset delay (size - 1 - i) × 100 ms
            // empties slot 5 at once and slot 0 after 500 ms.
            for (int i = (size - 1); i >= 0; i--) {
                final ImageView imageView = imageViews[i];
                final int position = i;
                // Returning here stops the loop, so any slots already processed keep their shake
                // while the lower ones are not touched.
                if (imageView == null || imageView.getDrawable() == null) {
                    AdapterCore.getLogHandler().warn(TAG, "[showErrorPinCodeAnimation] imageView is null ~");
                    return;
                }

                final float offOriginal = getResources().getDimension(R.dimen.bke_error_pin_animation_20_offset);
                float dis = offOriginal;
                int imageWith = imageView.getDrawable().getIntrinsicWidth();
                int imageViewWith = imageView.getWidth();

                // The shake distance is capped at half the gap between the dot image and its view.
                // For example, a 60 px view with a 20 px drawable gives 20 px, and the dimension
                // resource can lower it further.
                if (imageWith < imageViewWith) {
                    dis = (imageViewWith - imageWith) / 2.0f;
                }
                final float offActual = Math.min(dis, offOriginal);


                AnimationSet animationSet = new AnimationSet(true);
                // The offsets +o, -2o, +2o and -o add up to zero, so the dot swings right, left,
                // right and ends back at its start.
                animationSet.addAnimation(getTranslateAnimation(offActual, 0));
                animationSet.addAnimation(getTranslateAnimation(-2 * offActual, 1));
                animationSet.addAnimation(getTranslateAnimation(2 * offActual, 2));
                animationSet.addAnimation(getTranslateAnimation(-offActual, 3));

                imageView.startAnimation(animationSet);
                AppThreads.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.bke_ic_verify_dot_unactive));
                        // Slot 0 is reset last, so only then is the buffer cleared through
                        // setText(""). That redraws everything and clears the animation marks.
                        if (position == 0) {
                            VerifyCodeEditText.this.setText("");
                        }
                    }
                }, (size - 1 - i) * 100L);

            }
        }
    }

    /**
     * Returns the encrypted text of the verify code, or an empty string if there is no input or encryption fails.
     *
     * @return The encrypted text of the verify code, or an empty string if there is no input or encryption fails.
     */
    public String getEncryptText() {
        int length = mInputTextBuilder.length();
        if (length == 0) {
            return "";
        }
        // The buffer is copied into a char array for the native encryptor. The array is then
        // filled with '0' so the plain code does not stay in it.
        char[] chars = new char[length];
        mInputTextBuilder.getChars(0, length, chars, 0);
        String encrypt = "";
        try {
            // If encryption throws, the error is logged and the empty string set above is
            // returned.
            encrypt = NativeEncryptUtilsWrapper.encryptChars(chars);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "encrypt pin failed", e);
        }
        Arrays.fill(chars, '0');
        return encrypt;
    }

    /**
     * Returns the text that the TextView is displaying.
     * Note* If you need to get the encrypted verify code, use the method of "getEncryptText"
     *
     * @return The text that the TextView is displaying.
     */
    public String getText() {
        return mInputTextBuilder.toString();
    }

    /**
     * Returns length of the text
     *
     * @return int
     */
    public int getTextLength() {
        return mInputTextBuilder.length();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setEncryptText(String encL7) {
        // The buffer is emptied first, so an empty argument or a failed decryption leaves no code
        // and processInput redraws all slots as empty.
        mInputTextBuilder.setLength(0);
        if (!TextUtils.isEmpty(encL7)) {
            try {
                char[] chars = NativeEncryptUtilsWrapper.decryptToChars(encL7);
                // Decrypted text longer than six characters is cut to the first six, the same
                // limit that setText uses.
                if (MAX_LEN < chars.length) {
                    mInputTextBuilder.append(chars, 0, MAX_LEN);
                } else {
                    mInputTextBuilder.append(chars);
                }
                // Overwrites the decrypted characters once they have been copied into the buffer.
                Arrays.fill(chars, '0');
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The redraw runs whether decryption succeeded or not, and it can fire the completion
        // listener if six characters were restored.
        processInput();
    }

    public void setOnCompleteInputListener(@Nullable OnCompleteInputListener listener) {
        this.listener = listener;
    }

    public interface OnCompleteInputListener {
        /**
         * Called on the listener to notify it the pin code has been input completely.
         *
         * @param verifyCodeEditText The VerifyCodeEditText whose text have been input completely.
         */
        void onCompleteInput(VerifyCodeEditText verifyCodeEditText);
    }

    /**
     * Sets the string value of code text to be drawn in the view.
     *
     * @param codeText The code string value in plaintext to be drawn in the view.
     */
    public void setText(String codeText) {
        mInputTextBuilder.setLength(0);
        if (!TextUtils.isEmpty(codeText)) {
            // Longer input is cut to the first six characters. For example, "12345678" becomes
            // "123456", and processInput then reports a complete code.
            if (MAX_LEN < codeText.length()) {
                mInputTextBuilder.append(codeText.substring(0, MAX_LEN));
            } else {
                mInputTextBuilder.append(codeText);
            }
        }
        processInput();
    }
}
