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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import server.AppServer;

/**
 * The start, doing the host's part: starts the stand-in server, signs in -Dme, hands the IM
 * stand-in the friends -Dfriends=uid:remark,..., opens the profile of -Duid, lets it load, prints
 * what it shows and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        AppServer.start(RuntimeEnvironment.getApplication());
        UserManager.getInstance().setUser(new User(Long.getLong("me", 1), "1"));
        for (String friend : System.getProperty("friends", "").split(",")) {
            if (friend.contains(":")) {
                ImService.getInstance().friends.put(Long.valueOf(friend.split(":")[0]), friend.split(":")[1]);
            }
        }
        Intent intent = new Intent().putExtra("param_userId", Long.getLong("uid", 0));
        PersonalCenterActivity_priritor screen = Robolectric.buildActivity(PersonalCenterActivity_priritor.class, intent).setup().get();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = screen.getWindow().getDecorView();
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
        System.out.println("screenshot: target/screen.png");
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
