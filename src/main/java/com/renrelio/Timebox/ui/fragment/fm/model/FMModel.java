/*
 * Pushes one channel's favourite flag to the device: CmdManager encodes the number and flag into a
 * command, and the SPPService singleton writes it.
 */
package com.renrelio.Timebox.ui.fragment.fm.model;

import com.renrelio.Timebox.bean.FMChannel;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;

public class FMModel  {


    public static void setFav(FMChannel fmChannel) {
        byte[] buf = CmdManager.setFmFavourite(fmChannel.number, fmChannel.fav);
        SPPService.getInstance().write(buf);
    }



}
