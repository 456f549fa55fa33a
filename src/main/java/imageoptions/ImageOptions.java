package imageoptions;

import com.bumptech.glide.request.RequestOptions;
import com.haboo.gihbbu.R;

/**
 * Glide request options shared by the image rows: a grey placeholder while loading, the
 * error picture on failure, and for avatars the default face of the user's sex ("1" = female).
 */
public class ImageOptions {

    public static final RequestOptions DEFAULT = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.ps_image_placeholder)
            .error(R.mipmap.rc_image_error);

    /** Photos load the same way as the rows' other images. */
    public static final RequestOptions PHOTO = DEFAULT;

    public static RequestOptions forGender(String gender) {
        // Anything but "1", null included, gets the other face.
        int face = "1".equals(gender) ? R.drawable.ic_reg_nv : R.drawable.ic_reg_nan;
        // A new instance per call; the face shows while loading and on failure.
        return new RequestOptions().centerCrop().placeholder(face).error(face);
    }
}
