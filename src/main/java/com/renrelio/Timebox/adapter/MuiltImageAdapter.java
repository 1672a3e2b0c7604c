/*
 * Same 11 x 11 color grid as ImageAdapter, but each square cell is a thirty-third of the screen
 * width via WindowUtils, e.g. 1080 px gives 32 px cells. The smaller cells suit showing several
 * grids side by side.
 */
package com.renrelio.Timebox.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renrelio.Timebox.util.WindowUtils;

import java.util.List;

public class MuiltImageAdapter extends BaseAdapter {
	List<ImageView> imgList;
	public int[] colorValues;
	int weightWidth;
	public static MuiltImageAdapter getInstance(Context context,List<ImageView> list,int[] colorvalues) {
		MuiltImageAdapter adapter = new MuiltImageAdapter();
		 adapter.imgList = list;
		 // Always 121 entries; a colorvalues array longer than that throws, and missing entries
		 // stay 0 while null input fills all cells black.
		 adapter.colorValues = new int[11 * 11];
		 if (colorvalues != null) {
			 System.arraycopy(colorvalues, 0,adapter.colorValues, 0, colorvalues.length);
		 }else {
			 for (int i = 0; i < adapter.colorValues.length; i++) {
				 adapter.colorValues[i] = Color.BLACK;
			}
		 }
		 adapter.weightWidth = WindowUtils.getWidth() / 33;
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
	 * Copies into the existing array with no refresh; visible cells change only on their next
	 * getView.
	 */
	public void updateImage(int[] colors) {
		 System.arraycopy(colors, 0, colorValues, 0, colors.length);
	}
}
