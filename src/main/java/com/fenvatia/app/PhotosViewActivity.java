/*
 * Reads the url list and the start index from the extras and gives the list to an inner
 * PagerAdapter that makes one ImageView per page. The counter text follows the pages through
 * onPageSelected, plus one direct call for the first page. photoList is shared by the adapter and
 * showIndex, so it is assigned before setAdapter.
 */
package com.fenvatia.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.haboo.gihbbu.R;
import com.fenvatia.base.BaseActivity;

import java.util.ArrayList;

/**
 * Full-screen photo viewer: pages through the "photolist" extra (image urls), starting at
 * "position", with "n/total" on top. Tapping a photo closes the viewer.
 */
public class PhotosViewActivity extends BaseActivity {
    @BindView(R.id.photos_viewpager)
    ViewPager photos_viewpager;
    @BindView(R.id.photos_index)
    TextView photos_index;

    /**
     * Starts empty, so a missing extra gives a pager with zero pages and a blank counter instead
     * of a null list.
     */
    ArrayList<String> photoList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photos_view;
    }

    @Override
    protected void initViews() {
        int position = 0;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Only a non-null list replaces the empty default; a missing key keeps the pager at
            // zero pages.
            if (extras.getStringArrayList("photolist") != null) {
                photoList = extras.getStringArrayList("photolist");
            }
            position = extras.getInt("position", 0);
        }
        photos_viewpager.setAdapter(new PhotoPagerAdapter());
        photos_viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // ViewPager keeps the start page within the list.
        photos_viewpager.setCurrentItem(position, false);
        // The index shown is read back from the pager, so it is the page the pager actually
        // settled on. When the start is page 0 the item does not change and no page event fires,
        // so this call is what fills the counter. Example: position 2 of 5 photos shows "3/5".
        showIndex(photos_viewpager.getCurrentItem());
    }

    private void showIndex(int position) {
        // With no photos the counter is blank rather than showing "1/0".
        if (photoList.isEmpty()) {
            photos_index.setText("");
        } else {
            // Positions start at zero, so page 0 of 4 photos shows "1/4".
            photos_index.setText((position + 1) + "/" + photoList.size());
        }
    }

    class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photoList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotosViewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide loads the image asynchronously, and a url that fails to load shows the error
            // image instead.
            Glide.with(PhotosViewActivity.this).load(photoList.get(position)).error(R.mipmap.rc_image_error)
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The view is added to the container here and removed in destroyItem. isViewFromObject
            // works because the key returned is this same view.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
