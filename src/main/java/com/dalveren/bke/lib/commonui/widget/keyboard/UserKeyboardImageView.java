/*
 * ImageView that shows a gray filled circle as its background while a finger is down on it. Every
 * constructor path registers the view as its own touch listener. ACTION_DOWN installs the circle,
 * and ACTION_UP or ACTION_CANCEL clears the background again.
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
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.R;

public class UserKeyboardImageView extends ImageView  implements View.OnTouchListener{

    private Context context;
    private BitmapDrawable pressedBackground;
    public UserKeyboardImageView(Context context) {
        this(context,null);
    }

    public UserKeyboardImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public UserKeyboardImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init(){
        setOnTouchListener(this);
    }


    /**
     * The bitmap takes the view's size at the first press and is cached, so later size changes
     * keep the old circle. The view needs a non-zero width and height by then, since
     * Bitmap.createBitmap rejects zero. The oval bounds come from half the height around the
     * centre, so the circle's size follows height, not width.
     */
    private void showPressedCircle(UserKeyboardImageView iv){
        if (pressedBackground == null) {
            Bitmap bitmap = Bitmap.createBitmap(iv.getWidth(), iv.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            int x = iv.getWidth()/2;
            int y = iv.getHeight()/2;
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

        iv.setBackground(pressedBackground);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            showPressedCircle(this);
        }else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
            setBackground(null);
        }
        // Returning false leaves the event unconsumed, so the view's normal click handling still
        // runs.
        return false;
    }
}
