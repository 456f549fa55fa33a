// Stand-in for PictureSelector 3.0.x (com.luck.picture.lib): entry point of the media picker; not the real library.
package com.luck.picture.lib.basic;

import android.content.Context;

public final class PictureSelector {

    private final Context context;

    private PictureSelector(Context context) {
        this.context = context;
    }

    /** The context must be (or wrap) a FragmentActivity. */
    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    /** @param selectMimeType SelectMimeType.ofAll() / ofImage() / ofVideo() / ofAudio() */
    public PictureSelectionModel openGallery(int selectMimeType) {
        return new PictureSelectionModel(context, selectMimeType);
    }
}
