package com.renrelio.Timebox.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class ImageCache {
    private static LruCache<Integer, Bitmap> cache;

    static {
        if (cache == null) {
            int maxMemory = (int) Runtime.getRuntime().maxMemory();
            // sizeOf reports each bitmap's byte count, so this limit is a byte budget
            // of a tenth of the heap.
            int cacheSize = maxMemory / 10;
			cache = new LruCache<Integer, Bitmap>(cacheSize) {
                @Override
                protected int sizeOf(Integer key, Bitmap value) {
                    return value.getByteCount();
                }
            };
        }
    }

    public static void putCache(int resId, Bitmap bitmap) {
        cache.put(resId, bitmap);
    }
}
