/*
 * Listener for long-press downloads of a media item and for position changes.
 */
package app.picker;

import com.luck.picture.lib.entity.LocalMedia;

public interface MediaActionListener {
    boolean onLongPressDownload(LocalMedia item);
    void onPositionChanged(int pos);
}
