package com.renrelio.Timebox.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class ImageCache {
    private static LruCache<Integer, Bitmap> cache;

    static {
        if (cache == null) {
            int maxMemory = (int) Runtime.getRuntime().maxMemory();
            // LruCache without sizeOf counts entries, so this limit is a number of bitmaps equal
            // to a tenth of the heap byte count, not a byte budget.
            int cacheSize = maxMemory / 10;
			cache = new LruCache<Integer, Bitmap>(cacheSize);
        }
    }

    public static void putCache(int resId, Bitmap bitmap) {
        cache.put(resId, bitmap);
    }
}
