/*
 * Sends a light-status query to the device over the serial Bluetooth service, and builds the list
 * of light-control pages shown by a LightFragment. init first stores the light info on the
 * application singleton. It then fills the fragment's page list, adding one extra page on newer
 * device versions, and clears the consumed sticky event. remove drops cached light pages from a
 * FragmentManager in a single transaction. A separate static LightInfo is kept through getInfo and
 * setInfo and is not touched by init.
 */
package com.renrelio.Timebox.ui.fragment.light.model;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.LightInfo;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.ui.fragment.home.LightFragment;
import com.renrelio.Timebox.ui.fragment.light.FourFragment;
import com.renrelio.Timebox.ui.fragment.light.OneFragment;
import com.renrelio.Timebox.ui.fragment.light.SixFragment;
import com.renrelio.Timebox.ui.fragment.light.TenFragment;
import com.renrelio.Timebox.ui.fragment.light.ThreeFragment;
import com.renrelio.Timebox.ui.fragment.light.TwoFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

public class SearchModel {

    /**
     * Shared across all callers because it is static; it is independent of the light info held by
     * GlobalApplication.
     */
    private static LightInfo info;
    /*发送查询指令*/

    public static void getDeviceLight() {
        byte[] cmd = CmdManager.getDeviceLightStatusCmd();
        SPPService.getInstance().write(cmd);
    }

    /*根据版本号控制灯光功能*/

    public static void init(LightFragment fragment, LightInfo info) {
        // A null argument leaves the application's current light info as it is; otherwise the
        // argument replaces it.
        if (info == null) {
            GlobalApplication.getInstance().setLightInfo(GlobalApplication.getInstance().getLightInfo());
        } else {
            GlobalApplication.getInstance().setLightInfo(info);
        }

        final List<Fragment> fs = new ArrayList<>();

        fs.add(OneFragment.newInstance());
        fs.add(TwoFragment.newInstance());
        fs.add(ThreeFragment.newInstance());
        fs.add(FourFragment.newInstance());
        fs.add(SixFragment.newInstance());

        // Only the last three decimal digits of the version count. For example, 2011 gives 2011 %
        // 1000 = 11, so the extra page is added, while 1010 gives 10 and it is not.
        if (Constant.deviceVersion % 1000 >= 11) {
            fs.add(new TenFragment());
        }

        // Replaces the fragment's whole page list instead of appending to it.
        fragment.fs = fs;
        if (info != null) {
            // Drops the sticky copy so a later subscriber does not receive this same info again.
            EventBus.getDefault().removeStickyEvent(info);
        }
    }

    public static void remove(FragmentManager manager) {

        final List<Fragment> fs = manager.getFragments();

        FragmentTransaction transaction = manager.beginTransaction();
        // Only these five page types are removed; any other fragment held by the manager stays
        // attached.
        for (Fragment p : fs) {

            LogUtil.e("缓存-------------》" + p + "siez-------->" + fs.size());

            if (p instanceof OneFragment) {
                LogUtil.e("删除了第一个页面的缓存");
                transaction.remove(p);
            }
            if (p instanceof TwoFragment) {
                LogUtil.e("删除了第二个页面的缓存");
                transaction.remove(p);
            }
            if (p instanceof ThreeFragment) {
                LogUtil.e("删除了第三个页面的缓存");
                transaction.remove(p);
            }
            if (p instanceof FourFragment) {
                LogUtil.e("删除了第四个页面的缓存");
                transaction.remove(p);
            }
            if (p instanceof SixFragment) {
                LogUtil.e("删除了第五个页面的缓存");
                transaction.remove(p);
            }
        }
        // a transaction may only be committed once
        transaction.commitAllowingStateLoss();
    }


    public static LightInfo getInfo() {
        return info;
    }

    public static void setInfo(LightInfo lightinfo) {
        info = lightinfo;
    }
}
