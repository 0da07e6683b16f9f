/*
 * Opens PersonalCenterActivity_priritor under Robolectric with native graphics, backed by a local
 * server and an in-memory friend list, then prints every visible text on the screen and saves a
 * PNG of the rendered window. host must run before open, so that the server and the signed-in user
 * exist when the activity starts. settle then gives background work time to finish and post its
 * results before anything is printed or drawn. The system properties me, friends and uid choose
 * the viewer, their friends and the profile shown.
 */
package com.priritor.platform.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuita.sdk.ImService;
import com.zhongsou.priritor.module.User;
import com.zhongsou.priritor.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import server.AppServer;

/**
 * The start (see the README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    static void host(long me, String friends) throws Exception {
        AppServer.start(RuntimeEnvironment.getApplication());
        UserManager.getInstance().setUser(new User(me, "1"));
        // friends is a comma-separated list of id:remark pairs, so "2:Ann,3:Bo" stores 2→Ann and
        // 3→Bo. Entries without a colon, including the empty default, are skipped. "5:a:b" stores
        // only "a". A non-numeric id throws NumberFormatException.
        for (String friend : friends.split(",")) {
            if (friend.contains(":")) {
                ImService.friends.put(Long.valueOf(friend.split(":")[0]), friend.split(":")[1]);
            }
        }
    }

    static void settle() throws Exception {
        // Forty rounds of 25 ms real sleep plus 100 ms of looper time give about one second of
        // wall time and four seconds on the simulated clock.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static PersonalCenterActivity_priritor open(Intent intent) throws Exception {
        PersonalCenterActivity_priritor screen = Robolectric.buildActivity(PersonalCenterActivity_priritor.class, intent).setup().get();
        settle();
        return screen;
    }

    @Test
    public void start() throws Exception {
        // The defaults are viewer 1, no friends and profile uid 0.
        host(Long.getLong("me", 1), System.getProperty("friends", ""));
        View root = open(new Intent().putExtra("param_userId", Long.getLong("uid", 0))).getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out size. createBitmap throws if that size is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
    }

    /**
     * Walks the tree depth-first in child order. isShown also checks ancestors, so text inside
     * hidden groups is not printed.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        // The instanceof test in the loop condition makes non-group views run zero iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
