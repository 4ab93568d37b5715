package com.ralvirex.premiumapp3.ui.controls;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Wraps a map view: every touch goes to the wrapper's touch listener first. Pinches (more than one
 * finger) reach the wrapped map only when zoom is enabled; otherwise the listener alone handles them.
 */
public class FrameLayoutTouchWrapper extends FrameLayout {
    private OnTouchListener mListener;
    private boolean mEnableZoom;

    public FrameLayoutTouchWrapper(Context context) {
        super(context);
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        mListener = listener;
    }

    public void setEnableZoom(boolean enableZoom) {
        mEnableZoom = enableZoom;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = mListener != null && mListener.onTouch(this, event);
        if (event.getPointerCount() > 1 && !mEnableZoom) {
            return handled;
        }
        return super.dispatchTouchEvent(event) || handled;
    }
}
