/*
 * Stand-in for the chat SDK's picture plugin (io.rong.imkit.plugin.ImagePlugin): a tap opens the
 * system picker; the picked picture is scaled down, JPEG-encoded and sent to the conversation as
 * an ImageMessage.
 */
package io.rong.imkit.plugin;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImagePlugin implements IPluginModule {
    private static final int REQUEST_IMAGE = 0x2E1;
    private static final int MAX_SIDE = 480;
    private ContentResolver resolver;
    private Conversation.ConversationType conversationType;
    private String targetId;

    public ImagePlugin() {
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(android.R.drawable.ic_menu_gallery);
    }

    @Override
    public String obtainTitle(Context context) {
        return "Picture";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        resolver = currentFragment.getActivity().getContentResolver();
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // Opens the system picker, unlike the SDK's plugin, which opens its own picture selector
        // screen that allows picking several pictures.
        currentFragment.startActivityForResult(pick, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        final Uri uri = data.getData();
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] jpeg = readJpeg(uri);
                if (jpeg != null) {
                    Message message = Message.obtain(targetId, conversationType, ImageMessage.obtain(jpeg));
                    RongIMClient.getInstance().sendMessage(message, null, null, null);
                }
            }
        }, "im-image").start();
    }

    private byte[] readJpeg(Uri uri) {
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
