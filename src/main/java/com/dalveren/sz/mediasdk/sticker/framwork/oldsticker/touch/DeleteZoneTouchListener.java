/*
 * Drives the delete ring shown while a sticker is dragged: handleTouch routes each pointer event
 * to down, move, up or cancel handlers, which show or hide the container, swap the ring's active
 * or idle drawables and report to a DeleteZoneCallback. While one finger is over the ring, the
 * dragged view shrinks to zero and the ring grows to 1.5x, and leaving the ring animates both
 * back. Hit tests compare raw screen coordinates with the container's on-screen bounds. The
 * container must be a ViewGroup whose first child is the ring ImageView, and the two animator sets
 * and deleteAnimationActive carry state from one move to the next.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.oldsticker.touch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.sticker.R;
import com.dalveren.sz.mediasdk.sticker.framwork.common.utils.GlobalFlags;

public class DeleteZoneTouchListener {
    /**
     * Optional: every call on it is null-checked, so the ring still shows and animates without a
     * callback.
     */
    private DeleteZoneCallback callback;

    @NonNull
    private final View container;
    /**
     * The scale the dragged view returns to after it leaves the zone; setInitialScale sets it, and
     * the view's own scale replaces it each time the enter animation starts.
     */
    private float initialScaleX;
    private float initialScaleY;
    /**
     * Set when either animation starts; while set, no new animation begins on later moves until a
     * move outside the zone clears it.
     */
    private boolean deleteAnimationActive;
    /**
     * Start as empty sets so isRunning and cancel can be called on the first move; each animation
     * then replaces its set with a new one.
     */
    private AnimatorSet enterDeleteAnimatorSet = new AnimatorSet();
    private AnimatorSet exitDeleteAnimatorSet = new AnimatorSet();

    /**
     * Scratch buffers for isTouchInside, which overwrites the bounds taken in the constructor on
     * every hit test.
     */
    private final Rect containerRect;
    private int[] locationOnScreen;

    public DeleteZoneTouchListener(@NonNull View container) {
        locationOnScreen = new int[2];
        this.container = container;
        this.containerRect = new Rect(container.getLeft(), container.getTop(), container.getRight(), container.getBottom());
    }

    public void setInitialScale(float initialScaleX, float initialScaleY) {
        this.initialScaleX = initialScaleX;
        this.initialScaleY = initialScaleY;
    }

    public void setCallback(DeleteZoneCallback callback) {
        this.callback = callback;
    }

    /**
     * needDeleteBtn gates only the secondary-pointer cases; the first down, every move, the final
     * up and cancel are always handled. A second finger going down re-runs onTouchDown, and a
     * finger lifting runs onTouchUp, which hides the ring without deleting because the pointer
     * count is still at least 2 then.
     */
    public void handleTouch(View view, MotionEvent event, boolean needDeleteBtn) {
        final int action = event.getAction();
        switch (action & event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                onTouchDown(view, event);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                if (needDeleteBtn) {
                    onTouchUp(view, event);
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                if (needDeleteBtn) {
                    onTouchDown(view, event);
                }

                break;
            }

            case MotionEvent.ACTION_MOVE: {
                onTouchMove(view, event);
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                onTouchCancel(view, event);
                break;
            }

            case MotionEvent.ACTION_UP: {
                onTouchUp(view, event);
                break;
            }
        }
    }

    private void onTouchMove(View view, MotionEvent event) {
        final int x = (int) event.getRawX();
        final int y = (int) event.getRawY();
        // Only a single-pointer drag counts as inside, so a pinch over the ring never starts the
        // shrink.
        final boolean touchInside = isTouchInside(container, x, y) && (event.getPointerCount() == 1);
        // The cast needs the container to be a ViewGroup whose first child is an ImageView; if
        // there is no child, the visual update is skipped.
        ImageView deletePadding = (ImageView) ((ViewGroup) container).getChildAt(0);
        if (deletePadding == null) {
            return;
        }
        deletePadding.setBackground(LocalizedResourceUtil.getDrawable(touchInside ? R.drawable.media_sticker_bg_photo_editor_delete_ring_active : R.drawable.media_sticker_bg_photo_editor_delete_ring));
        deletePadding.setImageDrawable(LocalizedResourceUtil.getDrawable(touchInside ? R.drawable.media_sticker_ic_photo_editor_delete_active : R.drawable.media_sticker_ic_photo_editor_delete));

        // Leaving the zone while the flag is set cancels an enter set that is still running, whose
        // cancel listener snaps the view back to the captured scale, and returns an enlarged ring
        // to 1.
        if (!touchInside && deleteAnimationActive) {
            enterDeleteAnimatorSet.cancel();
            deleteAnimationActive = false;
            if (deletePadding.getScaleX() > 1 || deletePadding.getScaleY() > 1) {
                deletePadding.setScaleX(1);
                deletePadding.setScaleY(1);
            }
        }

        // Enter starts at most once per visit: it needs a single pointer inside, no running enter
        // set and a clear flag, and then the callback gets onDeleteHover(false).
        if (touchInside && !enterDeleteAnimatorSet.isRunning() && !deleteAnimationActive) {
            Log.d("move>>", " start mAnimatorSet");
            animateToDeleteZone(view, deletePadding);
            if (callback != null)
                callback.onDeleteHover(false);
        } else if (!touchInside && view != null && view.getScaleX() < initialScaleX && !exitDeleteAnimatorSet.isRunning() && !deleteAnimationActive) {
            // Reached only outside the zone while the view is smaller than the captured scale,
            // e.g. a finished shrink left a view captured at 1.2 at 0, so it animates 0 back to
            // 1.2 and reports onDeleteHover(true).
            Log.d("move>>", " start animatorSet2>>");
            restoreScale(view, deletePadding, initialScaleX, initialScaleY);
            if (callback != null)
                callback.onDeleteHover(true);
        }
    }

    /**
     * Shows the ring and reports it visible before the child check, so the callback fires even if
     * the ring image is missing; a down already over the ring starts it at the enlarged 1.5x.
     */
    private void onTouchDown(View view, MotionEvent event) {
        final int x = (int) event.getRawX();
        final int y = (int) event.getRawY();
        final boolean touchInside = isTouchInside(container, x, y);
        ImageView deletePadding = (ImageView) ((ViewGroup) container).getChildAt(0);
        container.setVisibility(View.VISIBLE);
        if (callback != null)
            callback.onDeleteRingVisibilityChanged(true);

        if (deletePadding == null) return;

        deletePadding.setBackground(LocalizedResourceUtil.getDrawable(touchInside ? R.drawable.media_sticker_bg_photo_editor_delete_ring_active : R.drawable.media_sticker_bg_photo_editor_delete_ring));
        deletePadding.setImageDrawable(LocalizedResourceUtil.getDrawable(touchInside ? R.drawable.media_sticker_ic_photo_editor_delete_active : R.drawable.media_sticker_ic_photo_editor_delete));
        deletePadding.setScaleX(touchInside ? 1.5f : 1f);
        deletePadding.setScaleY(touchInside ? 1.5f : 1f);
    }

    /**
     * Deletes only when a single remaining pointer lifts inside the ring; in every case the ring
     * is then hidden and reported invisible.
     */
    private void onTouchUp(View view, MotionEvent event) {
        final int x = (int) event.getRawX();
        final int y = (int) event.getRawY();
        final boolean touchInside = isTouchInside(container, x, y) && (event.getPointerCount() == 1);

        // setForeground exists only from API 23, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View deletePadding = ((ViewGroup) container).getChildAt(0);
            deletePadding.setForeground(null);
        }

        if (touchInside) {
            if (callback != null) {
                callback.onDelete(view);
                // A debug toast that shows only when GlobalFlags.enabled is set and a callback
                // received onDelete.
                if (GlobalFlags.enabled)
                    Toast.makeText(view.getContext(), "Delete view", Toast.LENGTH_SHORT).show();
            }
        }
        container.setVisibility(View.GONE);
        if (callback != null)
            callback.onDeleteRingVisibilityChanged(false);

    }

    /**
     * Cancel never deletes; it only hides the ring and reports it invisible.
     */
    private void onTouchCancel(View view, MotionEvent event) {
        container.setVisibility(View.GONE);
        if (callback != null)
            callback.onDeleteRingVisibilityChanged(false);
    }

    /**
     * Shrinks the dragged view from its current scale to 0 and grows the ring from 1 to 1.5 over
     * 300 ms. The start listener captures the view's scale, e.g. 1.2, as initialScaleX/Y, so both
     * a cancel and a later restoreScale return it to 1.2.
     */
    private void animateToDeleteZone(View view, View deletePadding) {
        enterDeleteAnimatorSet = new AnimatorSet();
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, View.SCALE_X, view.getScaleX(), 0f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, View.SCALE_Y, view.getScaleY(), 0f);
        ObjectAnimator scaleUpXPadding = ObjectAnimator.ofFloat(deletePadding, View.SCALE_X, 1f, 1.5f);
        ObjectAnimator scaleUpYPadding = ObjectAnimator.ofFloat(deletePadding, View.SCALE_Y, 1f, 1.5f);

        scaleDownX.setRepeatMode(ValueAnimator.RESTART);
        scaleDownY.setRepeatMode(ValueAnimator.RESTART);
        scaleUpXPadding.setRepeatMode(ValueAnimator.RESTART);
        scaleUpYPadding.setRepeatMode(ValueAnimator.RESTART);
        enterDeleteAnimatorSet.playTogether(scaleDownX, scaleDownY, scaleUpXPadding, scaleUpYPadding);
        enterDeleteAnimatorSet.setDuration(300);
        enterDeleteAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                initialScaleX = view.getScaleX();
                initialScaleY = view.getScaleY();
                deleteAnimationActive = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                deleteAnimationActive = false;
                view.setScaleX(initialScaleX);
                view.setScaleY(initialScaleY);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        enterDeleteAnimatorSet.start();
    }

    /**
     * Reverse of animateToDeleteZone: the view grows from 0 to the given scale and the ring
     * shrinks from 1.5 to 1 over 300 ms. The parameters shadow the fields, so the cancel listener
     * snaps the view to the values passed in.
     */
    private void restoreScale(View view, View deletePadding, float initialScaleX, float initialScaleY) {
        exitDeleteAnimatorSet = new AnimatorSet();
        ObjectAnimator scaleRestoreX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0F, initialScaleX);
        ObjectAnimator scaleRestoreY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0F, initialScaleY);

        ObjectAnimator scaleUpXPadding = ObjectAnimator.ofFloat(deletePadding, View.SCALE_X, 1.5f, 1f);
        ObjectAnimator scaleUpYPadding = ObjectAnimator.ofFloat(deletePadding, View.SCALE_Y, 1.5f, 1f);

        scaleRestoreX.setRepeatMode(ValueAnimator.RESTART);
        scaleRestoreY.setRepeatMode(ValueAnimator.RESTART);
        scaleUpXPadding.setRepeatMode(ValueAnimator.RESTART);
        scaleUpYPadding.setRepeatMode(ValueAnimator.RESTART);
        exitDeleteAnimatorSet.playTogether(scaleRestoreX, scaleRestoreY, scaleUpXPadding, scaleUpYPadding);
        exitDeleteAnimatorSet.setDuration(300);
        exitDeleteAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Sets the shared flag, so no enter animation can start until a move outside the
                // zone clears it.
                deleteAnimationActive = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                view.setScaleX(initialScaleX);
                view.setScaleY(initialScaleY);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        exitDeleteAnimatorSet.start();
    }

    /**
     * Offsets the drawing rect, which is in the view's own coordinates, by its screen location so
     * it can be compared with getRawX/getRawY; e.g. an unscrolled 100x100 ring at screen (50, 800)
     * becomes (50, 800, 150, 900) and contains raw (120, 850).
     */
    private boolean isTouchInside(View view, int x, int y) {
        // Check if the touch is inside the view
        view.getDrawingRect(containerRect);
        view.getLocationOnScreen(locationOnScreen);
        containerRect.offset(locationOnScreen[0], locationOnScreen[1]);
        return containerRect.contains(x, y);
    }

    /**
     * onDeleteHover gets false when the shrink starts and true when the restore starts;
     * onDeleteRingVisibilityChanged follows each show and hide of the container.
     */
    public interface DeleteZoneCallback {
        void onDelete(View view);

        void onDeleteHover(boolean hasScale);

        void onDeleteRingVisibilityChanged(boolean visible);
    }

}
