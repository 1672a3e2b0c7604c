/*
 * Converts pixel data between packed 3-byte RGB arrays, ARGB ints and Android bitmaps, and
 * enlarges pixel grids for display. The byte path goes through bytes2rgbs, then zoomIn, which
 * turns each pixel into a Constant.ZOOM square block, then Bitmap.createBitmap at the zoomed size,
 * optionally stretched to the screen by resizeBitmap. The Rx wrappers run these steps on the
 * computation scheduler and drop null or empty input through filters, so such input completes with
 * no item instead of failing.
 */
package com.renrelio.Timebox.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.WindowManager;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ColorUtils {
    /**
     * Maps a byte code to a color resource id, not an ARGB value, so callers must resolve it
     * through resources. 0 and every value outside 1 to 7 give color8; 3 and 4 map to color4 and
     * color3, and 5 and 6 to color6 and color5.
     */
    public static int getColorByData(byte num) {
        int color;
        switch (num) {
            case 0:
                color = R.color.color8;
                break;
            case 1:

                color = R.color.color1;
                break;
            case 2:
                color = R.color.color2;
                break;
            case 3:
                color = R.color.color4;
                break;
            case 4:
                color = R.color.color3;
                break;
            case 5:
                color = R.color.color6;
                break;
            case 6:

                color = R.color.color5;
                break;
            case 7:
                color = R.color.color7;
                break;
            default:
                color = R.color.color8;
                break;
        }
        return color;
    }

    /***
     * 颜色值传输处理 int rgb转成byte[] rgb
     * @param int_rgb ;int值
     * @return byte[] 字节数组
     */
    public static byte[] int2RGB(int int_rgb) {
        // Keeps only the red, green and blue bytes; alpha is dropped. Example: 0xFF3366CC gives
        // {0x33, 0x66, 0xCC}, where the last byte reads as -52 as a signed Java byte.
        byte[] colors = new byte[3];
        int r = (int_rgb >> 16) & 0xff;
        int g = (int_rgb >> 8) & 0xff;
        int b = (int_rgb) & 0xff;
        colors[0] = (byte) (r);
        colors[1] = (byte) (g);
        colors[2] = (byte) (b);
        return colors;
    }

    public static byte[] int2bytesRGB(int[] colors_test) {
        // Three bytes per color in R, G, B order, so n colors give 3n bytes; an empty array gives
        // an empty result.
        byte[] rgbs = new byte[colors_test.length * 3];
        int tempIndex = 0;

        for (int tempcolor : colors_test) {
            byte[] temp = int2RGB(tempcolor);
            rgbs[tempIndex++] = temp[0];
            rgbs[tempIndex++] = temp[1];
            rgbs[tempIndex++] = temp[2];
        }

        return rgbs;

    }

    public static int[] bytes2rgbs(byte[] data) {
        // Holds length / 3 colors; one or two trailing bytes that cannot form a whole color are
        // ignored. Each byte is masked with 0xff to undo sign extension, and Color.rgb sets alpha
        // to 255, so {0x33, 0x66, 0xCC, 0x01} gives {0xFF3366CC}.
        int[] colors = new int[data.length / 3];
        for (int i = 0, j = 0; i + 2 < data.length; i = i + 3, j++) {
            int rgb = Color.rgb(data[i] & 0xff, data[i + 1] & 0xff, data[i + 2] & 0xff);
            colors[j] = rgb;
        }
        return colors;
    }

    /**
     * 将每个像素放大为 ZOOM x ZOOM 的块, setDrawLine 为 true 时在块之间画黑色分隔线
     */
    public static int[] zoomIn(int[] sources, int width, int height, boolean
            setDrawLine) {
        // sources must hold width * height colors in row order. The first pass fills only the
        // first sources.length * ZOOM entries of colors_temp, repeating each color ZOOM times
        // across, which gives height stretched rows of width * ZOOM. With setDrawLine, the last
        // copy in each block becomes 0 except in the last column of a row.
        int[] colors_temp, colors;
        final int ZOOM = Constant.ZOOM;
        colors_temp = new int[(width * ZOOM) * (height * ZOOM)];
        for (int num = 0; num < sources.length; num++) {
            int source = sources[num];
            for (int i = 0; i < ZOOM; i++) {
                colors_temp[num * ZOOM + i] = source;
                if (i == ZOOM - 1 && setDrawLine) {
                    if (num % width != width - 1) {
                        colors_temp[num * ZOOM + i] = 0x000000;
                    }
                }
            }
        }

        colors = new int[(width * ZOOM) * (height * ZOOM)];
        int[] temp_black = new int[width * ZOOM];
        for (int i = 0; i < temp_black.length; i++) {
            temp_black[i] = 0;
        }
        int tempIndex = 0;
        // The second pass copies each stretched row ZOOM times downwards and, with setDrawLine,
        // overwrites the last copy with a row of zeros except for the last row. Example: width 2,
        // height 2, ZOOM 3, sources {A, B, C, D} with lines gives A A 0 B B B twice, a zero row,
        // then C C 0 D D D three times. Zero has alpha 0, so the gaps are transparent in an
        // ARGB_8888 bitmap.
        for (int i = 0; i < height; i++) {
            int[] temp = new int[width * ZOOM];
            System.arraycopy(colors_temp, i * (width * ZOOM), temp, 0, temp.length);

            for (int j = 0; j < ZOOM; j++) {
                System.arraycopy(temp, 0, colors, tempIndex, width * ZOOM);
                if (j == ZOOM - 1 && setDrawLine) {
                    if (i != height - 1) {
                        System.arraycopy(temp_black, 0, colors, tempIndex, width * ZOOM);
                    }
                }
                tempIndex = tempIndex + (width * ZOOM);

            }

        }

        return colors;
    }


    //byte[]转bitmap
    public static Observable<Bitmap> _zoomBitmapFromBytes(byte[] colors, final int width, final int height, final int zoom) {
        // Turns packed RGB bytes into a zoomed ARGB_8888 bitmap without separator lines and
        // stretches it to the screen with resizeBitmap. Results arrive on the computation
        // scheduler; null or empty input completes without emitting.
        return _zoomFromBytes(colors, width, height)
                .filter(new Func1<int[], Boolean>() {
                    @Override
                    public Boolean call(int[] ints) {
                        return ints != null && ints.length > 0;
                    }
                })
                .map(new Func1<int[], Bitmap>() {
                    @Override
                    public Bitmap call(int[] ints) {
                        // ARGB_8888 at width*Constant.ZOOM by height*Constant.ZOOM, the factor
                        // _zoomFromBytes always uses.
                        Bitmap mBitmap_test = Bitmap.createBitmap(ints, width * Constant.ZOOM, height * Constant.ZOOM, Bitmap.Config.ARGB_8888);
                        Bitmap resizedBitmap = resizeBitmap(mBitmap_test);
                        return resizedBitmap;
                    }
                })
                .observeOn(Schedulers.computation());
    }

    public static Bitmap resizeBitmap(Bitmap bitmap) {
        // Scales width and height independently to the default display size, so the aspect ratio
        // is not kept. Example: a 160 x 160 bitmap on a 1080 x 1920 display gets factors 6.75 and
        // 12 and becomes 1080 x 1920. A null bitmap gives null.
        WindowManager wm = (WindowManager) GlobalApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        int widthT = wm.getDefaultDisplay().getWidth();
        int heightT = wm.getDefaultDisplay().getHeight();
        Bitmap resizedBitmap = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int newWidth = widthT;
            int newHeight = heightT;
            float scaleWight = (float) newWidth / width;
            float scaleHeight = (float) newHeight / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWight, scaleHeight);
            resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return resizedBitmap;
    }

    //byte[]转bitmap
    public static Observable<Bitmap> _zoomBitmapFromBytes(byte[] colors, final int width, final int height) {
        // Unlike the four-argument overload, the bitmap stays at the zoomed size and uses RGB_565,
        // which has no alpha channel and stores 16 bits per pixel.
        return _zoomFromBytes(colors, width, height)
                .filter(new Func1<int[], Boolean>() {
                    @Override
                    public Boolean call(int[] ints) {
                        return ints != null && ints.length > 0;
                    }
                })
                .map(new Func1<int[], Bitmap>() {
                    @Override
                    public Bitmap call(int[] ints) {
                        Bitmap mBitmap_test = Bitmap.createBitmap(ints, width * Constant.ZOOM, height * Constant.ZOOM, Bitmap.Config.RGB_565);
                        return mBitmap_test;
                    }
                })
                .observeOn(Schedulers.computation());
    }

    //byte[]转int[]后再放大
    public static Observable<int[]> _zoomFromBytes(byte[] colors, final int length, final int height) {
        // length is passed to zoomIn as the grid width, so the emitted array has width * ZOOM by
        // height * ZOOM entries.
        return _rxbytes2rgbs(colors)
                .filter(new Func1<int[], Boolean>() {
                    @Override
                    public Boolean call(int[] ints) {
                        return ints != null && ints.length > 0;
                    }
                })
                .map(new Func1<int[], int[]>() {
                    @Override
                    public int[] call(int[] ints) {
                        return zoomIn(ints, length, height, false);
                    }
                })
                .observeOn(Schedulers.computation());
    }

    //byte[]转int[]
    public static Observable<int[]> _rxbytes2rgbs(final byte[] colors) {
        // The filter turns null or empty input into a completion without an item; subscribeOn
        // moves the conversion onto the computation scheduler.
        return Observable.just(colors)
                .filter(new Func1<byte[], Boolean>() {
                    @Override
                    public Boolean call(byte[] bytes) {
                        return bytes != null && bytes.length > 0;
                    }
                })
                .map(new Func1<byte[], int[]>() {
                    @Override
                    public int[] call(byte[] bytes) {
                        return bytes2rgbs(colors);
                    }
                })
                .subscribeOn(Schedulers.computation());


    }

    //int[]转byte[]
    public static Observable<byte[]> _rxRGBs2bytes(int[] rgbs) {
        // Inverse of _rxbytes2rgbs: packs each color into three bytes, dropping alpha, on the
        // computation scheduler.
        return Observable.just(rgbs)
                .filter(new Func1<int[], Boolean>() {
                    @Override
                    public Boolean call(int[] ints) {
                        return ints != null && ints.length > 0;
                    }
                })
                .map(new Func1<int[], byte[]>() {
                    @Override
                    public byte[] call(int[] ints) {
                        return int2bytesRGB(ints);
                    }
                })
                .subscribeOn(Schedulers.computation());
    }

    //byte[]转bitmap
    public static Observable<Bitmap> _rxbytes2Bitmap(List<byte[]> byteList, final int width, final int height) {
        // Emits one ARGB_8888 bitmap per frame in list order; null or empty frames are skipped, so
        // fewer bitmaps than list entries can arrive. Every frame is decoded with the same width
        // and height.
        return Observable.from(byteList)
                .filter(new Func1<byte[], Boolean>() {
                    @Override
                    public Boolean call(byte[] bytes) {
                        return bytes != null && bytes.length > 0;
                    }
                })
                .map(new Func1<byte[], int[]>() {
                    @Override
                    public int[] call(byte[] bytes) {
                        return bytes2rgbs(bytes);
                    }
                })
                .map(new Func1<int[], int[]>() {
                    @Override
                    public int[] call(int[] ints) {
                        return zoomIn(ints, width, height, false);
                    }
                })
                .map(new Func1<int[], Bitmap>() {
                    @Override
                    public Bitmap call(int[] ints) {
                        return Bitmap.createBitmap(ints, width * Constant.ZOOM, height * Constant.ZOOM, Bitmap.Config.ARGB_8888);
                    }
                })
                .subscribeOn(Schedulers.computation());

    }
}
