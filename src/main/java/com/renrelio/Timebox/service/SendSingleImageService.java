/*
 * IntentService that loads a stored image by the long id in its intent and converts its pixel
 * colors to RGB bytes. It then writes those bytes to the Bluetooth SPP connection as a box color
 * command. Intents are handled one at a time on the IntentService worker thread.
 */
package com.renrelio.Timebox.service;

import android.app.IntentService;
import android.content.Intent;

import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.util.BitMapUtils;
import com.renrelio.Timebox.util.ColorUtils;

public class SendSingleImageService extends IntentService {
    public static final String FILE_NAME ="send_image_file_name";
    public SendSingleImageService(String name) {
        super(name);
    }

    public SendSingleImageService() {
        super("SendSingleImageService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // If the extra is missing, -1 is passed to BitMapUtils as the id.
        long file_name = intent.getLongExtra(FILE_NAME,-1);
        int[] bitmapArray = BitMapUtils.SmallBitmapColorArray(file_name);
        byte[] color_data = ColorUtils.int2bytesRGB(bitmapArray);
        sendData(color_data);
    }

    private void sendData(byte[] data) {
        // four header bytes followed by the RGB data
        int length = data.length+4;
        byte[] temp = new byte[length];
        temp[0] = 0;
        temp[1] = 10;
        temp[2] = 10;
        temp[3] = 4;
        System.arraycopy(data, 0, temp, 4, data.length);
        // CmdManager builds the final command from the prefixed payload before it is written.
        byte[] cmd_data = CmdManager.getSetBoxColorCmd(temp);
        SPPService.getInstance().write(cmd_data);
    }
}
