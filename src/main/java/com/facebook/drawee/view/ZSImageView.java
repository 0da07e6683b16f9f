/*
 * An ImageView that loads its picture from a URL: it fetches the bytes through NetworkUtils.get
 * and decodes them into a bitmap when the callback runs.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import network.NetworkUtils;

public class ZSImageView extends ImageView {
    public ZSImageView(Context context) {
        super(context);
    }

    public ZSImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        NetworkUtils.get(url, new NetworkUtils.Callback() {
            @Override
            public void done(byte[] body) {
                // NetworkUtils posts done to the main thread, so setting the bitmap here is done
                // on the UI thread; a failed fetch gives null and the current image stays.
                if (body != null) {
                    setImageBitmap(BitmapFactory.decodeByteArray(body, 0, body.length));
                }
            }
        });
    }
}
