/*
 * Callback fired when a media item is clicked, with its fragment and screen mode.
 */
package app.picker;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

public interface MediaPreviewListener {
    void onMediaClick(Fragment fragment,LocalMedia item,int screenMode);
}
