/*
 * Runs a drawing loop that, about once a second, clears the surface to black and draws a white
 * rectangle with a counting caption, until isRun is cleared or the thread is interrupted.
 */
package com.renrelio.Timebox.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;

class MyThread extends Thread {

    private SurfaceHolder holder;
    public boolean isRun;

    public MyThread(SurfaceHolder holder) {
        this.holder = holder;
        isRun=true;
    }


    @Override
    public void run() {
        int count=0;
        Canvas c=null;
        while (isRun){
        	synchronized (holder){
        		try {
                    c= holder.lockCanvas();
                    c.drawColor(Color.BLACK);


                    //画矩形
                    Paint p=new Paint();
                    p.setColor(Color.WHITE);
                    Rect r=new Rect(100, 50, 300, 250);
                    c.drawRect(r, p);
                    // count is read before it is incremented, so the first frame shows 0, then 1,
                    // 2 and so on.
                    c.drawText("这是第"+(count++)+"秒", 100, 310, p);
                    Thread.sleep(1000);    //1秒

				} catch (InterruptedException e) {
					e.printStackTrace();
					isRun=false;
				}finally{
					// Sits in finally so the canvas is posted even when the sleep is interrupted.
					holder.unlockCanvasAndPost(c);//结束锁定画图，并提交改变
				}
			}
        }
    }

}
