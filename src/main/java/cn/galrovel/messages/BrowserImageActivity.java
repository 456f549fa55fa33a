/*
 * Builds a full-screen image pager from intent extras. An inline PagerAdapter creates one
 * ImageView per path and loads it with Glide, and a page listener keeps an "n/total" counter in
 * step with the shown page. The start page is where the tapped message id sits in the id list,
 * which is why the two lists have to line up.
 */
package cn.galrovel.messages;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import cn.galrovel.R;

/**
 * Shows the pictures of a conversation one page each, starting at the tapped one. Extras:
 * "pathList" (local paths or URLs), "idList" (their message ids, same order) and "msgId" (the
 * tapped message). A tap on a picture closes the screen.
 */
public class BrowserImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_image);
        final ArrayList<String> paths = getIntent().getStringArrayListExtra("pathList");
        ArrayList<String> ids = getIntent().getStringArrayListExtra("idList");
        String msgId = getIntent().getStringExtra("msgId");
        // With nothing to show, the screen closes before any view is touched.
        if (paths == null || paths.isEmpty()) {
            finish();
            return;
        }
        final TextView index = findViewById(R.id.img_browser_index);
        ViewPager pager = findViewById(R.id.img_browser_viewpager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is the ImageView returned by instantiateItem, so identity is
                // the match test.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide is tied to this activity, so its requests end with the activity; the
                // placeholder shows while the picture loads.
                Glide.with(BrowserImageActivity.this).load(paths.get(position))
                        .apply(new RequestOptions().placeholder(R.drawable.aurora_picture_not_found))
                        .into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes a page the pager no longer keeps, so off-screen views are not kept
                // alive.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: position 0 of 5 pictures shows "1/5".
                index.setText((position + 1) + "/" + paths.size());
            }
        });
        // indexOf gives -1 when the id is absent. Example: ids [a, b, c] with msgId b start at
        // page 1, and the counter shows "2/3".
        int start = ids != null && msgId != null ? ids.indexOf(msgId) : -1;
        // The upper check also covers an id list that is longer than the path list.
        if (start < 0 || start >= paths.size()) {
            start = 0;
        }
        // false skips the scroll animation. For start 0 the page does not change and no
        // onPageSelected arrives, so the next line sets the counter by hand.
        pager.setCurrentItem(start, false);
        index.setText((start + 1) + "/" + paths.size());
    }
}
