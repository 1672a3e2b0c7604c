package com.renrelio.Timebox.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Backs an 11 x 11 color grid with ImageView cells that the caller builds. Each cell is sized to a
 * square of a eleventh of the screen width, e.g. 1080 px gives 98 px cells. Each cell is filled
 * with its entry from colorValues.
 */
public class ImageAdapter extends BaseAdapter {
	List<ImageView> imgList;
	public int[] colorValues;
	int weightWidth;
	public static ImageAdapter getInstance(Context context,List<ImageView> list,int[] colorvalues) {
		 ImageAdapter adapter = new ImageAdapter();
		 adapter.imgList = list;
		 // Always 121 entries; colors passed in are copied into it, so an input longer than 121
		 // throws, and a shorter one leaves the rest at 0.
		 adapter.colorValues = new int[11 * 11];
		 if (colorvalues != null) {
			 System.arraycopy(colorvalues, 0,adapter.colorValues, 0, colorvalues.length);
		 }else {
			 for (int i = 0; i < adapter.colorValues.length; i++) {
				 adapter.colorValues[i] = Color.BLACK;
			}
		 }
		 WindowManager wm = (WindowManager) context
			        .getSystemService(Context.WINDOW_SERVICE);

		 int screenWidth= wm.getDefaultDisplay().getWidth();
		 adapter.weightWidth = screenWidth / 11;
		 return adapter;
	}
	@Override
	public int getCount() {
		  return imgList.size();
	}

	@Override
	public Object getItem(int position) {
		return imgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 // Returns the caller's prebuilt ImageView for this position instead of reusing
		 // convertView, so position must also be below 121 to index colorValues.
		 ImageView imageView = imgList.get(position);
		 imageView.setLayoutParams(new AbsListView.LayoutParams(weightWidth,weightWidth));
		 if (colorValues == null) {
			 imageView.setBackgroundColor(Color.BLACK);
		 }else {
			 imageView.setBackgroundColor(colorValues[position]);
		 }
         return imageView;
	}
	
	/**
	 * Overwrites colors in place without notifying the grid; cells pick up the new values the next
	 * time getView runs for them.
	 */
	public void updateImage(int[] colors) {
		 System.arraycopy(colors, 0, colorValues, 0, colors.length);
	}
}
