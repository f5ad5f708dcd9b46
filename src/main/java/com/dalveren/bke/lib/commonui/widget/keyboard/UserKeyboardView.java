/*
 * Digit pad made from the bke_user_keyboard layout, which the constructor inflates into this
 * RelativeLayout. The ten digit views and the delete and iv_finger views all use this view as
 * their click listener. onClick turns the clicked view's id into a KeyValues string and passes it
 * to the ClickActionListener. Clicks that arrive before a listener is set are dropped.
 */
package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.R;

public class UserKeyboardView extends RelativeLayout implements View.OnClickListener {
    private ClickActionListener clickActionListener;

    private Context context;
    public UserKeyboardView(Context context) {
        this(context,null);
    }

    public UserKeyboardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ResourceType")
    public UserKeyboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this as the root attaches the layout's views directly, so findViewById
        // below finds them; each id must exist in the layout, or setOnClickListener would be
        // called on null.
        View.inflate(context, R.layout.bke_user_keyboard,this);
        findViewById(R.id.tv_1).setOnClickListener(this);
        findViewById(R.id.tv_2).setOnClickListener(this);
        findViewById(R.id.tv_3).setOnClickListener(this);
        findViewById(R.id.tv_4).setOnClickListener(this);
        findViewById(R.id.tv_5).setOnClickListener(this);
        findViewById(R.id.tv_6).setOnClickListener(this);
        findViewById(R.id.tv_7).setOnClickListener(this);
        findViewById(R.id.tv_8).setOnClickListener(this);
        findViewById(R.id.tv_9).setOnClickListener(this);
        findViewById(R.id.tv_0).setOnClickListener(this);

        findViewById(R.id.iv_delete).setOnClickListener(this);
        findViewById(R.id.iv_finger).setOnClickListener(this);


    }

    /**
     * Hands callers the iv_finger view itself; its clicks still arrive through onClick as
     * KEY_FINGER.
     */
    public ImageView getTouchIdView(){
        return findViewById(R.id.iv_finger);
    }

    @Override
    public void onClick(View v) {
        // Ids are compared in an if chain because R.id fields in a library module are not
        // compile-time constants and cannot be switch labels. An id not listed here is ignored.
        int vid = v.getId();
        if (vid == R.id.tv_1){
            notifyClickAction(KeyValues.KEY_1);
        }else if (vid == R.id.tv_2){
            notifyClickAction(KeyValues.KEY_2);
        }else if (vid == R.id.tv_3){
            notifyClickAction(KeyValues.KEY_3);
        }else if (vid == R.id.tv_4){
            notifyClickAction(KeyValues.KEY_4);
        }
        else if (vid == R.id.tv_5){
            notifyClickAction(KeyValues.KEY_5);
        }
        else if (vid == R.id.tv_6){
            notifyClickAction(KeyValues.KEY_6);
        }


        else if (vid == R.id.tv_7){
            notifyClickAction(KeyValues.KEY_7);
        }else if (vid == R.id.tv_8){
            notifyClickAction(KeyValues.KEY_8);
        }else if (vid == R.id.tv_9){
            notifyClickAction(KeyValues.KEY_9);
        }else if (vid == R.id.tv_0){
            notifyClickAction(KeyValues.KEY_0);
        }

        else if (vid == R.id.iv_delete){
            notifyClickAction(KeyValues.KEY_DELETE);
        }else if (vid == R.id.iv_finger){
            notifyClickAction(KeyValues.KEY_FINGER);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * A null argument is ignored, so a listener once set cannot be cleared this way; a new
     * non-null listener replaces it.
     */
    public void setClickActionListener(ClickActionListener clickActionListener) {
        if (clickActionListener != null){
            this.clickActionListener = clickActionListener;
        }
    }

    private void notifyClickAction(String actionName){
        if (clickActionListener != null){
            clickActionListener.clickAction(actionName);
        }
    }

    /**
     * Strings passed to clickAction: each digit key sends its own digit as text, and delete and
     * finger send the words below.
     */
    public interface KeyValues{
        String KEY_1 = "1";
        String KEY_2 = "2";
        String KEY_3 = "3";
        String KEY_4 = "4";
        String KEY_5 = "5";
        String KEY_6 = "6";
        String KEY_7 = "7";
        String KEY_8 = "8";
        String KEY_9 = "9";
        String KEY_0 = "0";
        String KEY_DELETE = "delete";
        String KEY_FINGER = "finger";
    }
}
