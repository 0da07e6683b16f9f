package com.zhongsou.priritor.im.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.tuita.sdk.ChatActivity;
import com.tuita.sdk.ImService;
import com.zhongsou.priritor.im.RemarkActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user's friend actions, through the IM service.
 */
public class ImUtils {
    /** 2 for a friend of the signed-in user, 3 for anyone else. */
    public static int getFriendRelation(long uid) {
        return ImService.getInstance().friends.containsKey(uid) ? 2 : 3;
    }

    public static void startChat(Context context, long uid) {
        context.startActivity(new Intent(context, ChatActivity.class).putExtra("uid", uid));
    }

    public static void addFriend(Context context, long uid) {
        ImService.getInstance().requests.add(uid);
        Toast.makeText(context, "好友请求已发送", Toast.LENGTH_SHORT).show();
    }

    /** Asks which friend to send the card of uid to, and sends it. */
    public static void sendCard(Context context, final long uid) {
        final Map<Long, String> friends = ImService.getInstance().friends;
        final List<Long> ids = new ArrayList<Long>(friends.keySet());
        String[] names = new String[ids.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = friends.get(ids.get(i));
        }
        new AlertDialog.Builder(context).setTitle("发送名片给").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ImService.getInstance().cards.add(new long[]{ids.get(which), uid});
            }
        }).show();
    }

    /** Opens the remark screen; it returns ImModifyNoteName for request code 1. */
    public static void modifyRemark(Activity activity, long uid) {
        activity.startActivityForResult(new Intent(activity, RemarkActivity.class).putExtra("uid", uid), 1);
    }

    /** Asks, deletes the friend and closes the activity. */
    public static void deleteFriend(final Activity activity, final long uid, int from) {
        new AlertDialog.Builder(activity).setMessage("确定删除该好友吗？").setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ImService.getInstance().friends.remove(uid);
                        ImService.getInstance().deleted.add(uid);
                        activity.finish();
                    }
                }).show();
    }
}
