package com.fenvatia.fragment;

import android.view.View;
import android.widget.ImageView;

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

            target.mSwipeFlingAdapterView = finder.d(source, R.id.fragment_fate_SwipeView, "field 'mSwipeFlingAdapterView'", SwipeFlingAdapterView.class);

            View dislikeView = finder.c(source, R.id.fragment_fate_dislike, "field 'mIvDislike' and method 'onClick'");
            target.mIvDislike = (ImageView) finder.a(dislikeView, R.id.fragment_fate_dislike, "field 'mIvDislike'");
            this.dislikeView = dislikeView;
            this.dislikeView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void a(View view) {
                    target.onClick(view);
                }
            });

            View likeView = finder.c(source, R.id.fragment_fate_like, "field 'mIvLike' and method 'onClick'");
            target.mIvLike = (ImageView) finder.a(likeView, R.id.fragment_fate_like, "field 'mIvLike'");
            this.likeView = likeView;
            this.likeView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void a(View view) {
                    target.onClick(view);
                }
            });
        }

    }
}
