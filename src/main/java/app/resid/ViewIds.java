/*
 * Holds view ids as constants read from the generated R class, so screens can find their views
 * through one holder. Each value equals its R.id counterpart, so it can be passed straight to
 * findViewById.
 */
package app.resid;

import com.haboo.gihbbu.R;

/**
 * View ids of the moments screens (publish, my posts, emoji panel).
 */
public final class ViewIds {
    /**
     * Never instantiated; the class only carries the static ids.
     */
    private ViewIds() {
    }

    public static final int back = R.id.back;
    public static final int content = R.id.content;
    public static final int toolbar = R.id.toolbar;
    public static final int videoview_video = R.id.videoview_video;
    public static final int loadingimage = R.id.loadingimage;
    public static final int play_video = R.id.play_video;
    public static final int PhotosView = R.id.PhotosView;
    public static final int fabiao = R.id.fabiao;
    public static final int image_watcher = R.id.image_watcher;
    public static final int recycler_view = R.id.recycler_view;
    public static final int swpie_refresh_layout = R.id.swpie_refresh_layout;
    public static final int comment_linear = R.id.comment_linear;
    public static final int main_lin = R.id.main_lin;
    public static final int comment_EditText = R.id.comment_EditText;
    public static final int comment_Button = R.id.comment_Button;
    public static final int no_msg = R.id.no_msg;
    public static final int emoji_panel_view = R.id.emoji_panel_view;
    public static final int show = R.id.show;
}
