// Stand-in for ImageWatcher 1.0.x (ch.ielse.view.imagewatcher, iielse): a full-screen pager over the tapped picture
// and its group; pictures come from the app's Loader; tap closes, long press reports; not the real library.
package ch.ielse.view.imagewatcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ImageWatcher extends FrameLayout {

    /** Loads one picture for the watcher. */
    public interface Loader {
        void load(Context context, String url, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Bitmap resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, String url, int pos);
    }

    private final ViewPager pager;
    private final TextView indexTv;
    private Loader loader;
    private OnPictureLongPressListener longPressListener;
    private int errorImageRes;
    private SparseArray<ImageView> groupList;
    private List<String> urlList;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexTv = new TextView(context);
        indexTv.setTextColor(0xFFFFFFFF);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) (16 * context.getResources().getDisplayMetrics().density);
        addView(indexTv, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        setVisibility(GONE);
    }

    public void setLoader(Loader l) {
        loader = l;
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        longPressListener = listener;
    }

    /** Picture shown when the Loader reports a failure without a drawable of its own. */
    public void setErrorImageRes(int resErrorImage) {
        errorImageRes = resErrorImage;
    }

    /** Height of a translucent status bar, kept clear above the index text. */
    public void setTranslucentStatus(int statusBarHeight) {
        ((LayoutParams) indexTv.getLayoutParams()).topMargin =
                statusBarHeight + (int) (16 * getResources().getDisplayMetrics().density);
        indexTv.requestLayout();
    }

    /**
     * @param i              the tapped picture; it must be one of imageGroupList's values
     * @param imageGroupList the pictures of its group by position (their drawables show while loading)
     * @param urlList        the full-size urls, by the same positions
     */
    public void show(ImageView i, SparseArray<ImageView> imageGroupList, final List<String> urlList) {
        if (loader == null) {
            throw new NullPointerException("please invoke `setLoader` first [loader == null]");
        }
        if (i == null || imageGroupList == null || urlList == null || imageGroupList.size() < 1
                || urlList.size() < imageGroupList.size()) {
            throw new IllegalArgumentException("error params: i=" + i + " imageGroupList="
                    + (imageGroupList == null ? "null" : imageGroupList.size()) + " urlList="
                    + (urlList == null ? "null" : urlList.size()));
        }
        int index = imageGroupList.indexOfValue(i);
        if (index < 0) {
            throw new IllegalArgumentException("the clicked ImageView is not in imageGroupList");
        }
        int position = imageGroupList.keyAt(index);
        this.groupList = imageGroupList;
        this.urlList = urlList;
        pager.setAdapter(new Pages());
        pager.setCurrentItem(position, false);
        showIndex(position);
        setVisibility(VISIBLE);
        bringToFront();
    }

    /** Closes the watcher if it is open. @return true if it was open (the back press is used up) */
    public boolean handleBackPressed() {
        if (getVisibility() == VISIBLE) {
            close();
            return true;
        }
        return false;
    }

    private void close() {
        setVisibility(GONE);
        pager.setAdapter(null);
    }

    private void showIndex(int position) {
        indexTv.setText(urlList == null || urlList.size() < 2 ? "" : (position + 1) + " / " + urlList.size());
    }

    private class Pages extends PagerAdapter {

        @Override
        public int getCount() {
            return urlList == null ? 0 : urlList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Each page is a plain ImageView with a click and long-click listener. This stub has
            // no pinch zoom, drag-to-close or opening animation from the thumbnail, which the
            // library provides.
            final ImageView page = new ImageView(container.getContext());
            page.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageView thumb = groupList.get(position);
            if (thumb != null && thumb.getDrawable() != null) {
                page.setImageDrawable(thumb.getDrawable());
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
            page.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longPressListener != null) {
                        longPressListener.onPictureLongPress(page, urlList.get(position), position);
                    }
                    return true;
                }
            });
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            loader.load(container.getContext(), urlList.get(position), new LoadCallback() {
                @Override
                public void onResourceReady(Bitmap resource) {
                    page.setImageBitmap(resource);
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    if (placeholder != null && page.getDrawable() == null) {
                        page.setImageDrawable(placeholder);
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    if (errorDrawable != null) {
                        page.setImageDrawable(errorDrawable);
                    } else if (errorImageRes != 0) {
                        page.setImageResource(errorImageRes);
                    }
                }
            });
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
