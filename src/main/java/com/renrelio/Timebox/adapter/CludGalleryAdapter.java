/*
 * Backs a grid of cloud gallery items, each a CloudAnimationCache shown as a thumbnail, a name
 * and, for animations, a play icon. The list is held by reference and drawn through the base
 * recycler adapter; insert, remove and clear hand that same list to the base class helpers.
 * Binding first looks up a bitmap in the LRU cache by file ID and otherwise builds one: type 1
 * items are decoded off the main thread, other items from their first non-empty frame on the
 * binding thread. The row at lastPosition, set through updatePostion, gets an orange stroke, and
 * taps reach the listener with the row's current layout position.
 */
package com.renrelio.Timebox.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.util.LruCache;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.CloudAnimationCache;
import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.sqlite.DesignData;
import com.renrelio.Timebox.util.ColorUtils;
import com.renrelio.Timebox.widget.StrokeImageView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CludGalleryAdapter extends BaseRecyclerAdapter<CludGalleryAdapter.SimpleAdapterViewHolder> {
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Row drawn with the highlight stroke; -1 matches no row, so nothing is highlighted until
     * updatePostion is called.
     */
    private int lastPosition = -1;
    private List<CloudAnimationCache> list;
    /**
     * Thumbnails keyed by the item's file ID, checked before any bitmap is built.
     */
    LruCache<String,Bitmap> cache;
    public CludGalleryAdapter( List<CloudAnimationCache> list, Context context) {
        this.list = list;
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // The cache limit is a tenth of the maximum heap size reported by the runtime, e.g. a 256
        // MB heap gives 268435456 / 10 = 26843545.
        int cacheSize = maxMemory / 10;
        cache = new LruCache<String, Bitmap>(cacheSize);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Every row uses the same layout, so there is a single view type, 0.
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Built with isItem false, so none of the child views are looked up and those fields stay
        // null.
        return new SimpleAdapterViewHolder(view, false);
    }

    /**
     * Keeps the passed list itself as the backing list, then redraws every row.
     */
    public void setData(List<CloudAnimationCache> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType,boolean itemView) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_animation_grid_cloud_view, parent, false);
        final SimpleAdapterViewHolder vh = new SimpleAdapterViewHolder(v, true);
        // Handlers are attached only when a listener is already set at creation time; setting one
        // later leaves holders created earlier without click handling.
        if (mOnItemClickLitener != null) {
            vh.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at creation, so it
                    // follows the row the holder currently shows.
                    int pos = vh.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(vh.itemView, pos);
                }
            });
            vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    int pos = vh.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(vh.itemView, pos);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
        return vh;
    }



    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, int position, boolean isItem) {
        // The tag records which row this holder was bound for; the async callback below compares
        // against it to drop results for a row the holder no longer shows.
        holder.itemView.setTag(position);
        CloudAnimationCache cloudAnimationCache = list.get(position);
        // Holders are recycled, so the stroke is reset on every unselected row or an earlier
        // highlight would carry over.
        if (lastPosition == position) {
            holder.item_local_grid_iv.setStork(10, Color.parseColor("#F29600"));
        } else {
            holder.item_local_grid_iv.resetStork();
        }
        if (cloudAnimationCache != null) {
            // Type 1 items are single designs decoded from ZDATA1 and shown without the play icon;
            // any other type is treated as an animation.
            if(cloudAnimationCache.getTpyte() == 1){
            holder.image_play_icon.setVisibility(View.GONE);
                DesignData designData =new DesignData();
                designData.data=cloudAnimationCache.getZDATA1();

             Bitmap bitmap = cache.get(cloudAnimationCache.getFileID());
                if(bitmap != null) {
                    holder.item_local_grid_iv.setImageBitmap(bitmap);
                    // The view size is three times the bitmap width, e.g. a 110-pixel-wide bitmap
                    // gives 330.
                    holder.item_local_grid_iv.setSize(bitmap.getWidth() * 3);
                }else{
                    // The bitmap is built on the computation scheduler and set on the main thread;
                    // a late result is dropped if the holder has since been rebound to another row.
                    final int boundPosition = position;
                    ColorUtils._zoomBitmapFromBytes(designData.data,designData.width,designData.height).subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {
                            if (!Integer.valueOf(boundPosition).equals(holder.itemView.getTag())) {
                                return;
                            }
                            holder.item_local_grid_iv.setImageBitmap(bitmap);
                            holder.item_local_grid_iv.setSize(bitmap.getWidth() * 3);
                        }
                    });
                }
            }else{
               Bitmap bitmap = cache.get(cloudAnimationCache.getFileID());
                holder.image_play_icon.setVisibility(View.VISIBLE);
                if(bitmap == null){
                    // On a cache miss the thumbnail is built synchronously on this thread from the
                    // animation's frames.
                    AnimationData animationData =getAnimationData(cloudAnimationCache);
                    // If every frame is empty, this fresh 363-byte array is what gets drawn.
                    byte[] bytes = new byte[363];

                // the first non-empty frame is used as the preview
                for(int i = 0 ; i< animationData.aniSet.size();i++){
                    if(animationData.aniSet.get(i).length>0){
                        bytes = animationData.aniSet.get(i);
                        break;
                    }
                }
                    // Bytes are converted to colors, zoomed, and wrapped in an ARGB_8888 bitmap of
                    // width*ZOOM by height*ZOOM pixels.
                    Bitmap  temp =   Bitmap.createBitmap(ColorUtils.zoomIn(ColorUtils.bytes2rgbs(bytes),animationData.width,animationData.height,false), animationData.width*Constant.ZOOM, animationData.height*Constant.ZOOM, Bitmap.Config.ARGB_8888);
                    holder.item_local_grid_iv.setImageBitmap(temp);
                    holder.item_local_grid_iv.setSize(temp.getWidth() * 3);
                }else{
                    holder.item_local_grid_iv.setImageBitmap(bitmap);
                    holder.item_local_grid_iv.setSize(bitmap.getWidth() * 3);
                }
            }

            // The name is set only for non-null items.
            holder.item_local_grid_tv.setText(cloudAnimationCache.getName());
        }
    }

    /**
     * isItem decides whether the child views are looked up; onCreateViewHolder passes true and
     * getViewHolder passes false.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        StrokeImageView item_local_grid_iv;
        TextView item_local_grid_tv;
        ImageView image_play_icon;

        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                item_local_grid_iv = (StrokeImageView) itemView.findViewById(R.id.item_local_grid_iv);
                item_local_grid_tv = (TextView) itemView.findViewById(R.id.item_local_grid_tv);
                image_play_icon = (ImageView) itemView.findViewById(R.id.image_play_icon);
                rootView = itemView.findViewById(R.id.clud_root_view);
            }
        }
    }


    /**
     * insert, remove and clear pass this adapter's own list to the base class helpers, so they
     * edit the list given to the constructor or to setData.
     */
    public void insert(CloudAnimationCache person, int position) {
        insert(list, person, position);
    }

    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }

    public CloudAnimationCache getItem(int position){
        // Positions at or past the end return null instead of throwing.
        return position < list.size()?list.get(position):null;
    }

    /**
     * Only stores the selected row; the caller must refresh the adapter for the stroke to move.
     */
    public void updatePostion(int i) {
        this.lastPosition = i;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);

    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    /**
     * Copies the twelve ZDATA frames into slots 0 to 11 with List.set, which requires aniSet to
     * already hold at least twelve entries or it throws IndexOutOfBoundsException.
     */
    private AnimationData getAnimationData(CloudAnimationCache cloudAnimationCache){
        AnimationData animationData = new AnimationData();
        animationData.aniSet.set(0,cloudAnimationCache.getZDATA1());
        animationData.aniSet.set(1,cloudAnimationCache.getZDATA2());
        animationData.aniSet.set(2,cloudAnimationCache.getZDATA3());
        animationData.aniSet.set(3,cloudAnimationCache.getZDATA4());
        animationData.aniSet.set(4,cloudAnimationCache.getZDATA5());
        animationData.aniSet.set(5,cloudAnimationCache.getZDATA6());
        animationData.aniSet.set(6,cloudAnimationCache.getZDATA7());
        animationData.aniSet.set(7,cloudAnimationCache.getZDATA8());
        animationData.aniSet.set(8,cloudAnimationCache.getZDATA9());
        animationData.aniSet.set(9,cloudAnimationCache.getZDATA10());
        animationData.aniSet.set(10,cloudAnimationCache.getZDATA11());
        animationData.aniSet.set(11,cloudAnimationCache.getZDATA12());
        return animationData;

    }
}
