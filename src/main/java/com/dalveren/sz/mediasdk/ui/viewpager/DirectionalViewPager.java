package com.dalveren.sz.mediasdk.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * The media screen's pager: horizontal or vertical (pages slide up and down), with swiping that
 * can be turned off, a set page-change duration, and a listener told which page a swipe reached.
 */
public class DirectionalViewPager extends ViewPager {

    private int orientation = LinearLayout.HORIZONTAL;
    private boolean canScroll = true;
    private PageDirectionListener directionListener;

    public DirectionalViewPager(Context context) {
        this(context, null);
    }

    public DirectionalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (directionListener != null) {
                    directionListener.onDirectionChanged(position, orientation == LinearLayout.HORIZONTAL);
                }
            }
        });
    }

    /** LinearLayout.HORIZONTAL or LinearLayout.VERTICAL. */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (orientation == LinearLayout.VERTICAL) {
            setPageTransformer(true, new PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // Cancel the horizontal slide and slide the page vertically instead.
                    page.setTranslationX(page.getWidth() * -position);
                    page.setTranslationY(position * page.getHeight());
                }
            });
            setOverScrollMode(OVER_SCROLL_NEVER);
        } else {
            setPageTransformer(false, null);
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /** Sets how long a page change takes, in milliseconds. */
    public void setAnimationDuration(int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(getContext(), new DecelerateInterpolator(), System.currentTimeMillis());
            scroller.setDuration(duration);
            field.set(this, scroller);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // keep the default scroller
        }
    }

    public void setiDirecViewPagerCall(PageDirectionListener listener) {
        this.directionListener = listener;
    }

    /** Swaps x and y so a vertical drag drives the horizontal pager. */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            ev.setLocation((ev.getY() / height) * width, (ev.getX() / width) * height);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        if (orientation == LinearLayout.VERTICAL) {
            boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
            swapXY(ev);
            return intercepted;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        return super.onTouchEvent(orientation == LinearLayout.VERTICAL ? swapXY(ev) : ev);
    }

    /**
     * Told the page a change reached, and whether the pager is horizontal.
     */
    public interface PageDirectionListener {
        void onDirectionChanged(int position, boolean isDirecHori);
    }
}
