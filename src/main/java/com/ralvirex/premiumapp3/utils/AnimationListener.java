package com.ralvirex.premiumapp3.utils;

import android.view.animation.Animation;

/**
 * Animation.AnimationListener with empty methods, so a listener overrides only the ones it needs.
 */
public class AnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
