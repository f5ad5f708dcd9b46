/*
 * Turns touch events on a sticker view into changes of its translation, scale and rotation, and
 * reports each change through TouchCallback. onTouch passes every event to a ScaleGestureTracker,
 * whose ScaleListener builds a TransformInfo for applyTransform, while single-finger moves go
 * straight to adjustTranslation. Both paths test the result with isOutOfBounds and roll it back
 * when the test fails. currentScale and currentRotation hold the last accepted values, and a
 * ViewState snapshot of the target is refreshed while the target's center stays inside the sticker
 * parent, then reapplied on finger up when it does not. setTargetView and setTouchCallback must be
 * called before touch events arrive, because the down and up paths use both without null checks.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.oldsticker.touch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.ui.util.DensityUtils;
import com.dalveren.sz.mediasdk.sticker.framwork.common.Logger;
import com.dalveren.sz.mediasdk.sticker.framwork.common.ScaleGestureTracker;
import com.dalveren.sz.mediasdk.sticker.framwork.common.Vector2D;
import com.dalveren.sz.mediasdk.sticker.framwork.common.utils.StickerTouchUtils;

import java.io.Serializable;

/**
 * Subclasses supply view locking, activation, the center-alignment reaction and the minimum scale
 * limit; gesture handling, bounds checks and reporting live here.
 */
public abstract class MultiTouchListener
    implements View.OnTouchListener {
    /**
     * Used by hasScaleChanged: a new scale counts as changed only when it differs from the stored
     * lastScale by more than this amount.
     */
    public static final float SCALE_EPSILON = 0.01F;
    private static final String TAG = "MultiTouchListener";
    private static final float SCALE_STEP = 0.05F;
    private static final int INVALID_POINTER_ID = -1;
    /**
     * Marks that no pivot has been accepted yet; as a float it equals the -2.14748365E9F literal
     * that applyTransform tests before restoring the previous pivot.
     */
    private static final float UNSET = -2147483648;
    private static float defaultMaxScale = 5.0F;
    private static float defaultMinScale = 0.2F;
    /**
     * Lower clamp used only by scaleAndRotate; it is public and static, so a change affects every
     * instance, while pinch gestures use getMinScaleLimit instead.
     */
    public static float globalMinScale = 0.2F;
    /**
     * Position of the active pointer in the view's own coordinates, set on down and when the
     * active pointer lifts. Moves are measured against it and it is not updated per move, because
     * the view is translated under the finger and the grab point keeps the same local position.
     */
    private float lastX;
    private float lastY;
    private final GestureDetector gestureDetector;
    private View boundsView;
    private View container;
    /**
     * While false, isOutOfBounds always reports false, so no drag, scale or rotation is rolled
     * back.
     */
    private boolean checkCover = false;
    private boolean alignEnabled = true;

    /**
     * Forwards single taps to TouchCallback.onTap when a callback is set; the detector is fed at
     * the end of onTouch, so it only sees events that pass the enabled and translatable check.
     */
    final public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public void onLongPress(MotionEvent ev) {
            super.onLongPress(ev);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (getCallback(MultiTouchListener.this) != null) {
                getCallback(MultiTouchListener.this).onTap();
            }
            return true;
        }

        private GestureListener() {
        }
    }

    private boolean rotateEnabled = true;
    private boolean translateEnabled = true;
    private boolean scaleEnabled = true;
    private float maxScale = defaultMaxScale;
    /**
     * -1 means no pointer is tracked; it is reset on up and cancel, and the move step does nothing
     * when findPointerIndex cannot find the id.
     */
    private int activePointerId = -1;
    private float lastScale = 1.0F;
    /**
     * Cleared on every down; a move event is ignored while it is true.
     */
    private boolean moveBlocked;
    private int[] offsetBuffer = new int[2];
    private int[] screenLocation = new int[2];
    /**
     * Starts as the target's layout rectangle and is overwritten with the bounds view's screen
     * rectangle by isTouchInside on every move.
     */
    private Rect boundsRect;

    public boolean isDeleteZoneEnabled() {
        return deleteZoneEnabled;
    }

    public DeleteZoneTouchListener getDeleteZone() {
        return deleteZone;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public void setTouchCallback(MultiTouchListener.TouchCallback touchCallback) {
        this.touchCallback = touchCallback;
    }

    public void setClickListener(MultiTouchListener.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDeleteZoneEnabled(boolean deleteZoneEnabled) {
        this.deleteZoneEnabled = deleteZoneEnabled;
    }

    /**
     * With angles off, normalizeAngle returns 0, so each pinch or scaleAndRotate call sets the
     * rotation back to zero rather than only holding it.
     */
    public void setAngleEnabled(boolean angleEnabled) {
        this.angleEnabled = angleEnabled;
    }

    public void setScalable(boolean scalable) {
        this.scaleEnabled = scalable;
    }

    public void setTranslatable(boolean translatable) {
        this.translateEnabled = translatable;
    }

    /**
     * With alignment off, onCenterChanged is no longer called.
     */
    public void setAlignEnabled(boolean alignEnabled) {
        this.alignEnabled = alignEnabled;
    }

    public void onFlagChanged(boolean flag) {
    }

    /**
     * Called with the touched view's id as a string on each down event; returning true makes
     * onTouch return false for that down.
     */
    public abstract boolean isViewLocked(String viewId);

    /**
     * Called with true on down once the lock check passes, and with false on up or cancel.
     */
    public abstract void setViewActive(String viewId, boolean active);


    /**
     * onClick runs for every touch event that reaches the enabled path, including moves, not only
     * for taps.
     */
    public interface ClickListener {

        void onClick(View view);
    }

    private boolean deleteZoneEnabled = true;
    private boolean angleEnabled = true;
    /**
     * The view that saveState, restoreState, scaleAndRotate and the center and half-out checks
     * work on; drags and pinches transform the view passed to onTouch instead.
     */
    private View targetView;

    public View getTargetView() {
        return targetView;
    }

    /**
     * Set by updateHalfOutState when the target's center leaves the sticker parent; restoreState
     * reverts the target only while this is true.
     */
    private boolean outOfParent = false;

    private int counter = 0;

    public void setOffsetBuffer(int[] offsetBuffer) {
        this.offsetBuffer = offsetBuffer;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Receives the vertical flag first; onCenterJudge decides both flags from a 45% to 55% band of
     * the container size.
     */
    public abstract void onCenterChanged(boolean isCenterY, boolean isCenterX);

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    /**
     * Moves the target by a raw screen delta when the touch point is within 30dp of the screen
     * point getLocationOnScreen reports for the target and the target's smaller scaled side is
     * under 40dp. Example: a 100px-wide target at scale 0.3 has a 30px side; if that is below
     * dpToPx(40), a touch 20px from its location moves it by dx and dy.
     */
    public void onOutRangeMove(float x, float y, float dx, float dy, Context context) {
        int[] location = new int[2];

        this.targetView.getLocationOnScreen(location);
        float mindis = (float) Math.sqrt((x - (float) location[0]) * (x - (float) location[0])
                + (y - (float) location[1]) * (y - (float) location[1]));
        float minWidth = Math.min((float) this.targetView.getMeasuredWidth() * this.targetView.getScaleX(),(float) this.targetView.getMeasuredHeight() * this.targetView.getScaleY());
        // Targets whose smaller side is at least 40dp after scaling are left alone here.
        if(minWidth >= DensityUtils.dpToPx(context,40)){
            return;
        }
        if(mindis <=  DensityUtils.dpToPx(context,30) ) {
            Logger.log(TAG, "outRangeMove " + mindis + "," + minWidth + "," +dx+","+dy);
            moveAndNotify(targetView,dx,dy,true);
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View view, MotionEvent event) {

        // The scale tracker receives every event, even when translation or the whole listener is
        // off; ScaleListener.onScale makes its own enabled check.
        scaleTracker.onTouchEvent(view, event);
        if (translateEnabled && this.enabled) {
            int action = event.getAction();
            // Masking with the full action again leaves the value equal to getActionMasked; the
            // cases below use the MotionEvent values 0 down, 1 up, 2 move, 3 cancel and 6 pointer
            // up.
            int actionMasked = event.getActionMasked() & action;

            if (actionMasked == 0) {
                // A locked view turns the down event away by returning false, and setViewActive is
                // not called for it.
                if (isViewLocked(String.valueOf(view.getId()))) {
                    return false;
                }
                setViewActive(String.valueOf(view.getId()),true);
            }


            if (this.clickListener != null) {
                this.clickListener.onClick(view);
            }

            // Raw screen coordinates, used only for the bounds-view hit test.
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();

            switch (actionMasked) {
                case 0:
                    // On down the target is snapshotted so restoreState has a state to return to,
                    // and the clip parent stops clipping so the sticker can draw outside it while
                    // dragged.
                    moveBlocked = false;
                    lastX = event.getX();
                    lastY = event.getY();
                    activePointerId = event.getPointerId(0);
                    inParent = true;
                    saveState();
                    setClipChildren(true);
                    break;
                case 1:
                case 3:
                    // On up or cancel tracking stops, the view is marked inactive, the target
                    // snaps back to the snapshot if its center ended outside the sticker parent,
                    // and clipping is turned back on.
                    activePointerId = -1;
                    setViewActive(String.valueOf(view.getId()),false);
                    restoreState();
                    setClipChildren(false);
                    break;
                case 2:
                    if (moveBlocked) {
                        break;
                    }
                    // The return value is discarded; the call only refreshes boundsRect and
                    // screenLocation for the bounds view.
                    isTouchInside(boundsView, x, y);
                    int pointerIndexMove = event.findPointerIndex(activePointerId);
                    if (pointerIndexMove != -1) {
                        float currX = event.getX(pointerIndexMove);
                        float currY = event.getY(pointerIndexMove);
                        // During a pinch ScaleListener moves the view through the focus delta, so
                        // the one-finger drag is skipped and the view is not moved twice for the
                        // same event.
                        if (!scaleTracker.isInProgress()) {
                            // The delta is in the view's local coordinates; adjustTranslation maps
                            // it through the view matrix into parent space before adding it.
                            adjustTranslation(view, currX - lastX, currY - lastY, true);
                        }
                    }

                    break;
                case 6:
                    // a pointer went up: keep tracking the remaining one
                    int pointerIndex = (action & '\uff00') >> 8;
                    if (event.getPointerId(pointerIndex) == activePointerId) {
                        // Only indices 0 and 1 are considered: the other pointer becomes active
                        // and its local position becomes the new drag anchor, so the view does not
                        // jump.
                        int i = pointerIndex == 0 ? 1 : 0;
                        lastX = event.getX(i);
                        lastY = event.getY(i);
                        activePointerId = event.getPointerId(i);
                    }
            }
            // Runs after the move has been applied, so the delete zone works with the view's
            // updated position.
            if (deleteZone != null && deleteZoneEnabled) {
                deleteZone.handleTouch(view, event, false);
            }

            gestureDetector.onTouchEvent(event);
        }
        // Returns true even when the listener is off, so the event is consumed either way.
        return true;
    }


    /**
     * Same fallback as adjustTranslation, but the delta is used unmapped in parent coordinates and
     * the alignment check always runs through notifyChangeAndCenter.
     */
    private void moveAndNotify(View view, float dax, float dy, boolean center) {
        View var3 = view;
        float[] delta = { dax, dy };
        var3.setTranslationX(var3.getTranslationX() + delta[0]);
        var3.setTranslationY(var3.getTranslationY() + delta[1]);
        // On failure the x part is undone first; if still out, x is restored and y undone; if
        // still out, both are undone, leaving the view where it started.
        if (isOutOfBounds(var3, currentScale, currentRotation)) {
            var3.setTranslationX(var3.getTranslationX() - delta[0]);
            if (isOutOfBounds(var3, currentScale, currentRotation)) {
                var3.setTranslationX(var3.getTranslationX() + delta[0]);
                var3.setTranslationY(var3.getTranslationY() - delta[1]);
                if (isOutOfBounds(var3, currentScale, currentRotation)) {
                    var3.setTranslationY(var3.getTranslationY() + delta[1]);
                    var3.setTranslationX(var3.getTranslationX() - delta[0]);
                    var3.setTranslationY(var3.getTranslationY() - delta[1]);
                }
            }
        }
        notifyChangeAndCenter(var3);

    }

    /**
     * Upper clamp for pinches and scaleAndRotate; a NaN value makes the pinch path fall back to
     * defaultMaxScale, while in scaleAndRotate comparisons against NaN are false, so no upper
     * clamp applies there.
     */
    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /**
     * Returns defaultMinScale, not globalMinScale; pinches use it only when getMinScaleLimit
     * returns NaN.
     */
    public static float getMinScale() {
        return defaultMinScale;
    }

    public static float getDefaultMaxScale() {
        return defaultMaxScale;
    }

    /**
     * Static entry used by ScaleListener; isMove becomes the center flag that decides whether the
     * translation step runs the alignment check.
     */
    public static void transformView(MultiTouchListener listener, View view, MultiTouchListener.TransformInfo transformInfo, boolean isMove) {
         listener.applyTransform(view,transformInfo,isMove);
    }


    /**
     * Pivot, scale and rotation are applied and tested first; the translation part runs only when
     * they fit, and adjustTranslation then tests the move on its own.
     */
    private void applyTransform(View view,TransformInfo transformInfo,boolean toCheck){
        setPivotKeepPosition(view, transformInfo.pivotX, transformInfo.pivotY);
        float tempscale = view.getScaleX() * transformInfo.scaleFactor;
        // Example: current scale 2.0 with scaleFactor 3 gives 6, which maxScale 5 clamps to 5.
        tempscale = Math.max(transformInfo.minScale, Math.min(transformInfo.maxScale, tempscale));
        view.setScaleX(tempscale);
        view.setScaleY(tempscale);
        float rotation = normalizeAngle(view.getRotation() + transformInfo.rotationDelta);
        view.setRotation(rotation);
        Logger.log(TAG,"move it "+rotation+","+tempscale+","+transformInfo.pivotY+","+transformInfo.pivotX);
        // An accepted result becomes the new rollback point: pivot, scale and rotation are stored
        // and the delete zone gets the new scale.
        if (!isOutOfBounds(view, tempscale, rotation)) {

            prevPivotX = transformInfo.pivotX;
            this.prevPivotY = transformInfo.pivotY;
            if (deleteZone != null) {
                deleteZone.setInitialScale(tempscale, tempscale);
            }

            currentScale = tempscale;

            currentRotation = rotation;
            adjustTranslation(view, transformInfo.dx, transformInfo.dy,toCheck);

        } else {
            // roll back to the last accepted pivot, scale and rotation
            if (this.prevPivotY != -2.14748365E9F) {
                setPivotKeepPosition(view,
                    this.prevPivotX, this.prevPivotY);
            }

            // Going through setCurrentScale also gives the delete zone the restored scale; the
            // rejected step still notifies, so listeners receive the reverted values.
            view.setScaleX(currentScale);
            view.setScaleY(currentScale);
            setCurrentScale(currentScale);
            view.setRotation(currentRotation);
            Logger.log(TAG,"inViewInvisible move "+ currentScale+","+currentRotation+","+view.getX()+","+view.getTranslationX()+","+view.getY());

            notifyChangeAndCenter(view);
        }


    }

    /**
     * mapVectors applies the matrix's scale and rotation but not its translation; for example a
     * local move of (10, 0) on a view at scale 2 rotated 90 becomes about (0, 20) in parent space.
     */
    private void adjustTranslation(View view, float deltaX, float deltaY,boolean center) {
        Logger.log(TAG,"adjustTranslation move "+"deltaX "+deltaX+", deltaX "+deltaX);
        float[] tranlate = {
            deltaX, deltaY
        };
        Matrix matrix = view.getMatrix();
        matrix.mapVectors(tranlate);
        view.setTranslationX(view.getTranslationX() + tranlate[0]);
        view.setTranslationY(view.getTranslationY() + tranlate[1]);
        // try dropping the x, then the y part of the move, then both, until the view fits again
        if (isOutOfBounds(view, currentScale, currentRotation)) {
            view.setTranslationX(view.getTranslationX() - tranlate[0]);
            if (isOutOfBounds(view, currentScale, currentRotation)) {
                view.setTranslationX(view.getTranslationX() + tranlate[0]);
                view.setTranslationY(view.getTranslationY() - tranlate[1]);
                if (isOutOfBounds(view, currentScale, currentRotation)) {
                    view.setTranslationY(view.getTranslationY() + tranlate[1]);
                    view.setTranslationX(view.getTranslationX() - tranlate[0]);
                    view.setTranslationY(view.getTranslationY() - tranlate[1]);
                }
            }
        }
        notifyChange(view,center);
    }

    /**
     * The global visible rect is the view's transformed on-screen box clipped by its ancestors, so
     * it comes out smaller than the full rotated bounding box when part of the view is cut off.
     */
    public boolean isOutOfBounds(View view, float scale, float rotation) {

        if (!checkCover) {

            return false;
        }

        Rect rect = new Rect();
        // A view with no visible part skips the size test and counts as out of bounds.
        boolean visible = view.getGlobalVisibleRect(rect);
        // Scale and rotation come from the arguments rather than the view, so callers test the
        // values they are about to accept.
        int width = (int) ((float) view.getWidth() * scale);
        int height = (int) ((float) view.getHeight() * scale);
        int rectWidth = rect.width();
        int rectHeight = rect.height();
        if (rotation < 0.0F) {
            rotation += 360.0F;
        }

        double angle = (double) rotation;

        float sin = (float) Math.sin(Math.toRadians(angle));
        float cos = (float) Math.cos(Math.toRadians(angle));
        float tmpSin = Math.abs(sin);
        float tmpCos = Math.abs(cos);
        if (visible) {
            // size of the bounding box of the rotated view
            int coverWidth = (int) ((float) height * tmpSin + (float) width * tmpCos);
            int coverHeight = (int) ((float) height * tmpCos + (float) width * tmpSin);

            Logger.log(TAG, "isViewCover db " + rectWidth + "," + rectHeight + ";;;;" + coverWidth + "," + coverHeight + ",sc" + scale+"rata"+rotation+",sin "+tmpSin+" ...."+tmpCos);
            if (rectWidth >= coverWidth && rectHeight >= coverHeight) {
                Logger.log("", "isViewCover  false");
                return false;
            }

        }

        return true;
    }

    /**
     * Wraps once into the range -180 to 180: 190 becomes -170 and -200 becomes 160.
     */
    private float normalizeAngle(float angle) {
        if (!angleEnabled) {
            return 0;
        }

        if (angle > 180.0F) {
            angle -= 360.0F;
        } else if (angle < -180.0F) {
            angle += 360.0F;
        }

        return angle;
    }

    /**
     * Maps the view's local origin through the matrix before and after moving the pivot and shifts
     * the translation by the difference, so the view stays in place on screen. Example: at scale
     * 2, moving pivotX from 0 to 50 moves the origin by -50px, so translationX gains 50.
     */
    private void setPivotKeepPosition(View view, float pivotX, float pivotY) {
        if (view.getPivotX() != pivotX || view.getPivotY() != pivotY) {
            float[] prevPoint = {
                0.0F, 0.0F
            };
            view.getMatrix().mapPoints(prevPoint);
            view.setPivotX(pivotX);
            view.setPivotY(pivotY);
            float[] currPoint = {
                0.0F, 0.0F
            };
            view.getMatrix().mapPoints(currPoint);
            float dx = currPoint[0] - prevPoint[0];
            float dy = currPoint[1] - prevPoint[1];
            view.setTranslationX(view.getTranslationX() - dx);
            view.setTranslationY(view.getTranslationY() - dy);
        }
    }

    /**
     * Compares against the stored lastScale: with 1.0 stored, 1.005 gives false and 1.02 gives
     * true and stores 1.02.
     */
    private boolean hasScaleChanged(float scale, float lastScale) {
        if (Math.abs(scale - this.lastScale) > SCALE_EPSILON) {
            this.lastScale = scale;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the view's screen rectangle in boundsRect by offsetting its drawing rect by its
     * screen location, then tests the raw point against it.
     */
    private boolean isTouchInside(View view, int x, int y) {
        view.getDrawingRect(boundsRect);
        view.getLocationOnScreen(screenLocation);
        boundsRect.offset(screenLocation[0], screenLocation[1]);
        return boundsRect.contains(x, y);
    }

    private boolean enabled = true;
    /**
     * Created once in the constructor with a ScaleListener bound to this instance.
     */
    private ScaleGestureTracker scaleTracker;

    /**
     * Last scale that passed isOutOfBounds; drags test against it and rejected steps fall back to
     * it.
     */
    private float currentScale = 1.0F;
    private boolean locked;


    @Nullable
    private DeleteZoneTouchListener deleteZone;
    private TouchCallback touchCallback;

    public void setCheckCover(boolean checkCover) {
        this.checkCover = checkCover;
    }

    /**
     * Last accepted rotation; since it is public, an outside write changes the value that bounds
     * tests and rollbacks use.
     */
    public float currentRotation = 0.0F;

    private float prevPivotX = UNSET;
    private float prevPivotY = UNSET;
    private MultiTouchListener.ClickListener clickListener = null;
    private boolean inParent = false;
    /**
     * Set by the delete zone's hover callback; while false, onCenterJudge never reports horizontal
     * centering.
     */
    private boolean deleteHover = true;

    /**
     * Taken on down and refreshed on each notified change whose center is still inside the sticker
     * parent; restoreState reapplies it.
     */
    private MultiTouchListener.ViewState savedState;



    /**
     * The flag is inverted: true makes the clip parent stop clipping its children, and
     * touchCallback must be set.
     */
    private void setClipChildren(boolean flag) {
        ViewGroup parent = touchCallback.getClipParent();
        parent.setClipChildren(!flag);
    }

    /**
     * Rotation and focus deltas are measured against the vector and focus stored in onScaleBegin,
     * which onScale never updates.
     */
    public class ScaleListener
        extends ScaleGestureTracker.NoOpScaleListener {

        private float lastFocusX;
        private float lastFocusY;
        private Vector2D lastVector;

        @Override
        public boolean onScale(View view, ScaleGestureTracker detector) {
            // While the listener is off nothing is applied, but the return value still follows the
            // locked flag.
            if (!isListenerEnabled(MultiTouchListener.this)) {
                return !isLocked(MultiTouchListener.this);
            }

            MultiTouchListener.TransformInfo info = new MultiTouchListener.TransformInfo();
            info.scaleFactor =
                isScaleEnabled(MultiTouchListener.this) ? detector.getScaleFactor() : 1.0F;
            info.rotationDelta =
                isRotateEnabled(MultiTouchListener.this) ? Vector2D
                    .getAngle(this.lastVector,detector.getCurrVector()) : 0.0F;
            info.dx =
                isTranslateEnabled(MultiTouchListener.this) ? detector.getFocusX() - this.lastFocusX : 0.0F;
            info.dy =
                isTranslateEnabled(MultiTouchListener.this) ? detector.getFocusY() - this.lastFocusY : 0.0F;
            Logger.log(TAG,"dbscaletest in "+ info.scaleFactor+","+info.rotationDelta);
            // The pivot is the view's current pivot, so setPivotKeepPosition changes nothing for
            // pinches and scaling happens about the existing pivot.
            info.pivotX = view.getPivotX();
            info.pivotY = view.getPivotY();
            info.minScale = getMinScaleLimit();
            // NaN limits and angles fall back to the static defaults and to no rotation, so a bad
            // value does not end up in the view's scale or rotation.
            if(Float.isNaN(info.minScale)){
                info.minScale = getMinScale();
            }
            info.maxScale = getMaxScale();
            if(Float.isNaN(info.maxScale)){
                info.maxScale = getDefaultMaxScale();
            }
            if(Float.isNaN(info.rotationDelta)){
                info.rotationDelta = 0.0f;
            }
            transformView(MultiTouchListener.this, view, info,true);
            return !isLocked(MultiTouchListener.this);
        }

        @Override
        public void onScaleEnd(View view, ScaleGestureTracker detector) {
            super.onScaleEnd(view, detector);
        }

        @Override
        public boolean onScaleBegin(View view, ScaleGestureTracker detector) {
            // Stores the gesture's start focus and vector as the reference for every onScale call
            // of this gesture.
            this.lastFocusX = detector.getFocusX();
            this.lastFocusY = detector.getFocusY();
            this.lastVector.set(detector.getCurrVector());
            return isLocked(MultiTouchListener.this);
        }

        private ScaleListener() {
            // lastVector is allocated once so onScaleBegin can fill it in place.
            this.lastVector = new Vector2D();
        }
    }

    /**
     * A NaN result makes pinches use getMinScale instead.
     */
    public abstract float getMinScaleLimit();

    /**
     * One gesture step: scaleFactor multiplies the current scale, rotationDelta adds to the
     * current rotation, dx and dy are a local-space move, the pivot is in view coordinates, and
     * minScale and maxScale clamp the result.
     */
    public class TransformInfo {

        public float pivotY;
        public float minScale;
        public float maxScale;
        public float dx;
        public float dy;
        public float scaleFactor;
        public float rotationDelta;
        public float pivotX;

        private TransformInfo() {
        }
    }
    /**
     * Records both translation and x and y of the target; it needs targetView to be set.
     */
    private void saveState(){

        savedState = new MultiTouchListener.ViewState();
        savedState.setRotation(targetView.getRotation());

        savedState.setScale(targetView.getScaleX());
        savedState.setTranslationX(targetView.getTranslationX());
        savedState.setTranslationY(targetView.getTranslationY());
        savedState.setX(targetView.getX());
        savedState.setY(targetView.getY());
        savedState.setHasUpdate(true);
    }
    /**
     * Horizontal center of the target's visible screen rectangle, or 0 without a target.
     */
    private int getCenterX(){
        if(targetView != null){
            Rect mRect = new Rect();
            targetView.getGlobalVisibleRect(mRect);
            return (mRect.left+mRect.right)/2;
        }else{
            return 0;
        }

    }

    private int getCenterY(){
        if(targetView != null){
            Rect mRect = new Rect();
            targetView.getGlobalVisibleRect(mRect);
            return (mRect.bottom+mRect.top)/2;
        }else{
            return 0;
        }

    }



    /**
     * Acts only when a snapshot exists and the target's center was last found outside the sticker
     * parent. setX and setY run after the translations and set the translation again from the
     * layout position, so x and y decide the final place. notifyTransform then reports without
     * alignment or half-out checks, so outOfParent stays as it was.
     */
    private void restoreState(){
        if(savedState != null){
            if(outOfParent) {
                targetView.setTranslationY(savedState.getTranslationY());
                targetView.setTranslationX(savedState.getTranslationX());
                targetView.setRotation(savedState.getRotation());
                targetView.setScaleX(savedState.getScale());
                targetView.setScaleY(savedState.getScale());
                targetView.setX(savedState.getX());
                targetView.setY(savedState.getY());
                savedState.setHasUpdate(false);
                Logger.log(TAG, "onCenterJudge leave " + (savedState != null ? savedState.toString() : ""));

                notifyTransform(targetView);
            }

        }
    }

    /**
     * Runs on every notifyChange: while the center is outside the sticker parent the flags mark it
     * out, and while inside the snapshot is retaken, so restoreState returns to the last position
     * that was inside.
     */
    private void updateHalfOutState(){
        Rect mRect = new Rect();
        targetView.getGlobalVisibleRect(mRect);
        if(!StickerTouchUtils.isCenterWithin(touchCallback.getStickerParent(), targetView)){
            outOfParent = true;
            if(inParent){
                inParent = false;
                Logger.log(TAG,"stickerMoveHalfOutCheck enter ");
            }
        }else{
            inParent = true;
            saveState();
            outOfParent = false;
            Logger.log(TAG,"stickerMoveHalfOutCheck in "+savedState.toString());
        }
    }
    /**
     * x and y are the center in the container's coordinates divided by its measured size; for a
     * 1080px-wide container, a center at 560 gives about 0.52 and counts as centered, while 620
     * gives about 0.57 and does not.
     */
    private void onCenterJudge(int x,int y){
        if (!alignEnabled) {
            return;
        }
        float propotion_x = ((float) x)/container.getMeasuredWidth();
        float propotion_y = ((float) y)/container.getMeasuredHeight();
        boolean is_center_x = false;
        boolean is_center_y = false;
        if(propotion_x >=0.45f && propotion_x <=0.55f){
            is_center_x = true;
        }
        if(propotion_y >=0.45f && propotion_y<=0.55f){
            is_center_y = true;
        }

        if(deleteHover) {
            onCenterChanged(is_center_y, is_center_x);
        }else{
            onCenterChanged(is_center_y,false);
        }
        Logger.log(TAG,"onCenterJudge execute "+is_center_x+","+is_center_y);
    }

    /**
     * Serializable snapshot of the target's translation, scale, rotation and x and y, used to undo
     * a drag that ends outside the sticker parent.
     */
    public static class ViewState implements Serializable{
        private float translationX;
        private float translationY;
        private float scale;
        private float rotation;

        private ViewState() {
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        private float x;
        private float y;

        public float getTranslationX() {
            return translationX;
        }

        public void setTranslationX(float translationX) {
            this.translationX = translationX;
        }

        public float getTranslationY() {
            return translationY;
        }

        public void setTranslationY(float translationY) {
            this.translationY = translationY;
        }

        public float getScale() {
            return scale;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        public float getRotation() {
            return rotation;
        }

        public void setRotation(float rotation) {
            this.rotation = rotation;
        }

        /**
         * True after saveState captures the target and false after restoreState has applied the
         * snapshot.
         */
        public boolean isHasUpdate() {
            return hasUpdate;
        }

        public void setHasUpdate(boolean hasUpdate) {
            this.hasUpdate = hasUpdate;
        }

        private boolean hasUpdate;

        @Override
        public String toString() {
            return "ViewState{" +
                "translationX=" + translationX +
                ", translationY=" + translationY +
                ", scale=" + scale +
                ", rotation=" + rotation +
                ", x=" + x +
                ", y=" + y +
                '}';
        }
    }



    /**
     * The target is used only for the delete zone and the first boundsRect; the view the target
     * methods work on must be set with setTargetView.
     */
    public MultiTouchListener(@NonNull View bound,View target, View container, boolean locked) {

        if(target != null) {
            deleteZone = new DeleteZoneTouchListener(target);
            deleteZone.setCallback(new DeleteZoneTouchListener.DeleteZoneCallback() {
                @Override
                public void onDeleteHover(boolean hover) {
                    // Hover changes of the delete zone only gate horizontal centering; delete and
                    // ring visibility events go to TouchCallback when one is set.
                    setDeleteHover(MultiTouchListener.this, hover);
                }

                @Override
                public void onDelete(View view) {
                    if (getCallback(MultiTouchListener.this) != null) {
                        getCallback(MultiTouchListener.this).onDelete(view);
                    }
                }

                @Override
                public void onDeleteRingVisibilityChanged(boolean b) {
                    if (getCallback(MultiTouchListener.this) != null) {
                        getCallback(MultiTouchListener.this).onDeleteRingVisibilityChanged(b);
                    }
                }
            });
        }

        this.container = container;
        this.locked = locked;
        // Both listeners are inner classes bound to this instance and read its flags through the
        // static accessors below.
        this.scaleTracker = new ScaleGestureTracker(new ScaleListener());
        this.gestureDetector = new GestureDetector(new GestureListener());
        boundsView = bound;
        if(target != null) {
            boundsRect = new Rect(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        }else{
            boundsRect = new Rect(0,0,0,0);
        }
        enabled = true;
    }

    /**
     * Keeps the delete zone's initial scale in step with the accepted scale.
     */
    private void setCurrentScale(float scaleFactor) {
        if (deleteZone != null) {
            deleteZone.setInitialScale(scaleFactor, scaleFactor);
        }
        this.currentScale = scaleFactor;
    }

    public interface TouchCallback {

        ViewGroup getStickerParent();

        void onTap();

        void onDelete(View view);

        /**
         * x and y are the view's center in parent coordinates, scale is the x scale, and rotation
         * is in the range 0 to 360.
         */
        void onTransformChanged(int x, int y, float scale, float rotation);

        /**
         * Its clipChildren flag is turned off on down and back on on up or cancel.
         */
        ViewGroup getClipParent();

        void onDeleteRingVisibilityChanged(boolean visible);
    }

    private void notifyChangeAndCenter(View view) {
        notifyChange(view, true);
    }

    /**
     * Does nothing without a touchCallback. The center uses getX, which includes the translation,
     * plus half the unscaled measured size; for example left 100, translation 20 and width 200
     * give centerx 220, and a rotation of -30 is reported as 330.
     */
    private void notifyChange(View view,boolean center) {
        if (touchCallback != null) {
            float rotaion = view.getRotation();
            if (rotaion < 0) {
                rotaion += 360;
            }
            int centerx = (int) view.getX() + view.getMeasuredWidth()/2;
            int centery = (int) view.getY() + view.getMeasuredHeight()/2;
            touchCallback.onTransformChanged(centerx, centery, view.getScaleX(),
                    rotaion);
            Logger.log(TAG,"notifyChange "+centerx+","+view.getScaleX()+","+rotaion);
            if(center)
                onCenterJudge(centerx, centery );
            updateHalfOutState();
        }
    }

    /**
     * Reports the same values as notifyChange but skips the alignment and half-out checks.
     */
    private void notifyTransform(View view){
        if (touchCallback != null) {
            float rotaion = view.getRotation();
            if (rotaion < 0) {
                rotaion += 360;
            }
            int centerx = (int) view.getX() + view.getMeasuredWidth()/2;
            int centery = (int) view.getY() + view.getMeasuredHeight()/2;

            touchCallback.onTransformChanged(centerx, centery, view.getScaleX(),
                    rotaion);
        }
    }

    /**
     * Static accessors that let the inner listener classes read and write this instance's fields.
     */
    public static TouchCallback getCallback(MultiTouchListener listener) {
        return listener.touchCallback;
    }

    public static boolean setDeleteHover(MultiTouchListener listener, boolean hover) {
        return listener.deleteHover = hover;
    }

    public static boolean isLocked(MultiTouchListener listener) {
        return listener.locked;
    }

    public static boolean isListenerEnabled(MultiTouchListener multiTouchListener) {
        return multiTouchListener.enabled;
    }

    public static boolean isScaleEnabled(MultiTouchListener multiTouchListener) {
        return multiTouchListener.scaleEnabled;
    }

    public static boolean isRotateEnabled(MultiTouchListener multiTouchListener) {
        return multiTouchListener.rotateEnabled;
    }

    public static boolean isTranslateEnabled(MultiTouchListener multiTouchListener) {
        return multiTouchListener.translateEnabled;
    }

    /**
     * Early exits return false with nothing applied: listener off, a scale factor of 0 or almost 0
     * compared with maxScale, or a rotation delta under about 0.018 degrees, so a call with scale
     * 1.1 and rotation 0 changes nothing.
     */
    public boolean scaleAndRotate(float scaleFactor, float rotationDelta) {
        if (!enabled) {
            return false;
        }
        if (Math.abs(scaleFactor / getMaxScale() ) < 0.00005 ) {
            return false;
        }

        if(Math.abs(rotationDelta / 360 ) < 0.00005){
            return false;
        }

        // A NaN delta passes the check above, because comparisons with NaN are false, and is
        // turned into 0 here.
        if(Float.isNaN(rotationDelta)){
            rotationDelta = 0.0f;
        }

        boolean result;
        float tempscale = targetView.getScaleX() * scaleFactor;
        // Example: scale 0.25 with factor 0.5 gives 0.125, raised to globalMinScale, 0.2 by
        // default.
        if (tempscale < globalMinScale) {
            tempscale = globalMinScale;

        }else if(tempscale >  maxScale){
            tempscale = maxScale;
        }
        targetView.setScaleX(tempscale);
        targetView.setScaleY(tempscale);
        float rotation = normalizeAngle(targetView.getRotation() + rotationDelta);
        Logger.log(TAG,"ondb scale "+scaleFactor+" \uff0c"+rotationDelta+","+rotation);
        targetView.setRotation(rotation);
        if (!isOutOfBounds(targetView, tempscale, rotation)) {

            setCurrentScale(tempscale);

            currentRotation = rotation;
            notifyChangeAndCenter(targetView);
            result = true;

        } else {

            // A rejected step puts back the last accepted scale and rotation but still returns
            // true, so false only comes from the early exits.
            targetView.setScaleX(currentScale);
            targetView.setScaleY(currentScale);
            targetView.setRotation(currentRotation);

            Logger.log(TAG,"ondb scale fail "+currentRotation+","+currentScale);
            notifyChangeAndCenter(targetView);
            result = true;
        }
        return result;
    }

    /**
     * Applies a fixed step at the current pivot with the default minimum and this instance's
     * maximum; toCheck is false, so an accepted result is reported without the alignment check,
     * while a rejected one still goes through notifyChangeAndCenter.
     */
    public void applyDefaultTransform(View view) {
        TransformInfo transformInfo = new TransformInfo();
        transformInfo.scaleFactor = 1.0058142F;
        transformInfo.rotationDelta = 0.69267446f;
        transformInfo.dx = -1.4367676f;
        transformInfo.dy = -1.4367676f;
        transformInfo.pivotX = view.getPivotX();
        transformInfo.pivotY = view.getPivotY();
        transformInfo.minScale = defaultMinScale;
        transformInfo.maxScale = getMaxScale();
        applyTransform(view, transformInfo, false);
    }

}
