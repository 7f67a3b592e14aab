/*
 * Tracks a two-pointer gesture from the MotionEvents passed to onTouchEvent and reports span
 * changes to an OnScaleListener. A gesture starts when a second pointer goes down. If either
 * pointer lies in the screen-edge band, the gesture is held as sloppy, with the focus on the
 * pointer that is clear of the band, until a move finds both pointers clear; only then is it in
 * progress. While in progress, each move compares a saved baseline event with the current one, and
 * the getters derive span and scale factor lazily from the cached finger differences. Cancel or
 * pointer-up resets and recycles the held event copies.
 */
package com.mivorio.dev58932.app164146;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Two-finger scale detector that treats gestures with a pointer near the screen edge as sloppy.
 */
public final class ScaleGestureDetector2 {
    private OnScaleListener mListener;
    /**
     * Band width in pixels from the scaled edge slop; a pointer closer than this to any screen
     * side counts as sloppy.
     */
    private float mEdgeSlop;
    /**
     * Right and bottom limits are recomputed from display metrics at each gesture start, so a
     * display change between gestures is picked up.
     */
    private float mRightSlopEdge;
    private float mBottomSlopEdge;
    /**
     * Both spans use -1 as a not-yet-computed marker; a real span is a square root and never
     * negative, so it cannot collide.
     */
    private float mCurrSpan;
    private float mPrevSpan;
    /**
     * Focus is the pointers' midpoint while in progress, the clear pointer's position while
     * sloppy, and -1,-1 when both pointers are in the band.
     */
    private float mFocusX;
    private float mFocusY;
    private boolean mSloppyGesture;
    private boolean mInProgress;
    /**
     * Baseline copy owned by this class: it advances only when a move is accepted, and it is
     * recycled on replace or reset.
     */
    private MotionEvent mPrevEvent;
    private MotionEvent mCurrEvent;
    private float mCurrFingerDiffX;
    private float mCurrFingerDiffY;
    private float mPrevFingerDiffX;
    private float mPrevFingerDiffY;
    /**
     * Each pressure value is the sum of both pointers' pressures for that event.
     */
    private float mCurrPressure;
    private float mPrevPressure;
    /**
     * Milliseconds between the baseline and current event times.
     */
    private long mTimeDelta;
    /**
     * Uses the same -1 lazy marker as the spans and is cleared on every state update.
     */
    private float mScaleFactor;
    private Context mContext;

    /**
     * Edge slop is read once here, while the screen limits are read at each gesture start.
     */
    public ScaleGestureDetector2(Context context, OnScaleListener listener) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.mContext = context;
        this.mListener = listener;
        this.mEdgeSlop = configuration.getScaledEdgeSlop();
    }

    /**
     * Adds pointer 0's raw-minus-local X offset to pointer 1's X, giving pointer 1's raw X. The
     * result is tested against the edge bounds as pointer 1's position. The event needs at least
     * two pointers.
     */
    private static float getSecondRawX(MotionEvent event) {
        // With raw X 500, pointer 0 local X 100 and pointer 1 local X 300, this gives 500 - 100 +
        // 300 = 700.
        return event.getRawX() - event.getX() + event.getX(1);
    }

    /**
     * Same derivation on the Y axis.
     */
    private static float getSecondRawY(MotionEvent event) {
        return event.getRawY() - event.getY() + event.getY(1);
    }

    /**
     * Caller must have set mPrevEvent, and both events need two pointers. This recomputes the
     * differences, focus, time and pressure from the baseline and the new event, and resets the
     * lazy caches so the getters recompute.
     */
    private void updateStateByEvent(MotionEvent event) {
        MotionEvent currEvent = this.mCurrEvent;
        if (currEvent != null) {
            // The earlier copy is returned to the MotionEvent pool before its reference is
            // overwritten.
            currEvent.recycle();
        }
        this.mCurrEvent = MotionEvent.obtain(event);
        this.mCurrSpan = -1.0F;
        this.mPrevSpan = -1.0F;
        this.mScaleFactor = -1.0F;
        MotionEvent prevEvent = this.mPrevEvent;
        float prevX0 = prevEvent.getX(0);
        float prevY0 = prevEvent.getY(0);
        float prevX1 = prevEvent.getX(1);
        float prevY1 = prevEvent.getY(1);
        float currX0 = event.getX(0);
        float currY0 = event.getY(0);
        float currX1 = event.getX(1);
        float currY1 = event.getY(1);
        float currDiffX = currX1 - currX0;
        float currDiffY = currY1 - currY0;
        this.mPrevFingerDiffX = (prevX1 - prevX0);
        this.mPrevFingerDiffY = (prevY1 - prevY0);
        this.mCurrFingerDiffX = currDiffX;
        this.mCurrFingerDiffY = currDiffY;
        // Midpoint: pointers at X 100 and 300 give 100 + 0.5 * 200 = 200.
        this.mFocusX = (currX0 + 0.5F * currDiffX);
        this.mFocusY = (currY0 + 0.5F * currDiffY);
        this.mTimeDelta = (event.getEventTime() - prevEvent.getEventTime());
        float currPressure = event.getPressure(0) + event.getPressure(1);
        this.mCurrPressure = currPressure;
        this.mPrevPressure = (prevEvent.getPressure(0) + prevEvent.getPressure(1));
    }

    /**
     * Nulls each copy after recycling, so a later reset cannot recycle it twice; focus values are
     * left untouched.
     */
    private void reset() {
        if (this.mPrevEvent != null) {
            this.mPrevEvent.recycle();
            this.mPrevEvent = null;
        }
        if (this.mCurrEvent != null) {
            this.mCurrEvent.recycle();
            this.mCurrEvent = null;
        }
        this.mSloppyGesture = false;
        this.mInProgress = false;
    }

    /**
     * The action is compared unmasked, so only pointer-down and pointer-up of pointers 0 and 1
     * count. A third pointer's down or up matches none of these and is ignored. Always returns
     * true.
     */
    public final boolean onTouchEvent(MotionEvent event) {
        int pointerIndex = 1;
        int action = event.getAction();
        if (!this.mInProgress) {
            if (((action == MotionEvent.ACTION_POINTER_DOWN) || (action == MotionEvent.ACTION_POINTER_2_DOWN)) && (event.getPointerCount() >= 2)) {
                DisplayMetrics displayMetrics = this.mContext.getResources().getDisplayMetrics();
                // For a width of 1080 and a slop of 24, X beyond 1056 counts as in the right band.
                this.mRightSlopEdge = (displayMetrics.widthPixels - this.mEdgeSlop);
                this.mBottomSlopEdge = (displayMetrics.heightPixels - this.mEdgeSlop);
                // Recycles any copies held from an earlier gesture before taking the new baseline.
                reset();
                // The baseline is a copy of this same event, so the first update yields equal
                // spans and a zero time delta.
                this.mPrevEvent = MotionEvent.obtain(event);
                this.mTimeDelta = 0L;
                updateStateByEvent(event);
                float edgeSlop = this.mEdgeSlop;
                float rightSlopEdge = this.mRightSlopEdge;
                float bottomSlopEdge = this.mBottomSlopEdge;
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                float secondRawX = getSecondRawX(event);
                float secondRawY = getSecondRawY(event);
                // a pointer inside the edge slop makes the gesture sloppy
                boolean firstSloppy;
                if ((rawX < edgeSlop) || (rawY < edgeSlop) || (rawX > rightSlopEdge) || (rawY > bottomSlopEdge))
                    firstSloppy = true;
                else
                    firstSloppy = false;
                boolean secondSloppy;
                if ((secondRawX < edgeSlop) || (secondRawY < edgeSlop) || (secondRawX > rightSlopEdge) || (secondRawY > bottomSlopEdge))
                    secondSloppy = true;
                else
                    secondSloppy = false;
                if ((firstSloppy) && (secondSloppy)) {
                    // -1,-1 tells getters' callers no pointer is usable as focus.
                    this.mFocusX = -1.0F;
                    this.mFocusY = -1.0F;
                    this.mSloppyGesture = true;
                } else if (firstSloppy) {
                    this.mFocusX = event.getX(1);
                    this.mFocusY = event.getY(1);
                    this.mSloppyGesture = true;
                } else if (secondSloppy) {
                    this.mFocusX = event.getX(0);
                    this.mFocusY = event.getY(0);
                    this.mSloppyGesture = true;
                } else {
                    // Both pointers are clear, so scaling starts at once.
                    this.mInProgress = true;
                }
            } else if ((action == MotionEvent.ACTION_MOVE) && (this.mSloppyGesture)) {
                float edgeSlop = this.mEdgeSlop;
                float rightSlopEdge = this.mRightSlopEdge;
                float bottomSlopEdge = this.mBottomSlopEdge;
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                float secondRawX = getSecondRawX(event);
                float secondRawY = getSecondRawY(event);
                boolean firstSloppy;
                if ((rawX < edgeSlop) || (rawY < edgeSlop) || (rawX > rightSlopEdge) || (rawY > bottomSlopEdge))
                    firstSloppy = true;
                else
                    firstSloppy = false;
                boolean secondSloppy;
                if ((secondRawX < edgeSlop) || (secondRawY < edgeSlop) || (secondRawX > rightSlopEdge) || (secondRawY > bottomSlopEdge))
                    secondSloppy = true;
                else
                    secondSloppy = false;
                if ((firstSloppy) && (secondSloppy)) {
                    this.mFocusX = -1.0F;
                    this.mFocusY = -1.0F;
                } else if (firstSloppy) {
                    this.mFocusX = event.getX(1);
                    this.mFocusY = event.getY(1);
                } else if (secondSloppy) {
                    this.mFocusX = event.getX(0);
                    this.mFocusY = event.getY(0);
                } else {
                    // Leaving the sloppy state here is the only way a sloppy gesture becomes in
                    // progress.
                    this.mSloppyGesture = false;
                    this.mInProgress = true;
                }
            } else if (((action == MotionEvent.ACTION_POINTER_UP) || (action == MotionEvent.ACTION_POINTER_2_UP)) && (this.mSloppyGesture)) {
                // focus moves to the pointer that stays down
                if (((action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT) != 0)
                    pointerIndex = 0;
                // The action's pointer index names the lifting pointer, so lifting pointer 1
                // selects pointer 0 and lifting pointer 0 selects pointer 1.
                this.mFocusX = event.getX(pointerIndex);
                this.mFocusY = event.getY(pointerIndex);
            }
        } else {
            // Only cancel, move and pointer-up of pointer 0 or 1 act; every other action falls to
            // the default and is ignored.
            switch (action) {
                default:
                    break;
                case MotionEvent.ACTION_CANCEL:
                    reset();
                    break;
                case MotionEvent.ACTION_MOVE:
                    updateStateByEvent(event);
                    // Short-circuit: when pressure drops, for example from 1.0 to 0.6 (ratio 0.6,
                    // not above 0.67), the listener is not called and the move is rejected.
                    boolean accepted = (this.mCurrPressure / this.mPrevPressure > 0.67F) && (this.mListener.onScale(this));
                    if (accepted) {
                        this.mPrevEvent.recycle();
                        // The baseline stays put on rejection, so the next factor measures from
                        // the last accepted event.
                        this.mPrevEvent = MotionEvent.obtain(event);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_POINTER_2_UP:
                    updateStateByEvent(event);
                    // Same index rule as the sloppy branch: lifting pointer 1 selects pointer 0,
                    // otherwise pointer 1.
                    if (((action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT) != 0)
                        pointerIndex = 0;
                    this.mFocusX = event.getX(pointerIndex);
                    this.mFocusY = event.getY(pointerIndex);
                    // The focus set above survives, because reset clears only events and flags.
                    reset();
            }
        }
        return true;
    }

    public final boolean isInProgress() {
        return this.mInProgress;
    }

    public final float getFocusX() {
        return this.mFocusX;
    }

    public final float getFocusY() {
        return this.mFocusY;
    }

    public final float getCurrentSpan() {
        if (this.mCurrSpan == -1.0F) {
            float diffX = this.mCurrFingerDiffX;
            float diffY = this.mCurrFingerDiffY;
            // Differences of 30 and 40 give a span of 50.
            this.mCurrSpan = ((float) Math.sqrt(diffX * diffX + diffY * diffY));
        }
        return this.mCurrSpan;
    }

    public final float getPreviousSpan() {
        if (this.mPrevSpan == -1.0F) {
            float diffX = this.mPrevFingerDiffX;
            float diffY = this.mPrevFingerDiffY;
            this.mPrevSpan = ((float) Math.sqrt(diffX * diffX + diffY * diffY));
        }
        return this.mPrevSpan;
    }

    public final float getScaleFactor() {
        if (this.mScaleFactor == -1.0F)
            this.mScaleFactor = (getCurrentSpan() / getPreviousSpan());
        return this.mScaleFactor;
    }
}
