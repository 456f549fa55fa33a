// Stand-in for Aurora IMUI (cn.jiguang.imui:chatinput): a strip of the newest photos and videos on the device
// (MediaStore); tapping one selects it, ChatInputView's send button sends the selection; not the real library.
package cn.jiguang.imui.chatinput.photo;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.imui.chatinput.model.FileItem;
import cn.jiguang.imui.chatinput.model.VideoItem;

public class SelectPhotoView extends LinearLayout {

    private static final int MAX_ITEMS = 40;

    private final LinearLayout strip;
    private final TextView albumBtn;
    private final List<FileItem> selected = new ArrayList<>();
    private final int thumbSize;

    public SelectPhotoView(Context context) {
        this(context, null);
    }

    public SelectPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float d = context.getResources().getDisplayMetrics().density;
        thumbSize = (int) (96 * d);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        strip = new LinearLayout(context);
        strip.setOrientation(HORIZONTAL);
        scroll.addView(strip);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, thumbSize));
        albumBtn = new TextView(context);
        albumBtn.setText("相册");
        albumBtn.setTextColor(0xFF1E88E5);
        albumBtn.setPadding((int) (12 * d), (int) (8 * d), (int) (12 * d), (int) (8 * d));
        addView(albumBtn);
    }

    /** The "album" button under the strip (the app decides what it opens). */
    public View getAlbumButton() {
        return albumBtn;
    }

    public List<FileItem> getSelectFiles() {
        return new ArrayList<>(selected);
    }

    public void resetCheckState() {
        selected.clear();
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setAlpha(1f);
        }
    }

    /** Reloads the strip from MediaStore (needs the storage permission; without it the strip stays empty). */
    public void updateData() {
        strip.removeAllViews();
        selected.clear();
        ContentResolver cr = getContext().getContentResolver();
        List<FileItem> items = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        try {
            query(cr, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, items, ids);
            query(cr, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, items, ids);
        } catch (SecurityException e) {
            Log.w("SelectPhotoView", "no permission to read media", e);
        }
        for (int i = 0; i < items.size(); i++) {
            addThumb(cr, items.get(i), ids.get(i));
        }
    }

    private void query(ContentResolver cr, Uri uri, boolean video, List<FileItem> items, List<Long> ids) {
        String[] cols = video
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DATE_ADDED};
        Cursor c = cr.query(uri, cols, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (c == null) {
            return;
        }
        try {
            int n = 0;
            while (c.moveToNext() && n++ < MAX_ITEMS) {
                String path = c.getString(1);
                String name = c.getString(2);
                String size = String.valueOf(c.getLong(3));
                String date = String.valueOf(c.getLong(4));
                FileItem item = video
                        ? new VideoItem(path, name, size, date, c.getLong(5) / 1000)
                        : new FileItem(path, name, size, date);
                items.add(item);
                ids.add(c.getLong(0));
            }
        } finally {
            c.close();
        }
    }

    private void addThumb(ContentResolver cr, final FileItem item, long id) {
        FrameLayout cell = new FrameLayout(getContext());
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setBackgroundColor(0xFFE0E0E0);
        Bitmap thumb = null;
        try {
            thumb = item.getType() == FileItem.Type.Video
                    ? MediaStore.Video.Thumbnails.getThumbnail(cr, id, MediaStore.Video.Thumbnails.MINI_KIND, null)
                    : MediaStore.Images.Thumbnails.getThumbnail(cr, id, MediaStore.Images.Thumbnails.MINI_KIND, null);
        } catch (RuntimeException e) {
            Log.w("SelectPhotoView", "no thumbnail for " + item.getFilePath(), e);
        }
        if (thumb != null) {
            iv.setImageBitmap(thumb);
        } else {
            iv.setImageURI(ContentUris.withAppendedId(item.getType() == FileItem.Type.Video
                    ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id));
        }
        cell.addView(iv, new FrameLayout.LayoutParams(thumbSize, thumbSize));
        if (item.getType() == FileItem.Type.Video) {
            TextView mark = new TextView(getContext());
            mark.setText("\u25B6");
            mark.setTextColor(0xFFFFFFFF);
            cell.addView(mark);
        }
        cell.setPadding(2, 2, 2, 2);
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.remove(item)) {
                    v.setAlpha(1f);
                } else {
                    selected.add(item);
                    v.setAlpha(0.5f);
                }
            }
        });
        strip.addView(cell);
    }
}
