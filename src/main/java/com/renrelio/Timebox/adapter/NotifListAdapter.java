/*
 * Lists notification toggles, one row per entry of a parallel icon-ID array and title array, each
 * row with an on/off switch. getView inflates a row and maps its position, 0 to 12, to one
 * NOTIFICATION key. It loads that key's saved flag from SharedPerferenceUtils into the switch,
 * then attaches a listener that writes the new flag back under the same key whenever the user
 * flips it. The position-to-key table appears twice, once for reading and once for saving, and
 * both copies must stay in the same order.
 */
package com.renrelio.Timebox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrelio.Timebox.Constant.NOTIFICATION;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.notification.SharedPerferenceUtils;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.widget.UISwitchButton;

public class NotifListAdapter extends BaseAdapter {

	public static final String TAG = "octopus.NotifListAdapter";
    Context context;
    /**
     * Drawable resource IDs, one per row; the length of this array sets the row count, so
     * titleName must hold at least as many entries.
     */
    int[] imageId;
    String[] titleName;
    private LayoutInflater inflater;

    /**
     * Position i of each array describes the same row; here the context only serves to obtain the
     * inflater.
     */
    public NotifListAdapter(int[] imageId, String[] texts, Context context) {
		this.titleName = texts;
        this.imageId = imageId;
        this.context = context;
        inflater = (LayoutInflater) LayoutInflater.from(context);
    }

    class ViewHolder {
        UISwitchButton switch_button;
        TextView tvName;
        ImageView ivPhoto;
    }

    public int getCount() {
        return imageId.length;
    }

    /**
     * Returns the row's icon resource ID boxed as an Integer, not its title or its preference
     * value.
     */
    public Object getItem(int i) {
        return imageId[i];
    }
    public long getItemId(int i) {
        return i;
    }
    /**
     * A new row is inflated on every call and the recycled view argument is overwritten, so the
     * holder stays a local and is never stored as the view's tag.
     */
    public View getView(final int position, View view, ViewGroup viewgroup) {
        ViewHolder holder = new ViewHolder();
        view = inflater.inflate(R.layout.noti_listview_item, null);
        holder.ivPhoto = (ImageView) view.findViewById(R.id.imageView1);
        holder.tvName = (TextView) view.findViewById(R.id.textView1);
        holder.switch_button = (UISwitchButton) view.findViewById(R.id.switch_button);
        holder.ivPhoto.setBackgroundResource(imageId[position]);
        holder.tvName.setText(titleName[position]);
        // Positions past 12 fall to the default case, so those rows stay unchecked and have no key
        // to save to.
        boolean isChecked = false;
        switch (position) {
		case 0:
			isChecked = SharedPerferenceUtils.getNotification(NOTIFICATION.NOTIFICATION_KAKAO);
			break;
		case 1:
			isChecked = SharedPerferenceUtils.getNotification(NOTIFICATION.NOTIFICATION_INSTAGRAM);
			break;
		case 2:
			isChecked = SharedPerferenceUtils.getNotification(NOTIFICATION.NOTIFICATION_SNAPCHAT);
			break;
		case 3:
			isChecked = SharedPerferenceUtils.getNotification(NOTIFICATION.NOTIFICATION_FACEBOOK);
			break;
		case 4:
			isChecked = SharedPerferenceUtils.getNotification(NOTIFICATION.NOTIFICATION_TWITTER);
			break;
		case 5:
			isChecked = SharedPerferenceUtils.getNotification(NOTIFICATION.NOTIFICATION_INCOMING_CALL);
			break;
		case 6:
			isChecked = SharedPerferenceUtils.getNotification(NOTIFICATION.NOTIFICATION_MISSED_CALL);
			break;
		case 7:
			isChecked = SharedPerferenceUtils.getNotification(NOTIFICATION.NOTIFICATION_WHATSAPP);
			break;
		case 8:
			isChecked = SharedPerferenceUtils.getNotification(NOTIFICATION.NOTIFICATION_SKAYPE);
			break;
		case 9:
			isChecked = SharedPerferenceUtils.getNotification(NOTIFICATION.NOTIFICATION_LINE);
			break;
		case 10:
			isChecked = SharedPerferenceUtils.getNotification(NOTIFICATION.NOTIFICATION_WECHAT);
			break;
		case 11:
			isChecked = SharedPerferenceUtils.getNotification(NOTIFICATION.NOTIFICATION_QQ);
			break;
		case 12:
			isChecked = SharedPerferenceUtils.getNotification(NOTIFICATION.NOTIFICATION_TIMEBOX);
			break;
		default:
			break;
		}

        // The saved flag is applied before the listener is attached, so loading the row does not
        // write the same value back to preferences.
        holder.switch_button.setChecked(isChecked);
        // The listener captures the final position parameter, so each switch saves under the key
        // its position selected above; for example, flipping row 3 rewrites the same key that was
        // read for row 3.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean status) {              
				DLog.i(TAG, "position : " + position + " , isChecked : " + status);
				 switch (position) {
					case 0:
						SharedPerferenceUtils.saveNotification(NOTIFICATION.NOTIFICATION_KAKAO, status);
						break;
					case 1:
						SharedPerferenceUtils.saveNotification(NOTIFICATION.NOTIFICATION_INSTAGRAM, status);
						break;
					case 2:
						SharedPerferenceUtils.saveNotification(NOTIFICATION.NOTIFICATION_SNAPCHAT, status);
						break;
					case 3:
						SharedPerferenceUtils.saveNotification(NOTIFICATION.NOTIFICATION_FACEBOOK, status);
						break;
					case 4:
						SharedPerferenceUtils.saveNotification(NOTIFICATION.NOTIFICATION_TWITTER, status);
						break;
					case 5:
						SharedPerferenceUtils.saveNotification(NOTIFICATION.NOTIFICATION_INCOMING_CALL, status);
						break;
					case 6:
						SharedPerferenceUtils.saveNotification(NOTIFICATION.NOTIFICATION_MISSED_CALL, status);
						break;
					case 7:
						SharedPerferenceUtils.saveNotification(NOTIFICATION.NOTIFICATION_WHATSAPP, status);
						break;
					case 8:
						SharedPerferenceUtils.saveNotification(NOTIFICATION.NOTIFICATION_SKAYPE, status);
						break;
					case 9:
						SharedPerferenceUtils.saveNotification(NOTIFICATION.NOTIFICATION_LINE, status);
						break;
					case 10:
						SharedPerferenceUtils.saveNotification(NOTIFICATION.NOTIFICATION_WECHAT, status);
						break;
					case 11:
						SharedPerferenceUtils.saveNotification(NOTIFICATION.NOTIFICATION_QQ, status);
						break;
					case 12:
						SharedPerferenceUtils.saveNotification(NOTIFICATION.NOTIFICATION_TIMEBOX, status);
						break;
					default:
						break;
					}
				DLog.i(TAG, "isChecked : " + status);              
			}
        };
        holder.switch_button.setOnCheckedChangeListener(listener);
        return view;
    }
}
