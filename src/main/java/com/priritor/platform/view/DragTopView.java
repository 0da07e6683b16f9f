package com.priritor.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Holds the top view (first child) over the content view. A drag up collapses the top view; a drag
 * down expands it again while the content is attached (sits at its top).
 */
public class DragTopView extends LinearLayout {
    public enum PanelState {
        COLLAPSED, EXPANDED, SLIDING
    }

    public interface PanelStateListener {
        void onPanelStateChanged(PanelState panelState);
    }

    private PanelState panelState = PanelState.EXPANDED;
    private PanelStateListener listener;
    private boolean contentAttached = true;
    private float downY;
    private final int touchSlop;

    public DragTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPanelStateListener(PanelStateListener listener) {
        this.listener = listener;
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setContentAttached(boolean contentAttached) {
        this.contentAttached = contentAttached;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        onTouchEvent(event);
        return panelState == PanelState.SLIDING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dy < -touchSlop && panelState == PanelState.EXPANDED
                        || dy > touchSlop && panelState == PanelState.COLLAPSED && contentAttached) {
                    setPanelState(PanelState.SLIDING);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (panelState == PanelState.SLIDING) {
                    setPanelState(dy < 0 ? PanelState.COLLAPSED : PanelState.EXPANDED);
                }
                break;
        }
        return true;
    }

    private void setPanelState(PanelState state) {
        panelState = state;
        getChildAt(0).setVisibility(state == PanelState.COLLAPSED ? GONE : VISIBLE);
        if (listener != null) {
            listener.onPanelStateChanged(state);
        }
    }
}
