/*
 * Drag-to-delete support for a movable view. Touch events forwarded to onTouch show a delete zone
 * on press and update its icon and animate the dragged view while it moves. On release the
 * listener is told of a delete when the finger is inside the zone, and the zone is then hidden.
 * Hits are tested in screen coordinates against the raw event position. The shrunk flag and the
 * two animator sets are shared by the move handling and the animation listeners, and they keep the
 * shrink and scale-back animations from starting over each other.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.multitouch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.R;

public class DeleteZoneHelper {

    /**
     * Scratch rectangle reused by isTouchInside; the values set in the constructor are overwritten
     * on every hit test.
     */
    private final Rect bounds;
    private int[] location = new int[2];
    @NonNull
    private final View deleteView;


    @NonNull
    private final View targetView;
    private OnDeleteListener listener;
    private AnimatorSet mAnimatorSet = new AnimatorSet();
    private AnimatorSet mAnimatorSet2 = new AnimatorSet();
    /**
     * The scale the dragged view returns to after leaving the zone; set by setOriginalScale, and
     * set again from the view's current scale when a shrink starts.
     */
    private float savedScaleX;
    private float savedScaleY;
    /**
     * Set to true once a shrink or scale-back animation starts; cleared when a move lands outside
     * the zone or when the shrink animation is canceled.
     */
    private boolean shrunk;

    /**
     * deleteView must be a ViewGroup whose first child is an ImageView, because the handlers cast
     * it that way to reach the icon.
     */
    public DeleteZoneHelper(@NonNull View targetView, @NonNull View deleteView) {
        this.deleteView = deleteView;
        this.targetView = targetView;
        bounds = new Rect(deleteView.getLeft(),
                deleteView.getTop(),
                deleteView.getRight(),
                deleteView.getBottom());
    }

    public void setOriginalScale(float scaleX, float scaleY){
        savedScaleX = scaleX;
        savedScaleY = scaleY;
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public void onTouch(View view, MotionEvent event) {
        switch (event.getAction() & event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                showDeleteView(view, event);
                break;
            }
            case MotionEvent.ACTION_UP: {
                handleRelease(view, event);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                handleMove(view, event);
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                hideDeleteView(view, event);
                break;
            }
        }
    }

    private void handleMove(View view, MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        boolean isTouchInsideDeleteView = isTouchInside(deleteView, x, y);
        ImageView deleteIcon = (ImageView) ((ViewGroup) deleteView).getChildAt(0);

        deleteIcon.setBackground(LocalizedResourceUtil.getDrawable(isTouchInsideDeleteView ? R.drawable.media_sdk_sticker_bg_photo_editor_delete_ring_active : R.drawable.media_sdk_sticker_bg_photo_editor_delete_ring));
        deleteIcon.setImageDrawable(LocalizedResourceUtil.getDrawable(isTouchInsideDeleteView ? R.drawable.media_sdk_ic_photo_editor_delete_active : R.drawable.media_sdk_ic_photo_editor_delete));
        // Leaving the zone after a shrink cancels it and drops the icon back to scale 1 if it was
        // enlarged; canceling a shrink that is still running also restores the view's saved scale
        // through its listener.
        if(!isTouchInsideDeleteView && shrunk){
            mAnimatorSet.cancel();
            shrunk = false;
            if(deleteIcon.getScaleX() > 1 || deleteIcon.getScaleY() > 1){
                deleteIcon.setScaleX(1f);
                deleteIcon.setScaleY(1f);
            }
        }


        // Inside the zone a shrink starts only when none is running and shrunk is false. Outside
        // the zone the view grows back only when it is below its saved scale, no scale-back is
        // running and shrunk is false.
        if(isTouchInsideDeleteView && !mAnimatorSet.isRunning() && !shrunk){
            Log.d("move>>"," start mAnimatorSet");
            animateShrink(view, deleteIcon);
        }else if((!isTouchInsideDeleteView && view != null && view.getScaleX() < savedScaleX && !mAnimatorSet2.isRunning() && !shrunk)){
            Log.d("move>>"," start animatorSet2>>");
            animateScaleBack(view, deleteIcon, savedScaleX, savedScaleY);
        }
    }

    /**
     * Over 300 ms this scales the dragged view from its current scale down to 0 while the icon
     * grows from 1 to 1.5; for example, a sticker at 1.2 shrinks from 1.2 to 0. A new AnimatorSet
     * is built on each call, so handleMove checks and cancels the latest one.
     */
    private void animateShrink(View view ,View deleteIcon){

        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, View.SCALE_X, view.getScaleX(), 0f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, View.SCALE_Y,  view.getScaleY(), 0f);

        ObjectAnimator deleteIconX = ObjectAnimator.ofFloat(deleteIcon, View.SCALE_X, 1f, 1.5f);
        ObjectAnimator deleteIconY = ObjectAnimator.ofFloat(deleteIcon, View.SCALE_Y, 1f, 1.5f);

        deleteIconX.setRepeatMode(ObjectAnimator.RESTART);
        deleteIconY.setRepeatMode(ObjectAnimator.RESTART);

        scaleDownX.setRepeatMode(ObjectAnimator.RESTART);
        scaleDownY.setRepeatMode(ObjectAnimator.RESTART);

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(scaleDownX,
                scaleDownY,deleteIconX,deleteIconY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Recorded when the animation starts, so a later scale-back or cancel restores the
                // scale the view had when it entered the zone.
                savedScaleX = view.getScaleX();
                savedScaleY = view.getScaleY();
                shrunk = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {
                shrunk = false;
                view.setScaleX(savedScaleX);
                view.setScaleY(savedScaleY);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mAnimatorSet.start();

    }

    /**
     * The reverse of animateShrink: over 300 ms the view grows from 0 to the given scale and the
     * icon shrinks from 1.5 to 1, so with a saved scale of 1.2 the view ends at 1.2. Canceling
     * sets the view straight to that scale.
     */
    private void animateScaleBack(View view, View deleteIcon, float originalX, float originalY) {

        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0, originalX);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0, originalY);

        ObjectAnimator deleteIconX = ObjectAnimator.ofFloat(deleteIcon, View.SCALE_X, 1.5f, 1f);
        ObjectAnimator deleteIconY = ObjectAnimator.ofFloat(deleteIcon, View.SCALE_Y,  1.5f, 1f);

        scaleUpX.setRepeatMode(ObjectAnimator.RESTART);
        scaleUpY.setRepeatMode(ObjectAnimator.RESTART);

        deleteIconX.setRepeatMode(ObjectAnimator.RESTART);
        deleteIconY.setRepeatMode(ObjectAnimator.RESTART);

        mAnimatorSet2 = new AnimatorSet();
        mAnimatorSet2.playTogether(scaleUpX,
                scaleUpY, deleteIconX, deleteIconY);
        mAnimatorSet2.setDuration(300);
        mAnimatorSet2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                shrunk = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

                view.setScaleX(originalX);
                view.setScaleY(originalY);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mAnimatorSet2.start();

    }

    /**
     * The hit test uses the release point, so a drag that ends outside the zone deletes nothing
     * even if it passed through it; the zone is hidden either way.
     */
    private void handleRelease(View view, MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        boolean isTouchInsideDeleteView = isTouchInside(deleteView, x, y);

        // View.setForeground exists from API 23, which is why the version is checked before the
        // icon's foreground is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            ((ViewGroup) deleteView).getChildAt(0).setForeground(null);
        }
        if (isTouchInsideDeleteView && listener != null) {
            listener.onDelete(view);
        }
        deleteView.setVisibility(View.GONE);
    }

    private void showDeleteView(View view, MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        boolean isTouchInsideDeleteView = isTouchInside(deleteView, x, y);
        ImageView deleteIcon = (ImageView) ((ViewGroup) deleteView).getChildAt(0);
        deleteView.setVisibility(View.VISIBLE);
        deleteIcon.setBackground(LocalizedResourceUtil.getDrawable(isTouchInsideDeleteView ? R.drawable.media_sdk_sticker_bg_photo_editor_delete_ring_active : R.drawable.media_sdk_sticker_bg_photo_editor_delete_ring));
        deleteIcon.setImageDrawable(LocalizedResourceUtil.getDrawable(isTouchInsideDeleteView ? R.drawable.media_sdk_ic_photo_editor_delete_active : R.drawable.media_sdk_ic_photo_editor_delete));

        // The icon scale is set directly to the state the shrink animation would leave: 1.5 inside
        // the zone and 1 outside.
        deleteIcon.setScaleX(isTouchInsideDeleteView ? 1.5f : 1f);
        deleteIcon.setScaleY(isTouchInsideDeleteView ? 1.5f : 1f);

    }

    private void hideDeleteView(View view, MotionEvent event) {
        deleteView.setVisibility(View.GONE);
    }


    private boolean isTouchInside(View view, int x, int y) {
        // getDrawingRect gives local coordinates, so the rect is shifted by the view's screen
        // position to compare with getRawX and getRawY; for example, a zone drawn at (0,0,200,200)
        // located at (100,1500) on screen covers x from 100 to 300 and y from 1500 to 1700.
        view.getDrawingRect(bounds);
        view.getLocationOnScreen(location);
        bounds.offset(location[0], location[1]);
        return bounds.contains(x, y);
    }

    public interface OnDeleteListener {
        void onDelete(View view);
    }
}
