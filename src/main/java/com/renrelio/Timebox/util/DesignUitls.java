/*
 * Rotates an 11x11 grid of colour values by one cell right, left, up or down. The grid is stored
 * row by row in a 121-element int array, and the cell pushed off one edge wraps round to the
 * opposite edge. Each method changes the given array in place and returns it, or returns null when
 * its length is not 121. Within a row or column, a running variable carries the old value of the
 * previous cell forward, so each cell can be overwritten before the next one is read.
 */
package com.renrelio.Timebox.util;

public class DesignUitls {
    static final String TAG = DesignUitls.class.getSimpleName();
    static DesignUitls mInstance = null;//单例
    /**
     * Row and column counts are equal, so the stride is 11 whether it is written as ROW_NUM
     * (colorRight, colorLeft) or COL_NUM (colorUp, colorDown).
     */
    public static final int ROW_NUM = 11;//行
    public static final int COL_NUM = 11;//列
    public static int BLACK_COLOR = 0xff000000;//默认值
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DesignUitls getInstance(){
        if(mInstance==null){
            mInstance = new DesignUitls();
        }
        return mInstance;
    }
    /**
     * 右
     * @param colorValue 要移动的数组
     * @return colorValue  新数组
     */
    public int[] colorRight(int[] colorValue){
        int defaultColor = 0xff000000;
        int tmpColorValue;
        // Any other length makes the method return null without touching the array.
        if(colorValue.length!=121){
            colorValue = null;
        }else {
            for(int i=0; i<ROW_NUM; i++){
                defaultColor = BLACK_COLOR;
                for(int j=0; j<COL_NUM; j++){
                    tmpColorValue = colorValue[i*ROW_NUM+j];
                    if(j==0){
                        // The first cell takes the row's last cell, which is still unchanged
                        // because the loop reaches it last; e.g. a row a,b,...,k becomes
                        // k,a,b,...,j.
                        colorValue[i*ROW_NUM+j] = colorValue[i*ROW_NUM+ROW_NUM-1];
                        defaultColor = tmpColorValue;
                    }else
                    {
                        // Each later cell takes the old value of its left neighbour, saved in
                        // defaultColor before that neighbour was overwritten.
                        colorValue[i*ROW_NUM+j] = defaultColor;
                        defaultColor = tmpColorValue;
                    }
                }
            }
        }
        return colorValue;
    }
    /**
     * 左
     * @param colorValue 要移动的数组
     * @return colorValue  新数组
     */
    public int[] colorLeft(int[] colorValue){
        int defaultColor = 0xff000000;
        int tmpColorValue;
        if(colorValue.length!=121){
            colorValue = null;
        }else {
            for(int i=0; i<ROW_NUM; i++){
                defaultColor = BLACK_COLOR;
                // Walks each row from its last cell back to its first, so a row a,b,...,k ends up
                // as b,c,...,k,a.
                for(int j=ROW_NUM-1; j>=0; j--){
                    tmpColorValue = colorValue[i*ROW_NUM+j];
                    if(j==ROW_NUM-1){
                        // The last cell takes the row's first cell, which is read here before the
                        // backward walk overwrites it.
                        colorValue[i*ROW_NUM+j] = colorValue[i*ROW_NUM];
                        defaultColor = tmpColorValue;
                    }else
                    {
                        colorValue[i*ROW_NUM+j] = defaultColor;
                        defaultColor = tmpColorValue;
                    }
                }
            }
        }
        return colorValue;
    }
    /**
     * 上
     * @param colorValue 要移动的数组
     * @return colorValue  新数组
     */
    public int[] colorUp(int[] colorValue){
        int defaultColor = 0xff000000;
        int tmpColorValue;
        if(colorValue.length!=121){
            colorValue = null;
        }else {
            for(int i=0; i<COL_NUM; i++){
                defaultColor = BLACK_COLOR;
                // Walks column i from the bottom row to the top; a column a (row 0) through k (row
                // 10) ends up b,...,k,a.
                for(int j= ROW_NUM-1; j>=0; j--){
                    tmpColorValue = colorValue[j*COL_NUM +i];
                    if(j == ROW_NUM-1){
                        // The bottom cell takes the column's top cell, at index i.
                        colorValue[j*COL_NUM +i] = colorValue[0 + i];
                        defaultColor = tmpColorValue;
                    }else{
                        colorValue[j*COL_NUM +i] = defaultColor;
                        defaultColor = tmpColorValue;
                    }
                }
            }
        }
        return colorValue;
    }
    /**
     * 下
     * @param colorValue 要移动的数组
     * @return colorValue  新数组
     */
    public int[] colorDown(int[] colorValue){
        int defaultColor = 0xff000000;
        int tmpColorValue;
        if(colorValue.length!=121){
            colorValue = null;
        }else {
            for(int i=0; i<COL_NUM; i++){
                defaultColor = BLACK_COLOR;
                // Walks column i from top to bottom, so row 0 takes row 10's value and every other
                // row takes the old value of the row above it.
                for(int j= 0; j<ROW_NUM; j++){
                    tmpColorValue = colorValue[j*COL_NUM +i];
                    if(j == 0){
                        colorValue[j*COL_NUM +i] = colorValue[110 + i];//(ROW_NUM-1)*COL_NUM
                        defaultColor = tmpColorValue;
                    }else{
                        colorValue[j*COL_NUM +i] = defaultColor;
                        defaultColor = tmpColorValue;
                    }
                }
            }
        }
        return colorValue;
    }

}
