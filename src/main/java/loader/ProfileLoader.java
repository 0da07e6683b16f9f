/*
 * Loads a user's profile from the server and pushes it into a PercenterView, and also sends follow
 * or unfollow requests that reply with the updated profile. Both entry points build a path that
 * ends in the viewed uid and the current viewer id, fetch it through NetworkUtils, and parse the
 * reply as properties text. A non-empty reply replaces the stored profile and refreshes every
 * field; a null reply shows the error state and an empty one the empty state. The getters read the
 * last good profile and return defaults until one has loaded.
 */
package loader;

import android.content.Context;
import android.view.View;

import com.priritor.platform.view.PercenterView;
import com.zhihuan88.R;
import com.zhongsou.priritor.circle.model.PersonPageParam;
import com.zhongsou.priritor.module.User;
import com.zhongsou.priritor.utils.UserManager;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import network.NetworkUtils;

public class ProfileLoader {
    private final PercenterView view;
    private final PersonPageParam param;
    private final int relation;
    /**
     * Replaced whole and never merged, so a failed or empty reply keeps the last good values.
     */
    private Properties profile = new Properties();
    /**
     * Makes initNavData run only once per loader, after the first successful load.
     */
    private boolean navDone;

    public ProfileLoader(PercenterView view, PersonPageParam param, int relation, int from) {
        this.view = view;
        this.param = param;
        this.relation = relation;
    }

    public void requestData(int requestCode) {
        load("profile?uid=");
    }

    public void changeFocus(int focusState) {
        // Asks for the opposite state: focusState 1 sends state=0. For uid 2 and viewer 9 the path
        // becomes follow?state=0&uid=2&viewer=9.
        load("follow?state=" + (1 - focusState) + "&uid=");
    }

    private void load(String path) {
        // Without a param no request is sent, and the view goes straight to its empty state.
        if (param == null) {
            view.loadDone();
            view.showEmptyError();
            return;
        }
        // Any view of the screen gives a Context for string resources and the server URL.
        final Context context = view.getPercenterNick().getContext();
        User user = UserManager.getInstance().getUser();
        // With no current user, the viewer id sent is 0.
        path += param.getViewerUid() + "&viewer=" + (user == null ? 0 : user.userId());
        NetworkUtils.get(NetworkUtils.url(context, path), new NetworkUtils.Callback() {
            @Override
            public void done(byte[] body) {
                view.loadDone();
                // Loading indicators are stopped for every outcome, before the body is checked.
                view.getRefreshLayout().setRefreshing(false);
                if (body == null) {
                    view.showError();
                    return;
                }
                Properties answer = new Properties();
                try {
                    // The body is read as properties text, one key=value pair per line, such as
                    // gender=1.
                    answer.load(new StringReader(new String(body, StandardCharsets.UTF_8)));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A reply with no properties, such as an empty body, counts as empty rather than
                // failed.
                if (answer.isEmpty()) {
                    view.showEmptyError();
                } else {
                    profile = answer;
                    show(context);
                }
            }
        });
    }

    private void show(Context context) {
        int gender = getGender();
        view.getPercenterNick().setText(getNickname());
        view.getPercenterHeadImg().setImageUrl(getHeadImage());
        // Gender 0 shows the male icon and any other value the female icon, but the icon is
        // visible only for 0 or 1, so the default -1 hides it.
        view.getPercenterGender().setImageResource(gender == 0 ? R.drawable.ic_male : R.drawable.ic_female);
        view.getPercenterGender().setVisibility(gender == 0 || gender == 1 ? View.VISIBLE : View.GONE);
        view.getPercenterGrade().setText(profile.getProperty("grade"));
        view.getPercenterSignature().setText(profile.getProperty("signature"));
        // A missing focus or fans key shows as the text null after the label, because string
        // concatenation turns null into that text.
        view.getFocusCount().setText("关注 " + profile.getProperty("focus"));
        view.getFollowCount().setText("粉丝 " + profile.getProperty("fans"));
        // followed=1 shows the followed label; any other value, including a missing key, shows the
        // follow prompt.
        view.getFocusView().setText(getFocusState() == 1 ? "已关注" : "+ 关注");
        if (relation == 2) {
            // The others_info_home string is formatted with the nickname.
            view.getPercenterTitle().setText(String.format(context.getString(R.string.others_info_home), getNickname()));
        }
        if (!navDone) {
            navDone = true;
            view.initNavData();
        }
    }

    public String getHeadImage() {
        return profile.getProperty("head", "");
    }

    public int getGender() {
        // A missing key gives -1, which hides the gender icon; a non-numeric value makes parseInt
        // throw NumberFormatException.
        return Integer.parseInt(profile.getProperty("gender", "-1"));
    }

    public String getNickname() {
        return profile.getProperty("nickname", "");
    }

    public int getFocusState() {
        // A missing key counts as not followed (0); a non-numeric value makes parseInt throw.
        return Integer.parseInt(profile.getProperty("followed", "0"));
    }
}
