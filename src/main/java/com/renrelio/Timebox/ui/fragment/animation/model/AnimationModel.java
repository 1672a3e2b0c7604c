/*
 * Shares, uploads and fingerprints animations, and streams animation frames to the device.
 * shareDesign posts a request synchronously on an IO thread, and uploadFile wraps a
 * progress-callback upload in an Observable. getFile and getMD5FileString build the same byte
 * layout: a 4-byte header followed by one 363-byte block per non-empty frame. sendPlayAni packs
 * each frame into 182 bytes and runs the result through a native encoder. It then writes the
 * encoded data to SPPService in 80-byte packets and finishes with a play command.
 */
package com.renrelio.Timebox.ui.fragment.animation.model;

import com.alibaba.fastjson.JSON;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.http.BaseJson;
import com.renrelio.Timebox.http.BaseParams;
import com.renrelio.Timebox.http.BaseResponseJson;
import com.renrelio.Timebox.http.request.FileRequest;
import com.renrelio.Timebox.http.response.FileResponse;
import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.ui.fragment.animation.biz.AnimationBiz;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.MD5Util;
import com.renrelio.Timebox.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AnimationModel implements AnimationBiz {

    @Override
    public Observable<Boolean> shareDesign(FileRequest fileRequest) {
        // The initial true only triggers the map; its value is always replaced by the request
        // outcome. subscribeOn moves the blocking postSync call onto an IO thread.
        return Observable.just(true)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        try {
                            String result = BaseParams.postSync("GalleryUpload", fileRequest);
                            BaseResponseJson json = BaseJson.parseObject(result, BaseResponseJson.class);
                            // A return code of 0 counts as success; any other code logs the
                            // server's message and yields false.
                            if (json.getReturnCode() == 0) {
                                BLog.h("--------------------->动画分享成功");
                                aBoolean = true;
                            } else {
                                BLog.h("--------------------->动画分享失败" + json.getReturnMessage());
                                aBoolean = false;
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            aBoolean = false;
                        }
                        // If the request throws, the share is reported as failed.
                        return aBoolean;
                    }
                });

    }

    @Override
    public Observable<FileResponse> uploadFile(final AnimationData data) {
        // Each subscription builds the file and starts one upload; the result arrives later
        // through the callback below.
        return Observable.create(new Observable.OnSubscribe<FileResponse>(){
            @Override
            public void call(final Subscriber<? super FileResponse> subscriber) {
                Callback.ProgressCallback<String> stringProgressCallback = new Callback.ProgressCallback<String>() {

                    @Override
                    public void onWaiting() {

                    }

                    @Override
                    public void onStarted() {

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        BLog.e("------------->result=" + result);
                        FileResponse responseJson = JSON.parseObject(result, FileResponse.class);
                        // The parsed response is emitted as the single item.
                        subscriber.onNext(responseJson);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Failures are emitted as a null item rather than through onError, so
                        // subscribers must check for null.
                        subscriber.onNext(null);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                };
                // getFile writes the packed animation bytes to a file named after data.name before
                // the upload starts.
                BaseParams.uploadFile(getFile(data), stringProgressCallback);
            }
        });

    }

    @Override
    public String getMD5FileString(AnimationData data) {
        // Empty frames are dropped so the header's frame count and the buffer size cover only real
        // frames.
        ArrayList<byte[]> aniSet = new ArrayList<>();
        for (int i = 0; i < data.aniSet.size(); i++) {
            if (data.aniSet.get(i).length != 0) {
                aniSet.add(data.aniSet.get(i));
            }
        }
        byte[] gethead = getHeadData(2, data.interval, aniSet.size());
        // Three non-empty frames give 363 * 3 + 4 = 1093 bytes. Each kept frame must hold at least
        // 363 bytes, or the arraycopy below throws.
        byte[] bytes = new byte[363 * aniSet.size() + 4];
        bytes[0] = gethead[0];
        bytes[1] = gethead[1];
        bytes[2] = gethead[2];
        bytes[3] = gethead[3];
        int len = 4;
        for (int i = 0; i < aniSet.size(); i++) {
            System.arraycopy(aniSet.get(i), 0, bytes, len, 363);
            len += 363;
        }
        // The hash covers the name plus the bracketed decimal text of the bytes, such as "[2, 3,
        // 1, 44, ...]". The same frames under a different name therefore hash differently.
        String fileString = data.name + Arrays.toString(bytes);
        return MD5Util.string2MD5(fileString);
    }

    /**
     * 获取动画文件
     *
     * @param data 图形集
     */
    public File getFile(AnimationData data) {
        ArrayList<byte[]> aniSet = new ArrayList<>();
        for (int i = 0; i < data.aniSet.size(); i++) {
            if (data.aniSet.get(i).length != 0) {
                aniSet.add(data.aniSet.get(i));
            }
        }
        // This is the same layout as getMD5FileString, so that hash describes exactly the bytes
        // written here.
        byte[] gethead = getHeadData(2, data.interval, aniSet.size());
        byte[] bytes = new byte[363 * aniSet.size() + 4];
        bytes[0] = gethead[0];
        bytes[1] = gethead[1];
        bytes[2] = gethead[2];
        bytes[3] = gethead[3];
        int len = 4;
        for (int i = 0; i < aniSet.size(); i++) {
            System.arraycopy(aniSet.get(i), 0, bytes, len, 363);
            len += 363;
        }
        return StringUtils.byteToFile(data.name, bytes);
    }

    /**
     * 表情动画文件头
     * @param indexOfAni 类型
     * @param periodEach 帧间隔
     * @param numberOfPic 帧数
     */
    private byte[] getHeadData(int indexOfAni, int periodEach, int numberOfPic) {
        // The bytes are type, frame count, interval high byte and interval low byte. An interval
        // of 300 (0x012C) gives 0x01 and 0x2C. Only the low 8 bits of the frame count are kept, so
        // 256 frames would be written as 0.
        byte[] head = new byte[] { StringUtils.hexStringToBytes("0" + Integer.toHexString(indexOfAni))[0],
                (byte) (numberOfPic & 0xff), (byte) (periodEach >> 8 & 0xff), (byte) (periodEach & 0xff) };
        return head;
    }


    /**
     * 发送动画数组
     * @param frame 速度
     * @param aniSet 帧数据
     */
    public static void sendPlayAni(int frame, List<byte[]> aniSet) {
        int speed;
        // At 1000 or above, speed is frame / 100, so 1500 gives 15. Below that, it is frame % 100,
        // so 250 gives 50.
        if (frame >= 1000) {
            speed = frame / 100;
        } else {
            speed = frame % 100;
        }
        List<byte[]> arrayList = aniSet;
        List<byte[]> list = new ArrayList<byte[]>();
        for (int i1 = 0; i1 < arrayList.size(); i1++) {
            if (arrayList.get(i1).length > 0)
                list.add(arrayList.get(i1));
        }
        // 每两个字节的高4位合并成一个字节
        List<byte[]> list1 = new ArrayList<>();
        for (int i1 = 0; i1 < list.size(); i1++) {
            // 363 bytes pair up into 182 output bytes. The last byte at index 362 has no partner
            // and contributes only its high nibble.
            byte[] result0 = new byte[182];
            int i2 = 0;

            for (int j1 = 0; j1 < 363; j1 += 2) {
                if (j1 == 363 - 1) {
                    result0[i2] = (byte) (toUnsigned(list.get(i1)[j1]) >> 4);
                } else {
                    // The first byte's high nibble becomes the low nibble and the second's becomes
                    // the high nibble. For 0xA3, 0x5F this gives 0x5A.
                    result0[i2] = (byte) (((byte) (toUnsigned(list.get(i1)[j1]) >> 4) | (byte) (((byte) (toUnsigned(list.get(i1)[j1 + 1]) >> 4)) << 4)));
                }
                i2++;
            }
            list1.add(result0);
        }
        // The packed frames are laid end to end, 182 bytes each, in frame order.
        byte[] data = new byte[list.size() * 182];
        int k1 = 0;
        for (int i1 = 0; i1 < list1.size(); i1++) {

            for (int j1 = 0; j1 < list1.get(i1).length; j1++) {
                data[k1++] = list1.get(i1)[j1];
            }
        }
        // The native encoder receives the frame count. Its output length can differ from the
        // input, so packet sizes below use the encoded length.
        data = GlobalApplication.getInstance().getNdk().AnimationEncode(data, list.size());
        byte[] byteSend;
        int temp1;
        int len;
        // Ceiling division into 80-byte packets: 250 bytes give 4 packets of 80, 80, 80 and 10.
        if (data.length % 80 != 0) {
            len = data.length / 80 + 1;
        } else {
            len = data.length / 80;
        }
        temp1 = 0;
        for (int i1 = 0; i1 < len; i1++) {
            int byteSendLen;
            if (i1 == len - 1) {
                byteSendLen = data.length - temp1;
            } else {
                byteSendLen = 80;
            }
            byteSend = new byte[byteSendLen];
            System.arraycopy(data, temp1, byteSend, 0, byteSendLen);
            temp1 += 80;
            // Each packet carries the speed, its chunk, its index cast to a byte, and the total
            // encoded length.
            SPPService.getInstance().write(CmdManager.setDrawingEncodePic((byte) speed, byteSend, (byte) i1, data.length));
        }
        // The play command goes only after every chunk has been written.
        SPPService.getInstance().write(CmdManager.setDrawingEncodePlay());
    }

    private static int toUnsigned(byte s) {
        // Masking turns a signed byte into 0..255, so the later >> 4 does not sign-extend. For
        // example, (byte) 0xA3 is -93, which becomes 163 and shifts to 10.
        return s & 0xff;
    }

}
