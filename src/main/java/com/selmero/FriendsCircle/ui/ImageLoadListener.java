/*
 * Adapts a Glide CustomTarget to ImageWatcher.LoadCallback, passing on load start, bitmap ready
 * and failure.
 */
package com.selmero.FriendsCircle.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import ch.ielse.view.imagewatcher.ImageWatcher;

/**
 * A Glide bitmap target that hands the picture to an ImageWatcher load callback.
 */
public class ImageLoadListener extends CustomTarget<Bitmap> {
    private final ImageWatcher.LoadCallback loadCallback;

    /**
     * Created without a size, CustomTarget asks Glide for the bitmap at its original size.
     */
    public ImageLoadListener(ImageWatcher.LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        loadCallback.onLoadStarted(placeholder);
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        loadCallback.onResourceReady(resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        loadCallback.onLoadFailed(errorDrawable);
    }

    /**
     * Nothing is passed on when Glide clears the target, so the callback is not told when the
     * bitmap goes away.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
