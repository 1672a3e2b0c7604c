/*
 * Converts between RGB colours and a 0–100 position on a colour wheel split into thirds: red to
 * green over 0–33, green to blue over 33–67, and blue to red over 67–100. rgbToX picks the segment
 * from whichever channel is zero and returns 0 when no channel is zero.
 */
package com.renrelio.Timebox.util;

public class RGBUtils {

    /**
     * 转 色盘
     */
    public static double rgbToX(int r,int g,int b) {

        double X = 0;

        if (0 == r){
            // The arithmetic is integer before it is stored as a double, so results are whole
            // numbers; for example, r=0 and b=128 give 33 + 4352/255 = 33 + 17 = 50.
            X = 33 + 34 * b / 255;
        }else if (0 == g){
            X = 67 + 33 * r / 255;
        }else if (0 == b){
            X = 33 * g / 255;
        }

        return X;
    }

    // 色盘位置(0~100)转为RGB
    public static double[] xToRgb(int x){

        double r = 0;
        double g = 0;
        double b = 0;
        double[] x_RGB = new double[3] ;

        if (x < 33){
            // For example, x=50 falls in the middle third: g = 255*17/34 = 127 and b = 127, with r
            // = 0.
            r = 255 * (33 - x) / 33;
            g = 255 * x / 33;
            b = 0;
        }else if (x <= 67 & x >= 33 ){
            r = 0;
            g = 255 * (67 - x) / (67 - 33);
            b = 255 * (x - 33) / (67 - 33);
        }else if (x > 67){
            r = 255 * (x - 67) / 33;
            g = 0;
            b = 255 * (100 - x) / 33;
        }
        x_RGB[0] = r;
        x_RGB[1] = g;
        x_RGB[2] = b;
        return x_RGB;
    }
}
