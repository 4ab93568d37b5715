package com.ralvirex.premiumapp3.utils;

import android.animation.Animator;

/**
 * Animator.AnimatorListener with empty methods, so a listener overrides only the ones it needs.
 */
public class AnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
