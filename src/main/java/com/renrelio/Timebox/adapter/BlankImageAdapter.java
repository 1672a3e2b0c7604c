/*
 * Backs a grid of caller-supplied ImageViews, painting each with one colour from colorValues and
 * sizing it as a square one thirty-third of the screen width. getInstance copies the given colours
 * into a 121-slot array, or fills it with black, and updateImage copies new colours in without
 * notifying the grid.
 */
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

public class BlankImageAdapter extends BaseAdapter {

	List<ImageView> imgList;
	int weightWidth;
	public int[] colorValues;

	public BlankImageAdapter() {

	}

	public static BlankImageAdapter getInstance(Context context, List<ImageView> imgList, int[] colorValues) {
		BlankImageAdapter adapter = new BlankImageAdapter();
		adapter.imgList = imgList;
		// The array always has 121 slots. Input longer than that makes arraycopy throw, and
		// shorter input leaves the rest at 0, which is transparent.
		adapter.colorValues = new int[121];
		if(colorValues != null) {
			System.arraycopy(colorValues, 0, adapter.colorValues, 0, colorValues.length);
		}else {
			for(int i = 0; i < adapter.colorValues.length; i++) {
				adapter.colorValues[i] = Color.BLACK;
			}
		}
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = wm.getDefaultDisplay().getWidth();
		// Integer division, so a 1080 px wide screen gives 32 px squares.
		adapter.weightWidth = screenWidth / 33;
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
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// The list's own view is returned and convertView is ignored. A position past 120 throws
		// when colorValues is indexed.
		ImageView imageView = imgList.get(position);
		imageView.setLayoutParams(new AbsListView.LayoutParams(weightWidth, weightWidth));
		if(colorValues == null) imageView.setBackgroundColor(Color.BLACK);
		else imageView.setBackgroundColor(colorValues[position]);
		return imageView;
	}

	public void updateImage(int[] colorValues) {
		System.arraycopy(colorValues, 0, this.colorValues, 0, colorValues.length);
	}
}
