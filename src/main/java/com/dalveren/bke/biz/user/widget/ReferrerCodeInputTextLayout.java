/*
 * Keeps the collapsed hint of a text input layout in a fixed colour by using reflection to write
 * hintColor into the collapsing-text helper held by BkeTextInputLayout's superclass. The colour is
 * applied again after every drawable-state change and after each setError call.
 */
package com.dalveren.bke.biz.user.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.internal.CollapsingTextHelper;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.lang.reflect.Field;

/**
 * 通过反射，把 hintColor 设置到 TextInputLayout 的 collapsingTextHelper 上。
 */
public class ReferrerCodeInputTextLayout extends BkeTextInputLayout {

    public static final String LOG_TAG = "ReferrerCodeInputTextLayout";

    /**
     * Read from the application's resources when the view is built, not from the context passed to
     * the constructor.
     */
    public int hintColor = AppProxy.getInstance().getApplication().getResources().getColor(R.color.bke_black_alpha_small);

    public ReferrerCodeInputTextLayout(Context context) {
        super(context);
    }

    public ReferrerCodeInputTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReferrerCodeInputTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        updateHintColor();
    }

    @Override
    public void setError(@Nullable CharSequence error) {
        super.setError(error);
        updateHintColor();
    }

    public void setHintColor(int colorRes) {
        // Only stores the value. ColorStateList.valueOf uses it as a colour value, and it takes
        // effect at the next updateHintColor call.
        hintColor = colorRes;
    }

    @SuppressLint("RestrictedApi")
    public void updateHintColor() {
        try {
            // Looked up by name on BkeTextInputLayout's direct superclass each time this method is
            // called.
            Field mCollapsingTextHelper = BkeTextInputLayout.class.getSuperclass().getDeclaredField("collapsingTextHelper");
            // Required so the field can be read from outside its declaring class.
            mCollapsingTextHelper.setAccessible(true);

            ((CollapsingTextHelper) mCollapsingTextHelper.get(this)).setCollapsedTextColor(ColorStateList.valueOf(hintColor));
        } catch (Exception ex) {
            // A missing field or a failed cast is only logged, so the hint keeps the base layout's
            // colour and nothing is thrown.
            AdapterCore.getLogHandler().w(LOG_TAG,"collapsingTextHelper maybe removed from system",ex);
        }
    }
}
