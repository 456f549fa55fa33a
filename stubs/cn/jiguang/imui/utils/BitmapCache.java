// Stand-in for Aurora IMUI (cn.jiguang.imui:messagelist): an in-memory bitmap cache keyed by path; not the real library.
package cn.jiguang.imui.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache {

    private static final BitmapCache INSTANCE = new BitmapCache();

    // sized in kilobytes: an eighth of the heap the VM may use
    private final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return Math.max(1, value.getByteCount() / 1024);
                }
            };

    private BitmapCache() {
    }

    public static BitmapCache getInstance() {
        return INSTANCE;
    }

    /** A null key or bitmap is not stored (a thumbnail that could not be made stays uncached). */
    public void setBitmapCache(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return key == null ? null : cache.get(key);
    }
}
