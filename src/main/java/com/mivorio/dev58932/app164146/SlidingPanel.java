/*
 * Bottom panel whose show and hide can slide by its own height. setVisible handles both the
 * animated and the instant case, and SavedState carries one flag through recreation, which is then
 * applied again without a slide.
 */
package com.mivorio.dev58932.app164146;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * Panel that slides in from below and out again. Whether it is shown survives recreation.
 */
public class SlidingPanel extends LinearLayout {

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows or hides the panel; animated, it slides by its own height and a hidden panel becomes
     * GONE when the slide ends.
     */
    public final void setVisible(boolean visible, boolean animate) {
        // Stops any slide still running before the new state is applied.
        clearAnimation();
        if (!animate) {
            setVisibility(visible ? View.VISIBLE : View.GONE);
            return;
        }
        // Y offsets are fractions of the panel's own height: showing runs from 1.0 (one height
        // down) to 0, hiding from 0 to 1.0.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, visible ? 1.0f : 0.0f,
                Animation.RELATIVE_TO_SELF, visible ? 0.0f : 1.0f);
        animation.setDuration(300);
        if (visible) {
            // Made visible first so the slide in can be seen; a hiding panel stays visible until
            // its listener runs at the end.
            setVisibility(View.VISIBLE);
        } else {
            animation.setAnimationListener(new SlidingPanelHideListener(this));
        }
        startAnimation(animation);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // INVISIBLE counts as hidden, so it comes back as GONE.
        state.visible = getVisibility() == View.VISIBLE;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        setVisible(saved.visible, false);
    }

    static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        boolean visible;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // Read after the superclass fields, in the order writeToParcel wrote them.
            visible = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(visible ? 1 : 0);
        }
    }
}
