package com.renrelio.Timebox.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ImageFree {
	/**
	 * With fromFile true, the background bitmap is recycled. With false, the resource drawable
	 * is only detached, since resource bitmaps must not be recycled.
	 */
	public static void free(View imgView, boolean fromFile)
	{
		if (fromFile)
		{
			//要清除的是从文件读取的图片资源。
			//这个是单独取出View中的Bitmap资源,并进行回收,释放Native堆的内存。
			//必须要回收，否则内存不会释放，获得后不要忘记回收。
			//不过要注意setBackgroundDrawable(null)与回收Bitmap的先后顺序，否则Draw的时候会出现效果目标已被回收。
			//且要setBackgroundResource(0)，不能使setBackgroundDrawable(null)，
			//因为这个执行完，imageView.getBackground()仍不为空。
			Drawable bg = imgView.getBackground();
			Bitmap bitmap = (bg instanceof BitmapDrawable) ? ((BitmapDrawable) bg).getBitmap() : null;
			// The background is cleared before recycling so a later draw never touches a recycled
			// bitmap.
			imgView.setBackgroundResource(0);//next
			if ((bitmap != null) && (!bitmap.isRecycled()))
			{
				imgView.setBackground(null);//previous
				bitmap.recycle();
			}
			System.gc();
		}
		else
		{
			//要清除的是从资源文件获取的图片的资源。
			BitmapDrawable d = (BitmapDrawable) imgView.getBackground();
			imgView.setBackgroundResource(0);  //取消bitmap引用
			if (d != null)
			{
				d.setCallback(null);  //取消drawable引用
				Bitmap bitmap = d.getBitmap();
				if ((bitmap != null) && (!bitmap.isRecycled())) 
				{
					// 清除 view 的 bitmap 
					imgView.setBackground(null); 
					//不要回收，因为这是从资源文件读取的，不能回收，否则直接崩
				}
			}
			System.gc();
		}
	}
}
