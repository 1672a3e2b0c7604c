/*
 * Three independent helpers: getMyDrawable decodes a resource close to a target size and scales it
 * exactly, Bitmap2Bytes encodes a bitmap as PNG, and SmallBitmapColorArray loads a saved small
 * image and returns its pixels at 10 x 10. Both size-changing paths go through
 * FileUtils.scaleBitmap.
 */
package com.renrelio.Timebox.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.renrelio.Timebox.GlobalApplication;

import java.io.ByteArrayOutputStream;

public class BitMapUtils {

    /**
     * Decodes the resource subsampled to no less than width x height, then scales it to exactly
     * that size, so a large background costs only a screen's worth of memory. ImageFree.free
     * needs the result to be a BitmapDrawable.
     */
    public static Drawable getMyDrawable(int resId, int width, int height) {
        Resources res = GlobalApplication.getInstance().getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only the image size into outWidth and outHeight, without allocating
        // pixels.
        BitmapFactory.decodeResource(res, resId, options);
        int sample = 1;
        // Doubling keeps the sample a power of two and stops before either side would drop below
        // the target. For a 2000 x 3000 image and a 720 x 1280 target: sample 2 gives 1000 x 1500,
        // sample 4 would give 500 wide, so 2 is kept. A zero or negative target keeps it at 1.
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
        // Scaled only when the decoded size differs from the target, so a resource already at that
        // size is used as decoded.
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = FileUtils.scaleBitmap(bitmap, width, height);
        }
        return new BitmapDrawable(res, bitmap);
    }

    /**
     * PNG bytes of the bitmap, as stored in the planner tables.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect on the bytes.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * ARGB pixels of PUBLIC_PATH/<timeStamp>_small.png as the 10x10 image the device is sent;
     * null when the file can't be read.
     */
    public static int[] SmallBitmapColorArray(long timeStamp) {
        Bitmap bitmap = FileUtils.getLocalSmallBitmap(timeStamp);
        if (bitmap == null) {
            return null;
        }
        // Any other size is scaled, so the array always holds exactly 10 x 10 pixels.
        if (bitmap.getWidth() != 10 || bitmap.getHeight() != 10) {
            bitmap = FileUtils.scaleBitmap(bitmap, 10, 10);
        }
        int[] pixels = new int[100];
        // A stride of 10 lays the pixels out row by row: pixel (x, y) is at index y * 10 + x.
        bitmap.getPixels(pixels, 0, 10, 0, 0, 10, 10);
        return pixels;
    }
}
