package com.zhongsou.priritor.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.ZSImageView;
import com.zhongsou.priritor.bases.BaseActivity;
import com.zhongsou.priritor.module.TouchGallerySerializable;

/**
 * Shows the images of touchGalleryItems, one a page, starting at its clickIndex.
 */
public class TouchGalleryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TouchGallerySerializable gallery = (TouchGallerySerializable) getIntent().getSerializableExtra("touchGalleryItems");
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return gallery.getItems().size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ZSImageView image = new ZSImageView(TouchGalleryActivity.this);
                image.setImageUrl(gallery.getItems().get(position));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(gallery.getClickIndex());
        setContentView(pager);
    }
}
