package com.selmero.FriendsCircle.listener;

import android.view.View;

/**
 * Clicks in the photo grid of the publish screen (PhotoGridAdapter). "+" is the add tile.
 */
public interface PhotoItemListener {

    /** A tile was tapped; path is its photo, or "+" for the add tile. */
    void onItemClick(String path);

    /** The remove mark of a photo tile was tapped; view is the tile. */
    void onRemoveClick(View view, String path);

    /** The picture of a photo tile was tapped. */
    void onImageClick(String imagePath);
}
