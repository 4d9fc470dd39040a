/*
 * Builds its only view in code: a ViewPager whose adapter makes one ImageView per url, loads it
 * with Glide and removes it when the pager drops the page. startBrowserActivity packs the list and
 * the start index into the Intent. onCreate reads both back under the same keys.
 */
package com.base.appfragment.utils.choosepic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/** Shows the given images one page each, opening at the one at index. */
public class ImageBrowserActivity extends Activity {
    public static final String URLS = "urls";
    public static final String INDEX = "index";
    public ViewPager pager;

    public static void startBrowserActivity(Context context, ArrayList<String> urls, int index) {
        context.startActivity(new Intent(context, ImageBrowserActivity.class)
                .putStringArrayListExtra(URLS, urls).putExtra(INDEX, index));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the URLS extra, because getCount reads the list's size.
        ArrayList<String> urls = getIntent().getStringArrayListExtra(URLS);
        pager = new ViewPager(this);
        // ViewPager needs a view id to save and restore its state, and generateViewId supplies one
        // without a layout.
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a view matches
                // only its own page.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(ImageBrowserActivity.this);
                Glide.with(ImageBrowserActivity.this).load(urls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // This is set after the adapter, so there are pages to land on. A missing INDEX opens page
        // 0, and ViewPager clamps an index past the end to the last page.
        pager.setCurrentItem(getIntent().getIntExtra(INDEX, 0));
        setContentView(pager);
    }
}
