/*
 * A vertical layout that hides or shows its first child as the user drags up or down.
 * onInterceptTouchEvent passes each touch to onTouchEvent and takes over the gesture once the
 * panel is SLIDING. On release, the drag direction settles the panel as COLLAPSED or EXPANDED, and
 * the listener hears each change.
 */
package com.priritor.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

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

    public DragTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        // Returning true while sliding takes the rest of the gesture away from the children, so
        // later events go straight to onTouchEvent.
        return panelState == PanelState.SLIDING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // dy is measured from the last ACTION_DOWN; on a new DOWN it is computed before downY
        // resets and goes unused.
        float dy = event.getY() - downY;
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // With an 8 px slop, moving up 10 px from EXPANDED starts sliding; moving down 10 px
            // from COLLAPSED does so only while content is attached.
            if (dy < -slop && panelState == PanelState.EXPANDED
                    || dy > slop && panelState == PanelState.COLLAPSED && contentAttached) {
                setPanelState(PanelState.SLIDING);
            }
        } else if (panelState == PanelState.SLIDING) {
            // Any other action, such as UP or CANCEL, ends a slide: a net upward move collapses
            // the panel, and zero or a downward move expands it.
            setPanelState(dy < 0 ? PanelState.COLLAPSED : PanelState.EXPANDED);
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
