/*
 * The views and callbacks a profile screen exposes so that ProfileLoader can fill in a loaded
 * profile and report a finished, empty or failed load; ProfileLoader calls initNavData after its
 * first successful load.
 */
package com.priritor.platform.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.ZSImageView;

public interface PercenterView {
    ImageView getPercenterBg();
    ZSImageView getPercenterMask();
    ZSImageView getPercenterHeadImg();
    TextView getPercenterTitle();
    ImageView getPercenterGender();
    TextView getPercenterGrade();
    TextView getPercenterSignature();
    TextView getPercenterNick();
    TextView getFocusCount();
    TextView getFollowCount();
    void showEmptyError();
    void loadDone();
    void showError();
    TextView getFocusView();
    SwipeRefreshLayout getRefreshLayout();
    DragTopView getDragTopView();
    void initNavData();
}
