/*
 * TextView that sets itself as its own touch listener, but onTouch does nothing and returns false,
 * so every touch goes on to the view's normal handling. It also has a cached gray-circle
 * background builder like the one in UserKeyboardImageView.
 */
package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.R;

public class UserKeyboardTextView extends TextView implements View.OnTouchListener{


    private BitmapDrawable pressedBackground;

    private Context context;


    public UserKeyboardTextView(Context context) {
        this(context,null);
    }

    public UserKeyboardTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public UserKeyboardTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init(){
        setOnTouchListener(this);
    }


    /**
     * Draws the circle at most once, at the view's size at that moment, and caches it in
     * pressedBackground; the width and height must be non-zero for Bitmap.createBitmap.
     */
    private void showPressedCircle(UserKeyboardTextView v){
        if (pressedBackground == null) {
            Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            int x = v.getWidth()/2;
            int y = v.getHeight()/2;
            canvas.translate(x,y);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(context.getResources().getColor(R.color.bke_bg_gray));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawArc(new RectF(-y,y,y,-y),0,360,true,paint);
            pressedBackground = new BitmapDrawable(bitmap);
        }
        v.setBackground(pressedBackground);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
