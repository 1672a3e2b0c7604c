/*
 * Shows four game icons, and tapping one marks it as selected: the tapped icon gets its _w
 * drawable and the other three get their _h drawable. The child views are looked up from the
 * stored root view on each click. When the view is torn down, the layout and background images are
 * passed to ImageFree.free.
 */
package com.renrelio.Timebox.ui.fragment.light;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.util.ImageFree;

/**
 * 第五个页面
 */
public class FiveFragment extends Fragment implements View.OnClickListener {
    /**
     * Root view kept so that onClick and onDestroyView can find child views after onCreateView
     * returns.
     */
    public View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_* attributes from the XML are not
        // applied against a container.
        view = inflater.inflate(R.layout.fragment_five, null);
        initViews();
        return view;
    }

    /**
     * Only the four game icons get the click listener; the background views do not.
     */
    private void initViews() {
        view.findViewById(R.id.game_1).setOnClickListener(this);
        view.findViewById(R.id.game_2).setOnClickListener(this);
        view.findViewById(R.id.game_3).setOnClickListener(this);
        view.findViewById(R.id.game_4).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each case sets all four drawables, so exactly one icon is highlighted. For example,
        // tapping game_3 gives s1_h, s2_h, s3_w and s4_h.
        switch (id) {
            case R.id.game_1:
                ((ImageView) view.findViewById(R.id.game_1)).setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s1_w));
                ((ImageView) view.findViewById(R.id.game_2)).setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s2_h));
                ((ImageView) view.findViewById(R.id.game_3)).setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s3_h));
                ((ImageView) view.findViewById(R.id.game_4)).setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s4_h));
                break;
            case R.id.game_2:
                ((ImageView) view.findViewById(R.id.game_1)).setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s1_h));
                ((ImageView) view.findViewById(R.id.game_2)).setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s2_w));
                ((ImageView) view.findViewById(R.id.game_3)).setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s3_h));
                ((ImageView) view.findViewById(R.id.game_4)).setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s4_h));
                break;
            case R.id.game_3:
                ((ImageView) view.findViewById(R.id.game_1)).setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s1_h));
                ((ImageView) view.findViewById(R.id.game_2)).setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s2_h));
                ((ImageView) view.findViewById(R.id.game_3)).setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s3_w));
                ((ImageView) view.findViewById(R.id.game_4)).setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s4_h));
                break;
            case R.id.game_4:
                ((ImageView) view.findViewById(R.id.game_1)).setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s1_h));
                ((ImageView) view.findViewById(R.id.game_2)).setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s2_h));
                ((ImageView) view.findViewById(R.id.game_3)).setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s3_h));
                ((ImageView) view.findViewById(R.id.game_4)).setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s4_w));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The root view is still held after super.onDestroyView(), so these lookups still work
        // here.
        ImageFree.free(view.findViewById(R.id.five_layout), false);
        ImageFree.free(view.findViewById(R.id.game_bg_show), false);
        ImageFree.free(view.findViewById(R.id.game_bg_1), false);
        ImageFree.free(view.findViewById(R.id.game_bg_2), false);
        ImageFree.free(view.findViewById(R.id.game_bg_3), false);
    }
}
