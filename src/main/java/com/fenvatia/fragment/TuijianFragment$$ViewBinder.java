/*
 * Binds TuijianFragment's card stack and its like and dislike buttons. The constructor looks up
 * each view by id and casts it into the fragment's field. For both buttons it installs a click
 * listener that forwards to the fragment's single onClick, which tells them apart by id. The found
 * button views are also kept in this binding. unbind drops only the fragment reference; the fields
 * and listeners stay as set.
 */
package com.fenvatia.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.haboo.gihbbu.R;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TuijianFragment$$ViewBinder<T extends TuijianFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new TuijianFragmentBinding<>(target, finder, source);
    }

    protected static class TuijianFragmentBinding<T extends TuijianFragment> implements Unbinder {
        protected T target;

        private View likeView;
        private View dislikeView;


        protected TuijianFragmentBinding(final T target, Finder finder, Object source) {
            this.target = target;

            target.mSwipeFlingAdapterView = finder.findRequiredViewAsType(source, R.id.fragment_fate_SwipeView, "field 'mSwipeFlingAdapterView'", SwipeFlingAdapterView.class);

            // The description names both the field and the handler, so a missing view reports
            // which binding needed it.
            View dislikeView = finder.findRequiredView(source, R.id.fragment_fate_dislike, "field 'mIvDislike' and method 'onClick'");
            target.mIvDislike = finder.castView(dislikeView, R.id.fragment_fate_dislike, "field 'mIvDislike'");
            this.dislikeView = dislikeView;
            // ButterKnife's debouncing listener ignores further clicks until the main thread runs
            // the reset it posts after each handled click, so a rapid double tap reaches onClick
            // once.
            this.dislikeView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });

            View likeView = finder.findRequiredView(source, R.id.fragment_fate_like, "field 'mIvLike' and method 'onClick'");
            target.mIvLike = finder.castView(likeView, R.id.fragment_fate_like, "field 'mIvLike'");
            this.likeView = likeView;
            // Same forwarding as for the dislike button; onClick switches on the view id to tell
            // the two apart.
            this.likeView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
        }

        @Override
        public void unbind() {
            target = null;
        }
    }
}
