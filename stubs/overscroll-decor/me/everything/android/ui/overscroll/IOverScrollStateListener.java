// Stand-in for overscroll-decor (me.everything:overscroll-decor-android), not served.
package me.everything.android.ui.overscroll;

/**
 * Told when an over-scroll decor changes state (see {@link IOverScrollDecor} states).
 */
public interface IOverScrollStateListener {
    void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState);
}
