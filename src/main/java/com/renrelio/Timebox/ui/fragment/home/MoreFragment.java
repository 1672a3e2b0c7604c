/*
 * Shows the settings menu as a vertical RecyclerView of seven labels, each row opening its screen
 * through the shared toolbar or starting logout. The toolbar comes from getInstance and is used
 * both to restyle the bar in setUI and to swap fragments on click. Feedback runs through two
 * chained dialogs: a confirmation, then an edit box whose text goes to the Bugly crash reporter as
 * a caught exception.
 */
package com.renrelio.Timebox.ui.fragment.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.enumPackage.GalleryEnum;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.ui.fragment.gallery.GalleryFragment;
import com.renrelio.Timebox.ui.fragment.more.AboutFragment;
import com.renrelio.Timebox.ui.fragment.more.AccountFragment;
import com.renrelio.Timebox.ui.fragment.more.DeviceFragment;
import com.renrelio.Timebox.ui.fragment.more.LightSettingsFragment;
import com.renrelio.Timebox.ui.fragment.more.PasswordFragment;
import com.renrelio.Timebox.ui.fragment.more.model.LogoutServer;
import com.renrelio.Timebox.ui.fragment.multiscreen.MultiScreenFragment;
import com.renrelio.Timebox.util.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Arrays;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is bound by ContentView and the list by ViewInject.
 */
@ContentView(R.layout.fragment_more)
public class MoreFragment extends BaseFragment {
    @ViewInject(R.id.recycl_more_item)
    RecyclerView recycl_more_item;
    IToolBar toolbar;


    /**
     * The toolbar is reset first so settings left by the previous screen do not carry over, then
     * shown with the close button hidden.
     */
    @Override
    public void setUI() {
        toolbar.recoveryState();
        toolbar.setToolBarVisible(View.VISIBLE);
        toolbar.setCloseVisible(false);
        toolbar.setTitle(getString(R.string.more_titile));
    }

    public static MoreFragment getInstance(IToolBar toolbar) {
        MoreFragment ourInstance = new MoreFragment();
        ourInstance.toolbar = toolbar;
        return ourInstance;
    }

    @Override
    public void initView(View view) {
        // Array order fixes each row's position, and the click switch is keyed on position, so
        // reordering labels requires reordering the cases.
        final String items[] = {
                getString(R.string.more_account),
                getString(R.string.more_change_password),
                getString(R.string.more_log_out),
                getString(R.string.more_device),
                getString(R.string.more_startup_logo),
                getString(R.string.more_light_settings),
                getString(R.string.more_about),
        };

        recycl_more_item.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycl_more_item.setAdapter(new CommonAdapter<String>(getActivity(), R.layout.item_for_more, Arrays.asList(items)) {
            @Override
            protected void convert(final ViewHolder holder, String s, final int position) {
                holder.setText(R.id.text_more_content, s);
                // The bound position is captured per row, so each click dispatches on the row
                // index, not on the label text.
                holder.setOnClickListener(R.id.layout_more_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Positions 0 to 6 follow the array: account, password, logout, device,
                        // startup logo, light settings, about.
                        switch (position) {
                            case 0:
                                toolbar.refreshFragment(AccountFragment.getInstance(toolbar));
                                break;
                            case 1:
                                toolbar.refreshFragment(PasswordFragment.getInstance(toolbar));
                                break;
                            case 2:
                                // Logout does not change the fragment here; it only passes the
                                // activity to LogoutServer.
                                LogoutServer.logout(getActivity());
                                break;
                            case 3:
                                toolbar.refreshFragment(DeviceFragment.getInstance(toolbar));
                                break;
                            case 4:
                                // The startup-logo row reuses the gallery screen in its
                                // boot-animation mode.
                                toolbar.refreshFragment(GalleryFragment.getInstance(toolbar,GalleryEnum.BOOT_ANIMATION_GALLERY));
                                break;
                            case 5:
                                toolbar.refreshFragment(LightSettingsFragment.getInstance(toolbar));
                                break;
                            case 6:
                                toolbar.refreshFragment(AboutFragment.getInstance(toolbar));
                                break;
                            case 7:
                                startFeedBack();
                                break;
                            case 8:
                                toolbar.refreshFragment(MultiScreenFragment.getInstance(toolbar));
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Kept as a field so the OK listener in rePortFeedBack can read the edit text from the dialog
     * after it is built.
     */
    private TimeBoxDialog timeBoxDialog = null;

    /**
     * The first step only confirms; cancel passes a null listener, and OK moves on to the text
     * entry dialog.
     */
    private void startFeedBack() {
        new TimeBoxDialog(getActivity()).builder()
                .setMsg(getString(R.string.more_feedback_step1))
                .setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                          rePortFeedBack();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    /**
     * Wraps the feedback text as an exception message so it can travel through the crash reporter.
     */
    private class BuglyThrowable extends Throwable {
        public BuglyThrowable(String detailMessage) {
            super(detailMessage);
        }
    }

    private void rePortFeedBack() {
        timeBoxDialog = new TimeBoxDialog(getActivity()).builder()
                .setMsg(getString(R.string.more_feedback))
                .setEdit(true)
                .setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String editText = timeBoxDialog.getEditText();
                        // The thanks toast shows right after the post call and does not depend on
                        // the report's outcome.
                        CrashReport.postCatchedException(new BuglyThrowable(editText));
                        ToastUtils.showLongToast(getString(R.string.more_feedback_thank));
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }
}
