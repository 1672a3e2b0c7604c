/*
 * Renders each saved animation's first frame into a thumbnail off the main thread and keeps it in
 * an LruCache keyed by pk, so a scrolled-back row shows it at once. Rows are reused through a
 * ViewHolder kept in the row's tag, and the image view's own tag guards against late thumbnails.
 * The host sets the highlighted item with updatePostion and must then redraw the grid, since the
 * stroke is only applied in getView.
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
import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.util.ColorUtils;
import com.renrelio.Timebox.util.WindowUtils;
import com.renrelio.Timebox.widget.StrokeImageView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Grid of saved animations, shown by the first frame; the item at lastPosition gets an orange
 * stroke, and rendered thumbnails are cached by animation pk.
 */
public class AnimationGridViewAdapterIOS extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * -1 matches no position, so no item is stroked until updatePostion is called.
     */
    private int lastPosition = -1;
    private List<AnimationData> datas;
    LruCache<Integer, Bitmap> cache;

    public AnimationGridViewAdapterIOS(List<AnimationData> data) {
        this.datas = data;
        this.inflater = LayoutInflater.from(GlobalApplication.getInstance());
        // With no sizeOf override the cache counts entries, so it holds up to 64 thumbnails,
        // whatever their size.
        cache = new LruCache<Integer, Bitmap>(64);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public AnimationData getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_local_grid_view, parent, false);
            // The row height is a third of the width WindowUtils gives, times 1.2. For example, a
            // width of 1080 gives 360 * 1.2 = 432 pixels.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (WindowUtils.getWidth() / 3 * 1.2)));
            holder.item_local_grid_image = (StrokeImageView) convertView.findViewById(R.id.item_local_grid_image);
            holder.item_local_grid_tv = (TextView) convertView.findViewById(R.id.item_local_grid_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The stroke is set or reset on every bind because a reused row may still carry the stroke
        // of the item it showed before.
        if (lastPosition == position) {
            holder.item_local_grid_image.setStork(10, Color.parseColor("#F29600"));
        } else {
            holder.item_local_grid_image.resetStork();
        }

        final AnimationData data = getItem(position);
        final ViewHolder finalHolder = holder;
        // The row is tagged with the animation it shows, so a thumbnail that arrives after the row
        // was reused for another animation is dropped.
        finalHolder.item_local_grid_image.setTag(data);
        Bitmap bitmap = cache.get(data.pk);
        if (bitmap != null) {
            holder.item_local_grid_image.setImageBitmap(bitmap);
            holder.item_local_grid_image.setSize(bitmap.getWidth() * 3);
        } else if (data.aniSet != null && !data.aniSet.isEmpty() && data.aniSet.get(0).length > 0) {
            ColorUtils._zoomBitmapFromBytes(data.aniSet.get(0), data.width, data.height)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {
                            // The thumbnail is cached before the tag check, so a result that
                            // arrives for a reused row is still kept for the next time this pk is
                            // shown.
                            cache.put(data.pk, bitmap);
                            if (finalHolder.item_local_grid_image.getTag() != data) {
                                return;
                            }
                            finalHolder.item_local_grid_image.setImageBitmap(bitmap);
                            finalHolder.item_local_grid_image.setSize(bitmap.getWidth() * 3);
                        }
                    });
        }
        holder.item_local_grid_tv.setText(data.name);
        return convertView;
    }

    /**
     * Only the field changes here; the new stroke appears after the caller notifies the adapter.
     */
    public void updatePostion(int i) {
        this.lastPosition = i;
    }

    class ViewHolder {
        StrokeImageView item_local_grid_image;
        TextView item_local_grid_tv;
    }
}
