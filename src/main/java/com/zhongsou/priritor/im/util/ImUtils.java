/*
 * Friend actions on the in-memory collections of ImService: each helper reads or changes those
 * collections, or starts another screen. The friends map is keyed by uid and holds display names.
 */
package com.zhongsou.priritor.im.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.tuita.sdk.ChatActivity;
import com.tuita.sdk.ImService;
import com.zhongsou.priritor.im.RemarkActivity;

public class ImUtils {
    public static int getFriendRelation(long uid) {
        // ProfileLoader sets its page title only when given relation 2, the value returned here
        // for a uid in the friends map.
        return ImService.friends.containsKey(uid) ? 2 : 3;
    }

    public static void startChat(Context context, long uid) {
        context.startActivity(new Intent(context, ChatActivity.class).putExtra("uid", uid));
    }

    public static void addFriend(Context context, long uid) {
        ImService.requests.add(uid);
    }

    public static void sendCard(Context context, final long uid) {
        // The dialog label at index which is matched to ids[which], which relies on keySet and
        // values listing the entries in the same order.
        final Long[] ids = ImService.friends.keySet().toArray(new Long[0]);
        new AlertDialog.Builder(context).setTitle("发送名片给").setItems(ImService.friends.values().toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each card is queued as {recipient uid, uid on the card}; in the test, picking
                // item 1 on profile 2 queues [5, 2].
                ImService.cards.add(new long[]{ids[which], uid});
            }
        }).show();
    }

    public static void modifyRemark(Activity activity, long uid) {
        // Request code 1; RemarkActivity sends back the new name under ImModifyNoteName.
        activity.startActivityForResult(new Intent(activity, RemarkActivity.class).putExtra("uid", uid), 1);
    }

    public static void deleteFriend(final Activity activity, final long uid, int from) {
        new AlertDialog.Builder(activity).setMessage("确定删除该好友吗？").setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button removes the friend and then closes the calling
                        // screen; cancel only dismisses the dialog.
                        ImService.friends.remove(uid);
                        activity.finish();
                    }
                }).show();
    }
}
