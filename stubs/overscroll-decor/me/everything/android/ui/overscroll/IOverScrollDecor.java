// Stand-in for overscroll-decor (me.everything:overscroll-decor-android), not served.
package me.everything.android.ui.overscroll;

/**
 * Over-scroll bounce effect attached to a view.
 */
public interface IOverScrollDecor {
    int STATE_IDLE = 0;
    int STATE_DRAG_START_SIDE = 1;
    int STATE_DRAG_END_SIDE = 2;
    int STATE_BOUNCE_BACK = 3;

    void setOverScrollStateListener(IOverScrollStateListener listener);

    /**
     * Removes the effect from its view.
     */
    void detach();
}
