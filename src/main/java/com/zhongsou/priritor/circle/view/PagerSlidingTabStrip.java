/*
 * A row of equal-width text tabs tied to a ViewPager; it draws its own baseline, dividers and
 * current-page indicator. setViewPager builds one tab per adapter page, titled from getPageTitle,
 * and links the two both ways: tapping a tab moves the pager, and selecting a page recolours the
 * tabs and redraws the strip. The setters only store values, and text size is read only when tabs
 * are built, so set them before setViewPager.
 */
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

public class PagerSlidingTabStrip extends LinearLayout {
    /**
     * Public so callers can add their own page listener; it is registered only if it is set before
     * setViewPager.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    private ViewPager pager;
    private int normalColor;
    private int selectedColor;
    private int indicatorColor;
    private int underlineHeight;
    private int dividerWidth;
    private int textSize;
    private final Paint paint = new Paint();

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout skips onDraw by default, so without this the baseline, dividers and
        // indicator would never be drawn.
        setWillNotDraw(false);
    }

    public void setTextColorResource(int colorRes) {
        normalColor = getResources().getColor(colorRes);
    }

    public void setSelectedTextColorResource(int colorRes) {
        selectedColor = getResources().getColor(colorRes);
    }

    public void setIndicatorColorResource(int colorRes) {
        indicatorColor = getResources().getColor(colorRes);
    }

    public void setUnderlineHeight(int px) {
        underlineHeight = px;
    }

    public void setDividerWidth(int px) {
        dividerWidth = px;
    }

    public void setTextSize(int px) {
        textSize = px;
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        if (pageChangeListener != null) {
            pager.addOnPageChangeListener(pageChangeListener);
        }
        // The pager must already have an adapter. Tabs are appended after any existing children,
        // and child i becomes the tab for page i.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // A final copy so each click handler keeps its own page index.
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
            // Width 0 with weight 1 splits the strip evenly, so 4 tabs each get a quarter.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Colours the starting page here, because onPageSelected is not called for it.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        // Child i is the tab for page i: the selected page's tab gets selectedColor and every
        // other tab gets normalColor.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? selectedColor : normalColor);
        }
        // Redraws so the indicator moves under the newly selected tab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int bottom = getHeight();
        paint.setColor(normalColor);
        // A full-width baseline, underlineHeight px tall, drawn in the normal text colour.
        canvas.drawRect(0, bottom - underlineHeight, getWidth(), bottom, paint);
        // Starting at 1 draws dividers only between tabs: a dividerWidth-wide bar just left of
        // each tab after the first, so 3 tabs get 2 dividers.
        for (int i = 1; i < getChildCount(); i++) {
            canvas.drawRect(getChildAt(i).getLeft() - dividerWidth, 0, getChildAt(i).getLeft(), bottom, paint);
        }
        paint.setColor(indicatorColor);
        if (pager != null) {
            View tab = getChildAt(pager.getCurrentItem());
            // The indicator is 3 dp tall, so at density 2.0 it covers the bottom 6 px under the
            // current tab. This needs a tab for the current page to exist.
            canvas.drawRect(tab.getLeft(), bottom - 3 * getResources().getDisplayMetrics().density, tab.getRight(), bottom, paint);
        }
    }
}
