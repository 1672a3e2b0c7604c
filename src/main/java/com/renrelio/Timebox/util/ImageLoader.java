/*
 * Caches bitmaps read by FileUtils.getLoacalBitmap in an LRU cache keyed by timestamp. The cache's
 * budget is a sixteenth of the heap, counted in bytes through sizeOf. load creates the singleton
 * on its first call, which builds the static cache. A failed load stores nothing, so a missing
 * file is read again on every call.
 */
package com.renrelio.Timebox.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class ImageLoader {
	private static ImageLoader instance;
	private static LruCache<Long, Bitmap> mCache;

	private ImageLoader(){
		//虚拟机堆内存的 1/16
		int maxSize = (int) (Runtime.getRuntime().maxMemory()/16);
		mCache = new LruCache<Long, Bitmap>(maxSize){
			@Override
			protected int sizeOf(Long key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
	}
	
	public static Bitmap load(long timeStamp) {
		if(instance == null){
			instance = new ImageLoader();
		}
		
		Bitmap bitmap = mCache.get(timeStamp);
		
		if(bitmap == null){
			bitmap = FileUtils.getLoacalBitmap(timeStamp);
			if(bitmap != null){
				mCache.put(timeStamp,bitmap);		
			}
		}

		return bitmap;
		
	}
	

}
