/*
 * Renders, replays and saves chat items whose RGBMessage content is a hex-encoded pixel payload.
 * parseHeader decodes the first four bytes, and byte 0 picks a picture (1) or an animation (2).
 * bindView decodes off the main thread into 11x11 bitmaps or a looping AnimationDrawable, and
 * drops results whose recycled holder has since been rebound. A tap sends the payload to the
 * Bluetooth device, either as a colour command or through AnimationPresenter. A long press offers
 * delete or save, and saveLocal asks for a name before storing through DesignPresenter or
 * AnimationPresenter.
 */
package com.renrelio.Timebox.ui.fragment.chat.provider;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.presenter.AnimationPresenter;
import com.renrelio.Timebox.presenter.DesignPresenter;
import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.sqlite.DesignData;
import com.renrelio.Timebox.ui.fragment.chat.RGBMessage;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.util.ColorUtils;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.StringUtils;
import com.renrelio.Timebox.util.ToastUtils;
import com.renrelio.Timebox.widget.StrokeImageView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.ArraysDialogFragment;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.xutils.common.util.LogUtil;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 收到涂鸦或动画图片之后，接收端解析，如何展示？
 * <p/>
 * 实现bindView(View, int, Object, UIMessage)方法设置子View数据，
 * 实现newView(Context, ViewGroup)方法填充子View。
 */
@ProviderTag(messageContent = RGBMessage.class, showProgress = false)
public class RGBMessageProvider extends IContainerItemProvider.MessageProvider<RGBMessage> {

    private Context mContext;
    private static final String TAG = "RGBMessageProvider";

    /**
     * Replaced on every play call, so it holds only the most recent playback's presenter.
     */
    private AnimationPresenter presenter;

    /**
     * Leaves mContext null; only the one-argument constructor sets it.
     */
    public RGBMessageProvider() {
    }

    public RGBMessageProvider(Context context) {
        this.mContext = context;
    }

    /**
     * Content is a hex string whose first four bytes (eight hex digits) form a header. Byte 0 is
     * the type: 1 is a picture, 2 is an animation. For type 2, bytes 2 and 3 hold the frame
     * interval. Views are recycled, so results arrive asynchronously and are drawn only if the
     * holder is still bound to the same position when they land.
     */
    @Override
    public void bindView(final View v, final int position, RGBMessage imageContent, UIMessage message) {
        // The holder was attached as the tag in newView; a recycled view still carries the holder
        // from an earlier position, so index is overwritten before any async work starts.
        final ViewHolder holder = (ViewHolder) v.getTag();
        holder.index = position;
        // Stops the loop left from the previous binding so an old animation does not keep running
        // on the reused view.
        if (holder.anim != null) {
            holder.anim.stop();
            holder.anim = null;
        }
        //情况需要重新判断图片类型
        //首先检测图片类型
        String contentHexStr = imageContent.getContent();
        DLog.i(TAG, "bindView " + position + " view " + v);
        // This is null when content is null, shorter than eight hex digits, or decodes to fewer
        // than four bytes; in that case nothing is drawn and only a log line is written.
        byte[] bytes = parseHeader(contentHexStr);
        if (bytes != null) {
            final short timeInterval;
            switch (bytes[0]) {
                case 1://图片
                    // The picture payload starts after the first byte only: for content "01…",
                    // substring(2) drops just "01", so header bytes 1 to 3 stay part of picData.
                    final byte[] picData = StringUtils.hexStringToBytes(contentHexStr.substring(2, contentHexStr.length()));
                    ColorUtils._zoomBitmapFromBytes(picData, 11, 11).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Bitmap>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Bitmap bitmap) {
                            LogUtil.e("图片--------->" + position);
                            // Drops a stale result: if the holder was rebound to another position
                            // while decoding, setting the bitmap would show it in the wrong row.
                            if (holder.index != position) return;
                            holder.index = position;
                            holder.fileTypeImage.setImageBitmap(bitmap);
                            holder.fileTypeImage.setSize(Constant.ZOOM * 11 * 3);
                        }
                    });
                    break;
                case 2://动画
                    // Unlike onItemClick and saveLocal, a zero interval is not replaced with 200
                    // here and is passed straight to addFrame.
                    timeInterval = StringUtils.getShort(bytes[2], bytes[3]);//第3、4个字节是时间间隔
                    DLog.i(TAG,"timeInterval "+timeInterval);
                    // substring(8) skips the whole four-byte header; splitting runs on the
                    // computation scheduler and the frame list arrives on the main thread.
                    Observable.just(contentHexStr.substring(8, contentHexStr.length())).map(new Func1<String, List<byte[]>>() {
                        @Override
                        public List<byte[]> call(String s) {
                            return StringUtils.Str2ListByteArray(s, 726);
                        }
                    }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<byte[]>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<byte[]> bytes) {
                            // Each frame is decoded to an 11x11 bitmap and wrapped, and toList
                            // holds back the animation until every frame is ready.
                            ColorUtils._rxbytes2Bitmap(bytes, 11, 11).map(new Func1<Bitmap, BitmapDrawable>() {
                                @Override
                                public BitmapDrawable call(Bitmap bitmap) {
                                    return new BitmapDrawable(Resources.getSystem(), bitmap);
                                }
                            }).toList().subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<BitmapDrawable>>() {
                                @Override
                                public void onCompleted() {
                                    this.unsubscribe();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                }

                                @Override
                                public void onNext(List<BitmapDrawable> bitmaps) {
                                    DLog.i(TAG, "动画--------->" + position + " " + timeInterval+" holder.index"+holder.index);
                                    // Same stale-position check as the picture branch, which stops
                                    // a late animation from landing on a view now showing another
                                    // message.
                                    if (holder.index != position) return;
                                    AnimationDrawable anim = new AnimationDrawable();
                                    for (BitmapDrawable curBitmap : bitmaps) {
                                        anim.addFrame(curBitmap, timeInterval);
                                    }
                                    // Loops until the next bindView on this holder stops it
                                    // through holder.anim.
                                    anim.setOneShot(false);
                                    holder.anim = anim;
                                    // index records which position is bound to this holder;
                                    // results for any other position are dropped above.
                                    holder.index = position;
                                    holder.fileTypeImage.setImageDrawable(anim);
                                    holder.fileTypeImage.setSize(Constant.ZOOM * 11 * 3);
                                    anim.start();
                                }
                            });
                        }
                    });
                    break;
                default:
                    break;
            }
        } else {
            DLog.d("消息显示", "位图没有正确的显示");
        }
    }

    private void sendData(byte[] data) {
        // Wraps the raw picture bytes with CmdManager.getSetBoxColorCmd and writes the resulting
        // command to the SPPService connection.
        byte[] dataForm = CmdManager.getSetBoxColorCmd(data);
        SPPService.getInstance().write(dataForm);
    }

    private void play(AnimationData mData) {
        presenter = new AnimationPresenter();
        // The _rxPlay emission is delayed 500 ms and observed on the main thread; emitted values
        // and completion are ignored, and errors are only printed.
        presenter._rxPlay(mData, mData.interval).delay(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean aBoolean) {

            }
        });
    }

    @Override
    public Spannable getContentSummary(RGBMessage data) {
        return null;
    }


    @Override
    public View newView(Context context, ViewGroup group) {
        LogUtil.e("初始化------》");
        ViewHolder holder;
        // With a null parent, the layout's root layout parameters are not applied to the inflated
        // view.
        View result = LayoutInflater.from(context)
                .inflate(R.layout.rgb_message_item_show, null);

        holder = new ViewHolder(result);

        // bindView reads this tag back as a ViewHolder, so every view given to bindView must come
        // from here.
        result.setTag(holder);
        return result;
    }

    @Override
    public void onItemClick(View view, int position, RGBMessage content, UIMessage message) {
        String contentHexStr = content.getContent();
        // The header is parsed again here rather than reusing bindView's work, so a tap works even
        // if rendering failed.
        byte[] bytes = parseHeader(contentHexStr);
        if (bytes != null) {
            switch (bytes[0]) {
                case 1://图片
                    // The same substring(2) slicing as in bindView, so the bytes sent are the
                    // bytes that were drawn.
                    byte[] picData = StringUtils.hexStringToBytes(contentHexStr.substring(2, contentHexStr.length()));
                    sendData(picData);
                    break;
                case 2://动画
                    List<byte[]> receivedAniList = StringUtils.Str2ListByteArray(contentHexStr.substring(8, contentHexStr.length()), 726);
                    AnimationData data = new AnimationData();
                    data.aniSet = receivedAniList;
                    data.interval = StringUtils.getShort(bytes[2], bytes[3]);
                    // A zero interval becomes 200: header bytes 02 00 00 00 give getShort(0, 0) =
                    // 0, so playback uses 200.
                    if (data.interval == 0) data.interval = 200;
                    play(data);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position, RGBMessage content, final UIMessage message) {
        // Item order is significant: index 0 deletes and index 1 saves in the listener below.
        String[] items = new String[]{
                StringUtils.getString(R.string.rc_dialog_item_message_delete),
                StringUtils.getString(R.string.design_Save)
        };
        ArraysDialogFragment.newInstance("", items)
                .setArraysDialogItemListener(new ArraysDialogFragment.OnArraysDialogItemListener() {
                    @Override
                    public void OnArraysDialogItemClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // Deletes by message id with a null callback, so success or failure is
                            // not reported back.
                            RongIM.getInstance().deleteMessages(
                                    new int[]{message.getMessageId()},
                                    (RongIMClient.ResultCallback) null);
                        } else if (which == 1) {
                            if (content.getContent() != null) {
                                saveLocal(content.getContent());
                            }
                        }
                    }
                })
                .show(((FragmentActivity) view.getContext()).getSupportFragmentManager());
    }

    /**
     * 另存至本地
     */
    private void saveLocal(String content) {

        // Both objects are built up front and only the one matching the type is filled; for any
        // other type neither is filled, and OK then saves nothing.
        final DesignData designData = new DesignData();
        final AnimationData animationData = new AnimationData();
        byte[] bytes = parseHeader(content);
        if (bytes == null) {
            return;
        }
        final byte type = bytes[0];
        switch (type) {
            case 1://图片
                designData.tag = 0;
                designData.zType = 1;
                // Same slicing as in bindView: everything after the first two hex digits is kept
                // as picture data.
                designData.data = StringUtils.hexStringToBytes(content.substring(2, content.length()));
                break;
            case 2://动画
                // The animation frames are split with the same 726 argument used by bindView and
                // onItemClick, so a saved set matches what is shown and played.
                animationData.aniSet = StringUtils.Str2ListByteArray(content.substring(8, content.length()), 726);
                animationData.interval = StringUtils.getShort(bytes[2], bytes[3]);
                animationData.zType = 1;
                if (animationData.interval == 0) animationData.interval = 200;
                break;
            default:
                break;
        }
        // The dialog is attached to the application's current activity, not to the view that was
        // long-pressed.
        final TimeBoxDialog timeBoxDialogSave = new TimeBoxDialog(GlobalApplication.getInstance().getCurActivity());
        timeBoxDialogSave.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setEdit(true)
                .setMsg(StringUtils.getString(R.string.scrawl_filename));

        timeBoxDialogSave.setPositiveButton(StringUtils.getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = timeBoxDialogSave.getEditText();
                // An empty name shows a toast and saves nothing, and the user can correct it and
                // press OK again.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast(StringUtils.getString(R.string.pop_save_name_empty));
                } else {
                    if (type == 1) {
                        DesignPresenter mPresenter = new DesignPresenter();
                        designData.name = timeBoxDialogSave.getEditText();
                        mPresenter.save(designData);
                    } else if (type == 2) {
                        AnimationPresenter presenter = new AnimationPresenter();
                        animationData.name = timeBoxDialogSave.getEditText();
                        // The saved id emitted by _rxSave is ignored and no error handler is
                        // attached.
                        presenter._rxSave(animationData).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {

                            }
                        });
                    }
                    timeBoxDialogSave.setCancelable(true);
                }
            }
        });
        timeBoxDialogSave.setNegativeButton(StringUtils.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeBoxDialogSave.setCancelable(true);
            }
        });
        timeBoxDialogSave.show();
    }

    private static byte[] parseHeader(String contentHexStr) {
        // Needs at least eight hex digits; only those first eight are decoded, and the rest of the
        // string is left to the callers' substrings.
        if (contentHexStr == null || contentHexStr.length() < 8) {
            return null;
        }
        byte[] bytes = StringUtils.hexStringToBytes(contentHexStr.substring(0, 8));
        // For a prefix "02000064" the result is {2, 0, 0, 0x64}; a null or shorter decode yields
        // null, and callers treat that as an unreadable message.
        return (bytes != null && bytes.length >= 4) ? bytes : null;
    }

    /**
     * index is the adapter position last bound to this view, and anim is the animation now running
     * on it, so the next bind can stop it.
     */
    class ViewHolder {
        int index;
        StrokeImageView fileTypeImage;
        AnimationDrawable anim;

        ViewHolder(View view) {
            //和layout的control id关联
            fileTypeImage = (StrokeImageView) view.findViewById(R.id.rc_msg_iv_file_type_image);
        }
    }
}
