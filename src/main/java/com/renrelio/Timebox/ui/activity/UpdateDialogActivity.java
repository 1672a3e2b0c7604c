/*
 * Shows the firmware-update prompt and, unless the device was already answered, writes the user's
 * yes or no to it over the Bluetooth link before closing.
 */
package com.renrelio.Timebox.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.util.DLog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Opened by the decoder when the device asks to update its firmware. Old firmware has already
 * been told to go ahead, so the screen only informs; otherwise the user's answer is sent to the
 * device.
 */
@ContentView(R.layout.activity_update_dialog)
public class UpdateDialogActivity extends AppCompatActivity {
    private static final String TAG = "UpdateDialogActivity";

    @ViewInject(R.id.update_dialog_cancel)
    Button cancelButton;

    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // answered is fixed here for the life of the screen; when true, Cancel is hidden so only
        // OK remains, and no reply is written.
        answered = GlobalApplication.getInstance().isOldDeviceVersion();
        cancelButton.setVisibility(answered ? View.GONE : View.VISIBLE);
    }

    @Event({R.id.update_dialog_ok, R.id.update_dialog_cancel})
    private void onButtonClick(View view) {
        if (!answered) {
            // Only OK counts as agreeing; the other bound button, Cancel, sends false.
            boolean update = view.getId() == R.id.update_dialog_ok;
            DLog.i(TAG, "device update " + update);
            SPPService.getInstance().write(CmdManager.getIsDeviceUpdateCmd(update));
        }
        // Both buttons close the screen, whether or not a reply was written.
        finish();
    }
}
