/*
 * Callback fired when the user picks a media folder, with its list index.
 */
package app.picker;

import com.luck.picture.lib.entity.LocalMediaFolder;

public interface FolderSelectListener {
    void onFolderSelected(int index, LocalMediaFolder folder);
}
