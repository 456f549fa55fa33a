/*
 * Opens a preview of a single media item, or launches the picker with limits on count, type,
 * selection mode and file size, plus an album, a camera toggle, preselected items and a
 * useOriginal flag.
 */
package app.picker;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public interface PickerLauncher {
    void openPreview(Context context, LocalMedia item);
    void launch(Context context,int maxCount,int mediaType,int selectionMode,long maxFileSize,String album,boolean showCamera,ArrayList<LocalMedia> selectedItems,boolean useOriginal);
}
