/*
 * Shows the about screen: it sets up the shared toolbar, fills the device-version and app-version
 * labels, and handles clicks on the underlined update link and the export button. getInstance is
 * the intended way to create it, because it stores the IToolBar that setUI calls. The annotations
 * bind the layout, views and click handler, so initView and mOnClick depend on those injected
 * fields being set first.
 */
package com.renrelio.Timebox.ui.fragment.more;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.fragment.home.MoreFragment;
import com.renrelio.Timebox.ui.fragment.more.model.UpdateModel;
import com.renrelio.Timebox.util.FileUtils;
import com.renrelio.Timebox.util.SharedPerferenceUtils;
import com.renrelio.Timebox.widget.AboutText;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_about)
public class AboutFragment extends BaseFragment{
    /**
     * Host toolbar, set only by getInstance; a fragment built any other way has it null, and setUI
     * would throw.
     */
    IToolBar toolbar;
    @ViewInject(R.id.btn_export)
    Button btn_export;
    @ViewInject(R.id.text_more_checkUpdate)
    TextView text_more_checkUpdate;
    @ViewInject(R.id.text_more_device_version)
    AboutText text_more_device_version;
    @ViewInject(R.id.text_more_version)
    AboutText text_more_version;

    @Override
    public void setUI() {
        toolbar.setToolBarVisible(View.VISIBLE);
        toolbar.setTitle(getString(R.string.more_about));
        toolbar.setCloseVisible(false);
        toolbar.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbar.recoveryState();
                toolbar.refreshFragment(MoreFragment.getInstance(toolbar));
            }
        });
    }

    public static AboutFragment getInstance(IToolBar toolbar) {
        AboutFragment ourInstance = new AboutFragment();
        ourInstance.toolbar = toolbar;
        return ourInstance;
    }


    @Override
    public void initView(View view) {
        String str2 = getString(R.string.tv_check_updata);
        // Export is hidden here, so the btn_export branch of mOnClick runs only if something makes
        // the button visible again.
        btn_export.setVisibility(View.GONE);
        // Wrapping the text in u tags makes Html.fromHtml render it underlined, so it looks like a
        // link.
        text_more_checkUpdate.setText(Html.fromHtml("<u>" + str2 + "</u>"));
        String str3 = GlobalApplication.getInstance().getDeviceVersion();
        text_more_device_version.setText(str3);
        //获取版本号
        PackageManager manager = getActivity().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            String versionName = info.versionName;
            // The label is the tv_vesion string followed directly by versionName, with no
            // separator added.
            text_more_version.setText(getString(R.string.tv_vesion) + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    @Event(value = {R.id.text_more_checkUpdate,R.id.btn_export})
    private void mOnClick(View view){
        switch (view.getId()){
            case R.id.text_more_checkUpdate:
                // The update flag is set before updateMethod is called, so the check starts with
                // the flag already on.
                SharedPerferenceUtils.setUpdateAppFlag(true);
                UpdateModel.updateMethod();
                break;
            case R.id.btn_export:
                // Copying the database file runs on a new thread to keep file work off the UI
                // thread; nothing reports completion back.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils.copyDBFile();
                    }
                }).start();

                break;
        }
    }

}
