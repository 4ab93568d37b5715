/*
 * Builds one round View per page of a ViewPager's adapter and recolours them on every page change:
 * white for the selected page, grey for the rest.
 */
package com.ralvirex.premiumapp3.ui.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One dot per page of a pager, the current page's dot filled.
 */
public class PageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private static final int DOT_SIZE_DP = 8;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager pager) {
        removeAllViews();
        int pages = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        // Dot size in pixels, truncated. At density 2.75, 8dp is 22px with 11px margins on each
        // side, so the dots sit 44px apart.
        int size = (int) (DOT_SIZE_DP * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pages; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        pager.addOnPageChangeListener(this);
        // Colours the dots once for the pager's current page, since no page-change callback fires
        // until the page moves.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A new oval drawable is made for each dot every time. A position outside the dot
            // range leaves every dot grey.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.GRAY);
            getChildAt(i).setBackground(dot);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
