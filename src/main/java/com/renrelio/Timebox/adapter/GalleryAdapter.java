/*
 * Shows saved designs in a grid, one cell per DesignData with its name and a thumbnail. Thumbnails
 * are decoded off the main thread through an Rx chain on the computation scheduler. The result is
 * delivered on the main thread and cached in an LruCache keyed by the design's pk. updatePostion
 * marks one position to be drawn with an orange stroke.
 */
package com.renrelio.Timebox.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.sqlite.DesignData;
import com.renrelio.Timebox.util.ColorUtils;
import com.renrelio.Timebox.util.WindowUtils;
import com.renrelio.Timebox.widget.StrokeImageView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GalleryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
    /**
     * Position that gets the highlight stroke; -1 means no cell is highlighted.
     */
    private int lastPosition = -1;
    private List<DesignData> datas;
    LruCache<Integer, Bitmap> cache;
    public GalleryAdapter(List<DesignData> data) {
	   this.datas = data;
	   this.inflater = LayoutInflater.from(GlobalApplication.getInstance());
	    int maxMemory = (int) Runtime.getRuntime().maxMemory();
	    // sizeOf reports each bitmap's byte count, so this limit is a byte budget of a tenth of
	    // the heap.
	    int cacheSize = maxMemory / 10;
	    cache = new LruCache<Integer, Bitmap>(cacheSize) {
	        @Override
	        protected int sizeOf(Integer key, Bitmap value) {
	            return value.getByteCount();
	        }
	    };
    }
	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public DesignData getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return  position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_local_grid_view,parent,false);
			// Cell height is (screen width / 3) * 1.2, with the division done in integers first,
			// e.g. 1080 gives 360 * 1.2 = 432.
			convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,(int) (WindowUtils.getWidth() / 3 *1.2)));
			holder.item_local_grid_image = (StrokeImageView)convertView.findViewById(R.id.item_local_grid_image);
			holder.item_local_grid_tv = (TextView) convertView.findViewById(R.id.item_local_grid_tv);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Stroke is set or cleared on every bind, so a recycled cell never keeps another
		// position's highlight.
		if (lastPosition == position) {
			holder.item_local_grid_image.setStork(10,Color.parseColor("#F29600"));
		}else {
			holder.item_local_grid_image.resetStork();
		}

		DesignData data = getItem(position);
		String name = data.name;
		final ViewHolder finalHolder1 = holder;
		// Records which design this holder now shows, so a late decode can tell whether the holder
		// was rebound meanwhile.
		holder.boundPk = data.pk;
		Bitmap bitmap = cache.get(data.pk);
		if (bitmap != null) {
			holder.item_local_grid_image.setImageBitmap(bitmap);
             holder.item_local_grid_image.setSize(bitmap.getWidth()* 3);
		}else {
			ColorUtils._zoomBitmapFromBytes(data.data, data.width,data.height).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap>() {
				@Override
				public void call(Bitmap bitmap) {
					// The bitmap is only shown if the holder still displays the same pk. It is
					// cached either way, so the next bind of that design is a cache hit.
					if (finalHolder1.boundPk.equals(data.pk)) {
						finalHolder1.item_local_grid_image.setImageBitmap(bitmap);
						finalHolder1.item_local_grid_image.setSize(bitmap.getWidth()* 3);
					}
					cache.put(data.pk,bitmap);
				}
			});
		}
		holder.item_local_grid_tv.setText(name);
		return convertView;
	}
	
	public void updatePostion(int i) {
		this.lastPosition = i;
	}
	
	
	 class ViewHolder{
		StrokeImageView item_local_grid_image;
		TextView item_local_grid_tv;
		Integer boundPk;
	 }
}
