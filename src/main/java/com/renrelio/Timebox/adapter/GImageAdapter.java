/*
 * Builds the grid cells for the multi-screen drawing page. Each cell is a MutilDrawGridView
 * registered in the static map mViews under its position. The other methods then walk that map to
 * reset, swap or read cell colors. They also send one command per cell through SPPService, using
 * the same index as the write target.
 */
package com.renrelio.Timebox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.ui.fragment.multiscreen.MultiScreenFragment;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.ColorUtils;
import com.renrelio.Timebox.widget.MutilDrawGridView;

import java.util.HashMap;
import java.util.Map;

public class GImageAdapter extends BaseAdapter {
	private Context context;
	private int[]items;
	public GImageAdapter(Context context,int[] items){
		this.context = context;
		this.items = items;
		if (mViews == null)
		   mViews = new HashMap<Integer,  MutilDrawGridView>();
	}

	@Override
	public int getCount() {
		return items.length;
	}

   /**
    * Static and shared by all instances; the first constructor creates it and later adapters reuse
    * it. Holds cells only while MultiScreenFragment.tag is true during getView.
    */
   public static Map<Integer,  MutilDrawGridView> mViews;
    private int mCount;

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return  position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
         // mCount counts repeated calls for position 0 in a row; from the second such call on, the
         // view is not registered, which skips the extra position-0 measuring passes. A call
         // without a view to reuse still gets a new one.
         if (position == 0) {
        	 mCount ++;
         } else {
        	 mCount = 0;
         }
         if (mCount <= 1 || convertView == null) { 
        	 ViewHolder viewHolder;
			 if (convertView == null) {
				 convertView = LayoutInflater.from(context).inflate(R.layout.item_multi_gridview,parent,false);
				 viewHolder = new ViewHolder();
				 viewHolder.gridview_mutil_item = (MutilDrawGridView)convertView.findViewById(R.id.item_multi_gridview);
                 convertView.setTag(viewHolder);
			 }else {
                 viewHolder = (ViewHolder) convertView.getTag();
			}
			 
			 
			 BLog.e("-----------------getView------------>position=" + position + "  MultiScreenFragment.tag=" + MultiScreenFragment.tag);
		    // Only the first position-0 pass of a streak registers the cell and stamps its
		    // position. Later repeats return the view without touching mViews.
		    if (MultiScreenFragment.tag && mCount <= 1) {
		    	viewHolder.gridview_mutil_item.setPostion(position);
		    	mViews.put(position, viewHolder.gridview_mutil_item);
		    }
         }
    
		return convertView;
	}
	
	/**
	 * Swaps the color arrays of two registered cells by pushing each cell's values into the other.
	 * Both positions must be in mViews.
	 */
	public void changePostion(int from,int to) {
		int [] fromValues = mViews.get(from).getColorValues();
		int [] toValues = mViews.get(to).getColorValues();
		BLog.d("------------------>from=" + from + "  to=" + to + "  +mViews.size()=" + mViews.size() +"    " + mViews.get(from).hashCode() + "   " + mViews.get(to).hashCode());
		BLog.d("------------------->fromValues=" + fromValues.length + "   toValues.length=" + toValues.length);
		mViews.get(to).updateData(fromValues);
		mViews.get(from).updateData(toValues);
	}
 
		/**
		 * Resets every cell, then sends each cell's resulting colors as a set-box-color command to
		 * device index i. The loops fetch keys 0 to size-1, so positions must have been registered
		 * without gaps.
		 */
		public void reseView() {
			 for (int i = 0; i < mViews.size(); i++) {
				  mViews.get(i).reset();
			 }
			 for (int i = 0; i < mViews.size(); i ++) {
				 byte [] cmd = CmdManager.getSetBoxColorCmd(ColorUtils.int2bytesRGB(mViews.get(i).getColorValues()));
				 SPPService.getInstance().write(cmd,i);
			 }
		} 
		
		
		/**
		 * Same two passes as reseView, but the cells restore their background instead of doing a
		 * full reset.
		 */
		public void resetBackGround() {
			 for (int i = 0; i < mViews.size(); i++) {
				  mViews.get(i).resetBackGround();
			 }
			 for (int i = 0; i < mViews.size(); i ++) {
				 byte [] cmd = CmdManager.getSetBoxColorCmd(ColorUtils.int2bytesRGB(mViews.get(i).getColorValues()));
				 SPPService.getInstance().write(cmd, i);
			 }
		}
		
		 public void startMultiScreen() {
			   for (int i = 0; i < mViews.size(); i++) {
				   byte [] cmd = CmdManager.getSetBoxColorCmd(ColorUtils.int2bytesRGB(mViews.get(i).getColorValues()));
				   SPPService.getInstance().write(cmd, i);
			   }

		 }
		 
		 /**
		  * Applies one drawing color to every registered cell.
		  */
		 public void setCurrentColor(int currentColor) {
			 for (int i = 0; i < mViews.size(); i ++) {
				 mViews.get(i).setCurrentColor(currentColor);
			 }
		 }
		 
		 public int getCurrentColor(int postion) {
			 return mViews.get(postion).getCurrentColor();
		 }
		 
		 public int[] getCurrentColors(int postion) {
			 return mViews.get(postion).getColorValues();
		 }

		/**
		 * Sends the drawing-pad exit command once per registered cell index, without changing cell
		 * data.
		 */
		public void exitDesign() {
			  for (int i = 0; i < mViews.size(); i++) {
				  byte []cmd = CmdManager.setDrawingPadExit();
				  SPPService.getInstance().write(cmd, i);
			  }
		}
		
		public void playToDevice() {
			 for (int i = 0; i < mViews.size(); i++) {
				  byte [] cmd = CmdManager.getSetBoxColorCmd(ColorUtils.int2bytesRGB(mViews.get(i).getColorValues()));
				  SPPService.getInstance().write(cmd, i);
			 }
		}
		

		
	 private final class ViewHolder{
		  MutilDrawGridView gridview_mutil_item;
	 }
}
