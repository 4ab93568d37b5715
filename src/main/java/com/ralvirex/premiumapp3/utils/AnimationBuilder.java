/*
 * Each preset (animateIn, animateAway, animateFromRight, animateToRight, fadeIn, fadeOut) replaces
 * the pending pair of views and animations. withAlpha and setTopAnimationListener adjust that
 * pair, and perform builds and starts it. A preset must come before perform, which reads the
 * stored animations. set never clears mWithAlpha or mTopListener, so on a reused builder they
 * still apply to later presets.
 */
package com.ralvirex.premiumapp3.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * Builds the screens' enter and exit animations: a top view and a bottom view slide in from (or away
 * to) their own edges, or one view slides from or to the right, or views fade. perform() starts
 * them; the top listener hears the end of the first view's animation. Views may be null. A view
 * left invisible for its way in is shown as its animation starts.
 */
public class AnimationBuilder {
    private View mTopView;
    private View mBottomView;
    private Animation mTopAnimation;
    private Animation mBottomAnimation;
    private boolean mWithAlpha;
    private boolean mAway;
    private Animation.AnimationListener mTopListener;

    /**
     * Both animations get the same duration. The one-view presets pass a null bottom view but
     * still a bottom animation, so setDuration has something to act on. away later decides in
     * finish whether the end state is held.
     */
    private AnimationBuilder set(long ms, View top, Animation topAnimation, View bottom, Animation bottomAnimation, boolean away) {
        mTopView = top;
        mBottomView = bottom;
        mTopAnimation = topAnimation;
        mBottomAnimation = bottomAnimation;
        mAway = away;
        topAnimation.setDuration(ms);
        bottomAnimation.setDuration(ms);
        return this;
    }

    /**
     * Offsets are fractions of the view's own height. slide(-1, 0) starts one full height above
     * the view's place, so a 200-pixel-tall view starts 200 pixels up and ends at rest.
     */
    private static Animation slide(float fromY, float toY) {
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
    }

    /**
     * Offsets are fractions of the view's own width. slideX(1, 0) starts the view one width to the
     * right of its place.
     */
    private static Animation slideX(float fromX, float toX) {
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
    }

    public AnimationBuilder animateIn(long ms, View topView, View bottomView) {
        return set(ms, topView, slide(-1, 0), bottomView, slide(1, 0), false);
    }

    public AnimationBuilder animateAway(long ms, View topView, View bottomView) {
        return set(ms, topView, slide(0, -1), bottomView, slide(0, 1), true);
    }

    public AnimationBuilder animateFromRight(long ms, View view) {
        return set(ms, view, slideX(1, 0), null, slideX(1, 0), false);
    }

    public AnimationBuilder animateToRight(long ms, View view) {
        return set(ms, view, slideX(0, 1), null, slideX(0, 1), true);
    }

    public AnimationBuilder fadeIn(long ms, View topView, View bottomView) {
        return set(ms, topView, new AlphaAnimation(0, 1), bottomView, new AlphaAnimation(0, 1), false);
    }

    public AnimationBuilder fadeOut(long ms, View topView, View bottomView) {
        return set(ms, topView, new AlphaAnimation(1, 0), bottomView, new AlphaAnimation(1, 0), true);
    }

    public AnimationBuilder withAlpha() {
        mWithAlpha = true;
        return this;
    }

    public AnimationBuilder setTopAnimationListener(Animation.AnimationListener listener) {
        mTopListener = listener;
        return this;
    }

    /**
     * The end state is held only for away animations, so a view that slid or faded out stays out
     * instead of snapping back into place. With alpha, the move is wrapped in a set with a fade in
     * the same direction, sharing one interpolator and one duration so both parts end together.
     */
    private Animation finish(Animation animation) {
        if (!mWithAlpha) {
            animation.setFillAfter(mAway);
            return animation;
        }
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(animation);
        set.addAnimation(mAway ? new AlphaAnimation(1, 0) : new AlphaAnimation(0, 1));
        set.setDuration(animation.getDuration());
        set.setFillAfter(mAway);
        return set;
    }

    public void perform() {
        Animation top = finish(mTopAnimation);
        Animation bottom = finish(mBottomAnimation);
        // The listener goes on the animation that will actually start: the top one, unless only
        // the bottom view exists. With neither view, it sits on an animation that never runs.
        if (mTopListener != null) {
            (mTopView != null || mBottomView == null ? top : bottom).setAnimationListener(mTopListener);
        }
        // A view that is INVISIBLE on its way in is shown, or it would animate unseen. GONE views,
        // and views on their way away, keep their visibility.
        for (View view : new View[] {mTopView, mBottomView}) {
            if (!mAway && view != null && view.getVisibility() == View.INVISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
        if (mTopView != null) {
            mTopView.startAnimation(top);
        }
        if (mBottomView != null) {
            mBottomView.startAnimation(bottom);
        }
    }
}
