/*
 * Shows a swipeable full-screen gallery of image URLs passed in a serialized extra, opening at the
 * tapped image. Each page is a ZSImageView created when the pager needs it, which loads its own
 * URL and is removed again when the pager drops that page.
 */
package com.zhongsou.priritor.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.ZSImageView;
import com.zhongsou.priritor.bases.BaseActivity;
import com.zhongsou.priritor.module.TouchGallerySerializable;

public class TouchGalleryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The touchGalleryItems extra must be present; without it gallery is null and getCount
        // throws.
        final TouchGallerySerializable gallery = (TouchGallerySerializable) getIntent().getSerializableExtra("touchGalleryItems");
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return gallery.getItems().size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the view itself, so a plain identity check matches them.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ZSImageView image = new ZSImageView(container.getContext());
                image.setImageUrl(gallery.getItems().get(position));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The current item is set after the adapter is attached, so the pager has pages to select.
        pager.setCurrentItem(gallery.getClickIndex());
        setContentView(pager);
    }
}
