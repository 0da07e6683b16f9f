package com.zhongsou.priritor.circle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tab titles over a ViewPager, one a page; the selected one is coloured and underlined.
 */
public class PagerSlidingTabStrip extends LinearLayout implements ViewPager.OnPageChangeListener {
    /** Gets every page event that the strip receives. */
    public ViewPager.OnPageChangeListener a;
    private ViewPager pager;
    private int normalColor;
    private int selectedColor;
    private int textSize;
    private int underlineHeight;
    private int dividerWidth;
    private final Paint indicatorPaint = new Paint();
    private final Paint linePaint = new Paint();

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Text colour of the tabs not selected. */
    public void o(int colorRes) {
        normalColor = getResources().getColor(colorRes);
        linePaint.setColor(normalColor);
    }

    /** Text colour of the selected tab. */
    public void q(int colorRes) {
        selectedColor = getResources().getColor(colorRes);
    }

    /** Colour of the selected tab's indicator. */
    public void d(int colorRes) {
        indicatorPaint.setColor(getResources().getColor(colorRes));
    }

    /** Height of the underline along the whole strip, px. */
    public void k(int px) {
        underlineHeight = px;
    }

    /** Width of the dividers between tabs, px. */
    public void l(int px) {
        dividerWidth = px;
    }

    /** Text size of the tabs, px. */
    public void m(int px) {
        textSize = px;
    }

    /** Binds the pager: one tab a page title, and a tap on a tab selects its page. */
    public void a(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(this);
        removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select();
    }

    private void select() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == pager.getCurrentItem() ? selectedColor : normalColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int bottom = getHeight();
        canvas.drawRect(0, bottom - underlineHeight, getWidth(), bottom, linePaint);
        for (int i = 1; i < getChildCount(); i++) {
            canvas.drawRect(getChildAt(i).getLeft() - dividerWidth, 0, getChildAt(i).getLeft(), bottom, linePaint);
        }
        View tab = pager == null ? null : getChildAt(pager.getCurrentItem());
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), bottom - 3 * getResources().getDisplayMetrics().density, tab.getRight(), bottom, indicatorPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (a != null) {
            a.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        select();
        if (a != null) {
            a.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (a != null) {
            a.onPageScrollStateChanged(state);
        }
    }
}
