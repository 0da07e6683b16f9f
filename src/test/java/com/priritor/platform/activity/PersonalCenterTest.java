/*
 * Robolectric tests that drive the profile screen end to end through its views, touch events,
 * dialogs and started activities, while the test server is stopped and started as needed. setUp
 * runs Start.host before each test, and open launches the screen for a uid. Helpers read texts,
 * tap views, simulate drags and read the first row of a tab, and Start.settle runs after each
 * action so assertions see finished loads.
 */
package com.priritor.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tuita.sdk.ImService;
import com.zhihuan88.R;
import com.zhongsou.priritor.activity.TouchGalleryActivity;
import com.zhongsou.priritor.circle.model.PersonPageParam;
import com.zhongsou.priritor.im.RemarkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
    private PersonalCenterActivity_priritor screen;

    @Before
    public void setUp() throws Exception {
        Start.host(1, "2:红红,5:老五");
    }

    private void open(long uid) throws Exception {
        screen = Start.open(new Intent().putExtra("param_userId", uid));
    }

    /**
     * Joins each view's text with a trailing space and ends with the status view's showing flag,
     * so two ids give text like A B false.
     */
    private String text(int... ids) {
        String text = "";
        for (int id : ids) {
            text += ((TextView) view(id)).getText() + " ";
        }
        return text + screen.statusView.showing;
    }

    /**
     * Looks in the activity first and then in the popup menu's content, because menu items are not
     * in the activity's view tree. For the loading area it returns the first child, the status
     * message.
     */
    private View view(int id) {
        View view = screen.findViewById(id);
        view = view != null ? view : screen.popupMenu.getContentView().findViewById(id);
        return id == R.id.ll_data_loading ? ((ViewGroup) view).getChildAt(0) : view;
    }

    private void click(int id) throws Exception {
        view(id).performClick();
        Start.settle();
    }

    /**
     * Sends DOWN, MOVE and UP at 0, half and all of (dx, dy) from (250, 380), 50 ms apart: dy -200
     * gives y values 380, 280 and 180.
     */
    private void drag(View view, int dx, int dy) throws Exception {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 50 * i, actions[i], 250 + dx * i / 2, 380 + dy * i / 2, 0));
        }
        Start.settle();
    }

    /**
     * The page title, then the first row of that tab's list.
     */
    private String tab(int index) {
        ListView list = (ListView) screen.fragments.get(index).getView();
        return screen.viewPager.getAdapter().getPageTitle(index) + " " + list.getItemAtPosition(0);
    }

    @Test
    public void invokeOpensTheProfileAndChatFromTheChatReturnsToIt() throws Exception {
        // Opens profile 3, launches profile 2 through invoke, and checks the loaded fields;
        // tapping chat on that screen finishes it.
        open(3);
        PersonPageParam param = new PersonPageParam();
        param.setViewerUid(2);
        param.setFrom(3);
        PersonalCenterActivity_priritor.invoke(screen, param);
        screen = Start.open(shadowOf(screen).getNextStartedActivity());
        assertEquals("小红 Lv5 粉丝 1 + 关注 小红的主页 false", text(R.id.percenter_nickname, R.id.percenter_grade,
                R.id.percenter_follow_count, R.id.percenter_attention, R.id.percenter_title));
        assertTrue(screen.getPercenterGender().isShown() && screen.getPercenterHeadImg().getDrawable() != null);
        click(R.id.percenter_chat);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyAndUnreachableShowTheirMessageAndRetryLoads() throws Exception {
        // An intent without a uid and an unknown uid both end in the empty message; with the
        // server stopped the load fails, and after a restart, tapping the message loads the first
        // tab and hides the status.
        screen = Start.open(new Intent());
        assertEquals("暂无内容，点击重试 true", text(R.id.ll_data_loading));
        open(99);
        assertEquals("暂无内容，点击重试 true", text(R.id.ll_data_loading));
        AppServer.stop();
        open(2);
        assertEquals("网络错误，点击重试 true", text(R.id.ll_data_loading));
        AppServer.start(screen);
        click(R.id.ll_data_loading);
        assertEquals("她的帖子 小红的游记 false", tab(0) + " " + screen.statusView.showing);
    }

    @Test
    public void followShowsOnPullToRefreshAndUnfollowUndoesIt() throws Exception {
        // Two screens for the same uid: a follow made on the second shows on the first only after
        // that screen's refresh listener runs.
        open(2);
        PersonalCenterActivity_priritor other = screen;
        open(2);
        click(R.id.percenter_attention);
        screen = other;
        ((ArrayAdapter<?>) ((ListView) screen.fragments.get(0).getView()).getAdapter()).clear();
        // The first tab is cleared above, so its row can only come back from a reload. The refresh
        // listener is read by reflection from SwipeRefreshLayout's private mListener field and
        // called as a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.refreshLayout)).onRefresh();
        Start.settle();
        assertEquals("已关注 粉丝 2 false 她的帖子 小红的游记", text(R.id.percenter_attention, R.id.percenter_follow_count) + " " + tab(0));
        click(R.id.percenter_attention);
        assertEquals("+ 关注 粉丝 1 false", text(R.id.percenter_attention, R.id.percenter_follow_count));
    }

    @Test
    public void tabsSwitchBySwipeAndTapAndTheHeaderCollapsesAndExpands() throws Exception {
        open(3);
        // An upward drag of 200 px collapses the header, shows the title and disables
        // pull-to-refresh.
        drag(screen.dragTopView, 0, -200);
        assertEquals("COLLAPSED 路人甲的主页 true false", screen.dragTopView.getPanelState() + " " + screen.titleView.getText() + " "
                + screen.titleView.isShown() + " " + screen.refreshLayout.isEnabled());
        // With content detached, a downward drag must leave the panel collapsed.
        screen.dragTopView.setContentAttached(false);
        drag(screen.dragTopView, 0, 200);
        assertEquals("COLLAPSED", screen.dragTopView.getPanelState().name());
        ((ViewGroup) view(R.id.slidingtabstrip)).getChildAt(1).performClick();
        // Tapping the second tab switches the pager to page 1 and loads its list.
        Start.settle();
        assertEquals("1 TA的直播 路人甲的直播", screen.viewPager.getCurrentItem() + " " + tab(1));
        // The same downward drag now expands the header and hides the title.
        drag(screen.dragTopView, 0, 200);
        assertEquals("EXPANDED false", screen.dragTopView.getPanelState() + " " + screen.titleView.isShown());
        // A horizontal swipe on the pager goes back to the first tab.
        drag(screen.viewPager, 200, 0);
        assertEquals("0 TA的帖子 路人甲的帖子", screen.viewPager.getCurrentItem() + " " + tab(0));
    }

    @Test
    public void friendChatsStrangerAsksToBeFriendsAndBackCloses() throws Exception {
        // A friend's chat button opens chat with their uid, and back finishes the screen; for a
        // stranger the button is relabelled and queues a friend request instead.
        open(2);
        click(R.id.percenter_chat);
        assertEquals(2, shadowOf(screen).getNextStartedActivity().getLongExtra("uid", 0));
        click(R.id.percenter_backBtn);
        assertTrue(screen.isFinishing() && view(R.id.percenter_menuBtn).isShown());
        open(3);
        click(R.id.percenter_chat);
        assertEquals("添加好友 false [3]", text(R.id.percenter_chat) + " " + ImService.requests);
    }

    @Test
    public void menuSendsCardRenamesAndDeletesOnceLoaded() throws Exception {
        open(2);
        // While the screen is loading, menu actions do nothing, so no dialog appears until
        // loadDone.
        screen.loading();
        click(R.id.percenter_im_menu_send);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        screen.loadDone();
        click(R.id.percenter_im_menu_send);
        // Item 1 is the second name in the dialog, and the queued card pairs its uid with profile
        // 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("[5, 2]", Arrays.toString(ImService.cards.get(0)));
        click(R.id.percenter_im_menu_rename);
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The remark screen is built from the captured intent and its result is fed back to the
        // profile, as a real round trip would do.
        Activity remark = Robolectric.buildActivity(RemarkActivity.class, request).setup().get();
        ((EditText) remark.findViewById(android.R.id.edit)).setText("阿红");
        remark.findViewById(android.R.id.button1).performClick();
        shadowOf(screen).receiveResult(request, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        assertEquals("阿红 阿红的主页 false 阿红", text(R.id.percenter_nickname, R.id.percenter_title) + " " + ImService.friends.get(2L));
        click(R.id.percenter_im_menu_del);
        // Confirming the delete removes friend 2 and closes the profile.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.settle();
        assertTrue(!ImService.friends.containsKey(2L) && screen.isFinishing());
    }

    @Test
    public void headImageOpensTheGalleryShowingIt() throws Exception {
        open(2);
        click(R.id.percenter_head_img);
        // The gallery is started from the intent that the head-image tap produced.
        Activity gallery = Robolectric.buildActivity(TouchGalleryActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        Start.settle();
        ViewGroup pager = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        // Page 0 has a drawable once settle has let its image load finish.
        assertTrue(((ImageView) pager.getChildAt(0)).getDrawable() != null);
    }
}
