/*
 * Shows the frames held in an AnimationData's aniSet, one cell per entry. A null or empty entry
 * shows a "new" placeholder icon, and any other entry is decoded asynchronously into a scaled
 * bitmap. Instances come from getInstance. addItem replaces one slot in place and updateDatas
 * swaps the whole dataset, but neither calls a notify method, so the list changes only once the
 * caller notifies it. Clicks pass the bound position to the listener from setOnItemClick.
 */
package com.renrelio.Timebox.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renrelio.Timebox.OnItemClickListener;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.event.AnimationReceiveEventIOS;
import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.util.ColorUtils;
import com.renrelio.Timebox.widget.StrokeImageView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class AnimationAdapterIOS extends RecyclerView.Adapter<AnimationAdapterIOS.AnimHolder> {
	public AnimationData data;
	private Context mContext;
	private OnItemClickListener l;

	private AnimationAdapterIOS(Context context, AnimationData datas) {
		// A null argument is replaced by a new AnimationData.
		if(datas == null)
			this.data = new AnimationData();
		else
			this.data = datas;
		mContext =  context;
	}

	public static AnimationAdapterIOS getInstance(Context context, AnimationData datas) {
		AnimationAdapterIOS adapter = new AnimationAdapterIOS(context, datas);
		return adapter;
	}

	@Override
	public AnimHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		final View view = LayoutInflater.from(mContext).inflate(R.layout.animation_item, viewGroup, false);
		AnimHolder holder = new AnimHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(final AnimHolder holder, final int position) {
			// This local shadows the field of the same name and holds only this position's bytes.
			final byte[] data = this.data.aniSet.get(position);
			if(data == null || data.length == 0) {
				// The placeholder is drawn without the stroke line.
				holder.item.setDrawLine(false);
				holder.item.setImageResource(R.drawable.animation_icon_xinjian);
			}else {
				// The bitmap is delivered on the main thread so the view can be updated there. On
				// error the trace is only printed and the cell keeps whatever image it had. The
				// size set is three times the bitmap width.
				ColorUtils._zoomBitmapFromBytes(data, 11, 11).observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Subscriber<Bitmap>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(Bitmap bitmap) {
                                holder.item.setImageBitmap(bitmap);
                                holder.item.setSize(bitmap.getWidth() * 3);
                            }
                        });
			}

		// A click handler is attached only if a listener exists at bind time, so cells bound
		// before setOnItemClick have none until they are rebound.
		if(l != null)
			holder.layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					l.onClick(v, position);
				}
			});
	}

	@Override
	public int getItemCount() {
		return data.aniSet.size();
	}

	/**
	 * Replaces the entry at data.pos with data.data, which keeps aniSet's size unchanged.
	 */
	public void addItem(AnimationReceiveEventIOS data) {
			this.data.aniSet.remove(data.pos);
			this.data.aniSet.add(data.pos, data.data);
	}

	public void updateDatas(AnimationData datas) {
		this.data = datas;
	}

	public void setOnItemClick(OnItemClickListener l) {
		// A null argument is ignored, so a listener once set cannot be cleared here.
		if(l != null) this.l = l;
	}

	class AnimHolder extends RecyclerView.ViewHolder {
		View mView;
		FrameLayout layout;
		StrokeImageView item;
		public AnimHolder(View view){
			super(view);
			mView = view;
			layout = inject(R.id.itemLayout);
			item = inject(R.id.item);
		}
		/**
		 * An unchecked cast to the type the caller assigns to, so a mismatch fails at that
		 * assignment with ClassCastException.
		 */
		public <T extends View> T inject(int id) {
			return (T)mView.findViewById(id);
		}
	}
}
