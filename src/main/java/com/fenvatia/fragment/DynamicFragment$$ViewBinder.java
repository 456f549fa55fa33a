/*
 * Fills DynamicFragment's view fields with views looked up in its layout. bind returns a
 * FragmentUnbinder, and that constructor does every lookup at once, so all the fields are set
 * before bind returns. unbind only drops the unbinder's own reference to the fragment and leaves
 * the fragment's fields as they are.
 */
package com.fenvatia.fragment;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import butterknife.Unbinder;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.haboo.gihbbu.R;
import com.selmero.FriendsCircle.widgets.fullScreenVideo;

/**
 * The type bound keeps bind working for DynamicFragment subclasses, because every field it fills
 * is declared on DynamicFragment.
 */
public class DynamicFragment$$ViewBinder<T extends DynamicFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new FragmentUnbinder<>(target, finder, source);
    }

    protected static class FragmentUnbinder<T extends DynamicFragment> implements Unbinder {
        protected T target;

        protected FragmentUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup is required, so a view missing from the layout or of another type stops
            // binding with an error that names the field from this description.
            target.mImageWatcher = finder.findRequiredViewAsType(source, R.id.image_watcher, "field 'mImageWatcher'", ImageWatcher.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
            target.mSwipeRefreshLayout =  finder.findRequiredViewAsType(source, R.id.swpie_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
            target.comment_linear =  finder.findRequiredViewAsType(source, R.id.comment_linear, "field 'comment_linear'", LinearLayout.class);
            target.empty_view =  finder.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
            target.main_LinearLayout = finder.findRequiredViewAsType(source, R.id.main_LinearLayout, "field 'main_LinearLayout'", LinearLayout.class);
            target.main_lin = finder.findRequiredViewAsType(source, R.id.main_lin, "field 'main_lin'", RelativeLayout.class);
            target.comment_EditText =  finder.findRequiredViewAsType(source, R.id.comment_EditText, "field 'comment_EditText'", EditText.class);
            target.comment_Button =  finder.findRequiredViewAsType(source, R.id.comment_Button, "field 'comment_Button'", Button.class);
            // This id comes from a separate R class rather than the app's own, but the view must
            // still be in the same inflated layout as the others.
            target.videoview_video =  finder.findRequiredViewAsType(source, cn.jiguang.imui.R.id.videoview_video, "field 'videoview_video'", fullScreenVideo.class);

        }

        @Override
        public void unbind() {
            // Only this reference is cleared; the views already stored on the fragment stay
            // assigned.
            target = null;
        }
    }
}
