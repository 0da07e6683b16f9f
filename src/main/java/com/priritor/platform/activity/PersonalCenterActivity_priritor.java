/*
 * Shows a user's profile page: a header of profile views above two tabbed lists, wrapped in a
 * pull-to-refresh layout and a DragTopView that collapses the header. onCreate reads a
 * PersonPageParam from the intent and works out whether the viewed user is the signed-in one.
 * Through ImUtils it also gets their relation, then passes both to a ProfileLoader built with this
 * activity and asks it for data. The activity implements PercenterView by returning its header
 * views and by showing loading, empty and error states, so code holding it through that interface
 * can fill the page. Tab switches, refreshes, panel changes and resumes all end in
 * syncContentFragment, which keeps the DragTopView told whether the visible ContentFragment is
 * attached.
 */
package com.priritor.platform.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.ZSImageView;
import com.priritor.platform.fragment.ContentFragment;
import com.priritor.platform.fragment.QCFocusFragment;
import com.priritor.platform.view.DragTopView;
import com.priritor.platform.view.PercenterView;
import com.zhihuan88.R;
import com.zhongsou.priritor.activeshow.view.CustomLoading;
import com.zhongsou.priritor.activity.TouchGalleryActivity;
import com.zhongsou.priritor.bases.BaseActivity;
import com.zhongsou.priritor.circle.model.PersonPageParam;
import com.zhongsou.priritor.circle.view.ActionMenu;
import com.zhongsou.priritor.circle.view.PagerSlidingTabStrip;
import com.zhongsou.priritor.fragment.BaseFragment;
import com.zhongsou.priritor.im.util.ImUtils;
import com.zhongsou.priritor.module.TouchGallerySerializable;
import com.zhongsou.priritor.module.User;
import com.zhongsou.priritor.ui.CustomViewPager;
import com.zhongsou.priritor.ui.StatusView;
import com.zhongsou.priritor.utils.DisplayUtils;
import com.zhongsou.priritor.utils.StatusBarUtils;
import com.zhongsou.priritor.utils.StringUtils;
import com.zhongsou.priritor.utils.UserManager;

import adapter.TabPagerAdapter;

import loader.ProfileLoader;

import network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * isLoading, relation, from and isSelf are fields shared with the anonymous listeners below.
 * relation and from are fixed in onCreate before the ProfileLoader is built, and as ints they
 * reach the loader by value, so later changes here would not be seen by it.
 */
public class PersonalCenterActivity_priritor extends BaseActivity implements View.OnClickListener, PercenterView{
    /**
     * Tab index constants; PERCENT_POST works out to 1. The chosen one is kept in from and given
     * to the ProfileLoader. It is PERCENT_POST only when the param's from is 1; otherwise it stays
     * at the field default 0, PERCENT_LIVE.
     */
    public static final int PERCENT_LIVE = 0;
    public static final int PERCENT_POST = PERCENT_LIVE + 1;
    /**
     * Intent extra key under which invoke stores the PersonPageParam and onCreate reads it back.
     */
    public static final String PARAM = "param";
    public static final String MODIFI_REMARK = "MODIFI_REMARK";
    /**
     * Request codes for ProfileLoader.requestData. PERCENTER_TOP_GET is sent once from onCreate,
     * and PERCENTER_TOP_PULL from the swipe refresh and from the status view's retry.
     */
    public static final int PERCENTER_TOP_GET = 1001;
    public static final int PERCENTER_TOP_PULL = 1002;
    StatusView statusView;
    ProfileLoader profileLoader;
    List<BaseFragment> fragments;
    PersonPageParam personParam;
    private CustomLoading loadingView;
    CustomViewPager viewPager;
    private RelativeLayout rootLayout;
    ActionMenu popupMenu;
    /**
     * True while the loading overlay is visible; the popup menu ignores clicks while it is set.
     */
    boolean isLoading;
    RelativeLayout titleLayout;
    private ImageView percenterBg;
    private ZSImageView percenterMask;
    SwipeRefreshLayout refreshLayout;
    private ImageButton backBtn;
    private ImageButton menuBtn;
    TextView titleView;
    DragTopView dragTopView;
    private LinearLayout topView;
    private LinearLayout contentView;
    private ZSImageView headImg;
    private TextView nickname;
    private ImageView genderIcon;
    private TextView grade;
    private TextView focusCount;
    private TextView followCount;
    private TextView signature;
    private LinearLayout focusLayout;
    private TextView attentionBtn;
    private TextView chatBtn;
    private PagerSlidingTabStrip tabStrip;
    private TabPagerAdapter pagerAdapter;
    private LinearLayout dataLoadingView;
    private List<String> titles;
    /**
     * Relation to the viewed user as returned by ImUtils.getFriendRelation; it stays 0 when there
     * is no param or no signed-in user. A value of 2 shows the menu button and a chat action and
     * leaves the collapsed title alone. A value of 3 turns the same button into an add-friend
     * action.
     */
    int relation;
    private User currentUser;
    private int from;
    /**
     * True when the viewed uid equals the signed-in user's id; it picks the "my" tab titles and
     * the own-home collapsed title.
     */
    boolean isSelf;
    private Handler handler = new Handler();

    /**
     * Static entry point: the param travels as a serializable extra under PARAM, and onCreate
     * casts it back.
     */
    public static void invoke(Context context, PersonPageParam personPageParam) {
        Intent intent = new Intent(context, PersonalCenterActivity_priritor.class);
        intent.putExtra(PARAM, personPageParam);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.priritor_personal_center);
        rootLayout = findViewById(R.id.activity_main);
        percenterBg = findViewById(R.id.percenter_bg);
        percenterMask = findViewById(R.id.percenter_mask);
        refreshLayout = findViewById(R.id.percenter_srl);
        backBtn = findViewById(R.id.percenter_backBtn);
        menuBtn = findViewById(R.id.percenter_menuBtn);
        titleView = findViewById(R.id.percenter_title);
        dragTopView = findViewById(R.id.dragtopview);
        topView = findViewById(R.id.ll_top_view);
        contentView = findViewById(R.id.ll_content_view);
        headImg = findViewById(R.id.percenter_head_img);
        nickname = findViewById(R.id.percenter_nickname);
        genderIcon = findViewById(R.id.percenter_gender);
        grade = findViewById(R.id.percenter_grade);
        signature = findViewById(R.id.percenter_signature);
        focusCount = findViewById(R.id.percenter_focus_count);
        followCount = findViewById(R.id.percenter_follow_count);
        focusLayout = findViewById(R.id.percenter_focus_layout);
        attentionBtn = findViewById(R.id.percenter_attention);
        chatBtn = findViewById(R.id.percenter_chat);
        tabStrip = findViewById(R.id.slidingtabstrip);
        viewPager = findViewById(R.id.view_pager);
        dataLoadingView = findViewById(R.id.ll_data_loading);
        titleLayout = findViewById(R.id.rl_percenter_title);
        // The status view draws inside dataLoadingView and starts hidden. loadDone hides it again,
        // while showEmptyError, showError and the retry flow bring it up.
        statusView = new StatusView(this,dataLoadingView);
        statusView.hideStatus();
        loadingView = new CustomLoading(PersonalCenterActivity_priritor.this);
        // The overlay fills the root layout except a 50dp band at the top. loading() makes it
        // visible at once, so menu actions stay blocked until the loader calls loadDone.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.topMargin = DisplayUtils.dip2px(this, 50.0F);
        loadingView.setLayoutParams(lp);
        rootLayout.addView(loadingView, lp);
        loading();

        refreshLayout.setColorSchemeColors(getResources().getColor(com.tuita.sdk.R.color.white));
        refreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.gray_4e));
        refreshLayout.setEnabled(true);
        tabStrip.setTextColorResource(R.color.pstrip_text__normal_color);
        tabStrip.setIndicatorColorResource(R.color.qc_main_head);
        tabStrip.setUnderlineHeight(0);
        tabStrip.setSelectedTextColorResource(R.color.qc_main_head);
        tabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_16));
        tabStrip.setDividerWidth(0);
        // Both lists start empty and are filled only by initNavData; until then there is no
        // adapter and getCurrentFragment returns null.
        titles = new ArrayList<String>();
        fragments = new ArrayList<BaseFragment>();


        //处理传入的数据
        personParam = (PersonPageParam) getIntent().getSerializableExtra(PARAM);
        currentUser = UserManager.getInstance().getUser();
        // Fallback for callers that pass only a user id under "param_userId": a param is built
        // with from 0. A missing id reads as 0, and if PARAM was also absent personParam stays
        // null.
        long uid = getIntent().getLongExtra("param_userId", 0);
        if (uid != 0 && personParam == null) {
            personParam = new PersonPageParam();
            personParam.setViewerUid(uid);
            personParam.setFrom(0);
        }

        // Without a param or a signed-in user this block is skipped. isSelf then stays false,
        // relation 0 and from 0, and the follow row and menu button keep the visibility set in the
        // layout.
        if (personParam != null && currentUser != null) {
            // Only a from of 1 changes the tab index; any other value keeps PERCENT_LIVE.
            if (personParam.getFrom() == 1) {
                from = PERCENT_POST;
            }
            isSelf = personParam.getViewerUid() == currentUser.userId();
            try {
                relation = ImUtils.getFriendRelation(personParam.getViewerUid());
                // The follow row is hidden on one's own page and also when the signed-in user's
                // type is "0".
                if (isSelf || "0".equals(currentUser.userType())) {
                    focusLayout.setVisibility(View.GONE);
                } else {
                    focusLayout.setVisibility(View.VISIBLE);
                }
                if (relation == 2) {
                    menuBtn.setVisibility(View.VISIBLE);
                    chatBtn.setText("聊天");
                    // At most one of the two chat-button listeners is installed, since relation
                    // cannot be both 2 and 3. For any other relation the button gets no listener
                    // here.
                    chatBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicks do nothing while the status view is showing. When the page
                            // was opened with from 3, this finishes the activity rather than
                            // calling ImUtils.startChat.
                            if (statusView == null || !statusView.showing) {
                                try {
                                    if (personParam.getFrom() == 3) {
                                        PersonalCenterActivity_priritor.this.finish();
                                    } else {
                                        ImUtils.startChat(PersonalCenterActivity_priritor.this, personParam.getViewerUid());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } else {
                    menuBtn.setVisibility(View.INVISIBLE);
                }
                // Checked on its own after the relation 2 branch; both checks read the same value,
                // so they never both apply.
                if (relation == 3) {
                    chatBtn.setText("添加好友");
                    chatBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same guard as the chat action: no request is sent while an empty or
                            // error status covers the page.
                            if (statusView == null || !statusView.showing) {
                                try {
                                    ImUtils.addFriend(PersonalCenterActivity_priritor.this, personParam.getViewerUid());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // personParam may still be null here when neither extra was supplied; the loader receives
        // it as it is.
        profileLoader = new ProfileLoader(PersonalCenterActivity_priritor.this, personParam, relation, from);
        profileLoader.requestData(PERCENTER_TOP_GET);

        /** 设置页签切换监听 */
        tabStrip.pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the pager on the tab the strip reports, then re-links the DragTopView to
                // whichever fragment is now visible.
                viewPager.setCurrentItem(position);
                syncContentFragment();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                refreshLayout.setEnabled(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (dragTopView.getPanelState() == DragTopView.PanelState.COLLAPSED) {
                    refreshLayout.setEnabled(false);
                } else {
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        refreshLayout.setEnabled(true);
                    } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        refreshLayout.setEnabled(false);
                    } else {
                        refreshLayout.setEnabled(true);
                    }
                }
            }
        };
        //刷新监听
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both the header and the visible list are reloaded: the loader gets
                // PERCENTER_TOP_PULL, and whichever of the two fragment types is showing gets
                // refresh(). Before the tabs exist the current fragment is null, so then only the
                // header reloads.
                BaseFragment baseFragment = getCurrentFragment();
                if (profileLoader != null) {
                    profileLoader.requestData(PERCENTER_TOP_PULL);
                }
                if (baseFragment instanceof QCFocusFragment) {
                    ((QCFocusFragment) baseFragment).refresh();
                } if (baseFragment instanceof ContentFragment) {
                    ((ContentFragment) baseFragment).refresh();
                }
                syncContentFragment();
            }
        });
        //折叠监听
        dragTopView.setPanelStateListener(new DragTopView.PanelStateListener() {
            @Override
            public void onPanelStateChanged(DragTopView.PanelState panelState) {
                // Refresh is allowed only when the panel is fully EXPANDED; COLLAPSED and SLIDING
                // both disable it. On collapse the title shows over a black bar, while expanded or
                // sliding hides it over a transparent bar.
                if (panelState == DragTopView.PanelState.COLLAPSED) {
                    refreshLayout.setEnabled(false);
                    if (isSelf) {
                        titleView.setText(getResources().getString(R.string.my_info_home));
                    } else if (relation != 2) {
                        titleView.setText(String.format(getResources().getString(R.string.others_info_home), profileLoader.getNickname()));
                    }

                    titleView.setVisibility(View.VISIBLE);
                    titleLayout.setBackgroundColor(Color.BLACK);
                } else if (panelState == DragTopView.PanelState.EXPANDED) {
                    refreshLayout.setEnabled(true);
                    titleView.setVisibility(View.GONE);

                    titleLayout.setBackgroundColor(Color.TRANSPARENT);
                } else if (panelState == DragTopView.PanelState.SLIDING) {
                    refreshLayout.setEnabled(false);
                    titleView.setVisibility(View.GONE);
                    titleLayout.setBackgroundColor(Color.TRANSPARENT);
                }
                syncContentFragment();
            }
        });

        backBtn.setOnClickListener(this);
        menuBtn.setOnClickListener(this);
        attentionBtn.setOnClickListener(this);
        // On a fresh create popupMenu is still null, so the menu is built here and gets its click
        // listener once.
        if (popupMenu == null) {
            popupMenu = new ActionMenu(PersonalCenterActivity_priritor.this);
        }
        popupMenu.setOnMenuClickListener(new ActionMenu.OnMenuClickListener() {
            @Override
            public void onClick(View v) {
                // Menu actions are ignored while the loading overlay is up. isLoading is set in
                // loading and cleared in loadDone.
                if (!isLoading) {
                    // Each action works on the viewed uid and then closes the menu; deleteFriend
                    // also receives the param's from value.
                    switch (v.getId()) {
                        case R.id.percenter_im_menu_send:
                            ImUtils.sendCard(PersonalCenterActivity_priritor.this, personParam.getViewerUid());
                            popupMenu.dismiss();
                            break;
                        case R.id.percenter_im_menu_rename:
                            ImUtils.modifyRemark(PersonalCenterActivity_priritor.this, personParam.getViewerUid());
                            popupMenu.dismiss();
                            break;
                        case R.id.percenter_im_menu_del:
                            ImUtils.deleteFriend(PersonalCenterActivity_priritor.this, personParam.getViewerUid(), personParam.getFrom());
                            popupMenu.dismiss();
                            break;
                    }
                }
            }
        });

        statusView.setOnRefreshClickListener(new StatusView.OnRefreshClickListener() {
            @Override
            public void clickRefresh() {
                // Retry from the status view reloads the header and, once initNavData has built
                // two tabs, both lists. The casts rely on initNavData placing the QCFocusFragment
                // at index 0 and the ContentFragment at index 1.
                if (profileLoader != null) {
                    profileLoader.requestData(PERCENTER_TOP_PULL);
                }
                if (fragments != null && fragments.size() > 1) {
                    QCFocusFragment firstFragment = (QCFocusFragment) fragments.get(0);
                    ContentFragment secondFragment = (ContentFragment) fragments.get(1);
                    firstFragment.refresh();
                    secondFragment.refresh();
                }

            }
        });
        headImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The path starts empty, so the gallery opens only when the loader supplies a head
                // image. It is then shown as a one-item list with click index 0, passed under
                // "touchGalleryItems".
                String imagePath = "";
                if (profileLoader != null) {
                    imagePath = profileLoader.getHeadImage();
                }
                if (!StringUtils.isEmpty(imagePath)) {
                    Intent intent = new Intent();
                    intent.setClass(PersonalCenterActivity_priritor.this, TouchGalleryActivity.class);
                    TouchGallerySerializable serializable = new TouchGallerySerializable();
                    List<String> list = new ArrayList<String>();
                    list.add(imagePath);
                    serializable.setItems(list);
                    serializable.setClickIndex(0);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("touchGalleryItems", serializable);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                }
            }
        });



    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-links the DragTopView each time the page returns to the foreground, since the visible
        // fragment may have changed.
        syncContentFragment();
    }

    /**
     * 初始化导航内容
     */
     public void initNavData() {
        // Every branch adds exactly two titles. The "my" pair is used on one's own page; otherwise
        // the loader's gender picks the pair (0 gives "his", 1 gives "her", anything else the
        // neutral pair), and the neutral pair is also used with no loader. The titles and
        // fragments are appended to the lists from onCreate, so each call adds two more tabs.
        if (isSelf) {
            titles.add(getResources().getString(R.string.my_posts));
            titles.add(getResources().getString(R.string.mine_live_title));
        } else {
            if (profileLoader != null) {
                if (profileLoader.getGender() == 0) {
                    titles.add(getResources().getString(R.string.his_posts));
                    titles.add(getResources().getString(R.string.his_live_title));
                } else if (profileLoader.getGender() == 1) {
                    titles.add(getResources().getString(R.string.her_posts));
                    titles.add(getResources().getString(R.string.her_live_title));
                } else {
                    titles.add(getResources().getString(R.string.other_posts));
                    titles.add(getResources().getString(R.string.other_live_title));
                }
            } else {
                titles.add(getResources().getString(R.string.other_posts));
                titles.add(getResources().getString(R.string.other_live_title));
            }
        }
        // Tab 0 becomes a QCFocusFragment for the viewed uid and every later tab a
        // ContentFragment. With two titles that yields the index 0 and index 1 layout that the
        // retry listener casts to. personParam must be non-null here.
        for (int i = 0; i < titles.size(); i++) {
            if (i == 0) {
                fragments.add(QCFocusFragment.newInstance(3, personParam.getViewerUid(), 1));
            } else {
                fragments.add(ContentFragment.newInstance(1,this, personParam));
            }
        }
        // Once the adapter is set, getCurrentFragment can return a fragment. The strip is bound
        // after the pager has its adapter, and the first tab is selected.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    /**
     * Asks the adapter for the item at the pager's current position and casts it to BaseFragment;
     * it returns null until initNavData has set the adapter.
     */
    final BaseFragment getCurrentFragment() {
        BaseFragment currentFragment = null;
        if (pagerAdapter != null) {
            currentFragment = (BaseFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
        }
        return currentFragment;
    }

    /**
     * Installs a fresh attach listener on the visible ContentFragment each time it is called. A
     * QCFocusFragment, or no fragment yet, leaves the DragTopView untouched.
     */
    final void syncContentFragment() {
        // 当前显示的是 ContentFragment 时，把它的 attach 状态同步给 DragTopView
        final Fragment fragment = getCurrentFragment();
        if (fragment != null && (fragment instanceof ContentFragment)) {
            ((ContentFragment) fragment).setOnAttachListener(new ContentFragment.OnAttachListener() {
                @Override
                public void onAttachChanged(boolean attached) {
                    // Checked again when the callback fires, because it can run later than the
                    // call that installed it.
                    if (dragTopView != null) {
                        dragTopView.setContentAttached(attached);
                    }
                }
            });
        }
    }

    /**
     * Each of these getters returns the view found in onCreate, so they return null if called
     * before setContentView and the lookups have run.
     */
    @Override
    public ImageView getPercenterBg() {
        return percenterBg;
    }

    @Override
    public ZSImageView getPercenterMask() {
        return percenterMask;
    }

    @Override
    public ZSImageView getPercenterHeadImg() {
        return headImg;
    }

    @Override
    public TextView getPercenterTitle() {
        return titleView;
    }

    @Override
    public ImageView getPercenterGender() {
        return genderIcon;
    }

    @Override
    public TextView getPercenterGrade() {
        return grade;
    }

    @Override
    public TextView getPercenterSignature() {
        return signature;
    }

    @Override
    public TextView getPercenterNick() {
        return nickname;
    }

    @Override
    public TextView getFocusCount() {
        return focusCount;
    }

    @Override
    public TextView getFollowCount() {
        return followCount;
    }

    @Override
    public void showEmptyError() {
        // The network state is refreshed first so the check reflects current connectivity. With no
        // network the net error is shown, otherwise the empty state.
        NetworkUtils.refreshNetworkState();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            statusView.showNetError();
        } else {
            statusView.showEmpty();
        }
    }

    /**
     * isLoading changes only together with the overlay, so it stays false if loadingView was never
     * created.
     */
    public void loading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            isLoading = true;
        }
    }

    @Override
    public void loadDone() {
        // Hides the overlay and clears isLoading so menu actions work again. It also hides any
        // empty or error status, so a successful reload after a retry removes the error view.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            isLoading = false;
        }
        if (statusView != null) statusView.hideStatus();
    }

    @Override
    public void showError() {
        // Always shows the network error, without the connectivity check that showEmptyError
        // makes.
        if (statusView != null) statusView.showNetError();
    }

    @Override
    public TextView getFocusView() {
        return attentionBtn;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public LinearLayout getTopView() {
        return topView;
    }

    public LinearLayout getContentView() {
        return contentView;
    }

    @Override
    public DragTopView getDragTopView() {
        return dragTopView;
    }

    @Override
    public void onClick(View v) {
        // Routes clicks for the three views registered with this listener in onCreate: back, menu
        // and follow.
        switch (v.getId()) {
            case R.id.percenter_backBtn:
                PersonalCenterActivity_priritor.this.onBackPressed();
                break;
            case R.id.percenter_menuBtn:
                if (popupMenu == null) {
                    popupMenu = new ActionMenu(PersonalCenterActivity_priritor.this);
                }
                // y is passed to ActionMenu.show with menuBtn as the anchor: 48dp plus the status
                // bar height minus space_12. For instance, if dip2px yields 96, the status bar is
                // 50 px and space_12 is 24 px, then y is 122.
                int y = DisplayUtils.dip2px(this, 48.0F) + StatusBarUtils.getStatusBarHeight(this)
                        - getResources().getDimensionPixelOffset(R.dimen.space_12);
                popupMenu.show(menuBtn, y);
                break;
            case R.id.percenter_attention:
                if (profileLoader != null) {
                    // The loader's current focus state is handed straight back to its changeFocus.
                    profileLoader.changeFocus(profileLoader.getFocusState());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1 is handled. A non-empty "ImModifyNoteName" replaces
        // the shown nickname, and for relation 2 it also sets the title with the same format used
        // on collapse.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:// 修改用户备注名
                    if (data != null) {
                        String modifyNoteName = data.getStringExtra("ImModifyNoteName");
                        if (StringUtils.isNotEmpty(modifyNoteName)) {
                            nickname.setText(modifyNoteName);
                            nickname.setVisibility(View.VISIBLE);
                            if (relation == 2) {
                                titleView.setText(String.format(getResources().getString(R.string.others_info_home), modifyNoteName));
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
