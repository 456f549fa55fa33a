// Stand-in for Aurora IMUI (cn.jiguang.imui:messagelist): the app-supplied image loader the rows call; not the real library.
package cn.jiguang.imui.commons;

import android.widget.ImageView;

public interface ImageLoader {

    void loadAvatarImage(ImageView avatarImageView, String string);

    void loadImage(ImageView imageView, String string);

    void loadVideo(ImageView imageCover, String uri);
}
