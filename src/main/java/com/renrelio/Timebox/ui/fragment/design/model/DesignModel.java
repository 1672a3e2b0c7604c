/*
 * Implements the design operations with two transports: HTTP through BaseParams for upload and
 * sharing, and Bluetooth SPP writes for drawing-pad commands. Upload and MD5 both work on the
 * design's bytes with a leading byte of 1 added, so the hashed content matches the uploaded file
 * content. Network and Bluetooth work runs on the RxJava io scheduler.
 */
package com.renrelio.Timebox.ui.fragment.design.model;

import com.alibaba.fastjson.JSON;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.event.DesignControlEvent;
import com.renrelio.Timebox.http.BaseJson;
import com.renrelio.Timebox.http.BaseParams;
import com.renrelio.Timebox.http.BaseResponseJson;
import com.renrelio.Timebox.http.request.FileRequest;
import com.renrelio.Timebox.http.response.FileResponse;
import com.renrelio.Timebox.sqlite.DesignData;
import com.renrelio.Timebox.ui.fragment.design.biz.DesignInterface;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.MD5Util;
import com.renrelio.Timebox.util.StringUtils;

import java.io.File;
import java.util.Arrays;

import org.xutils.common.Callback;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DesignModel implements DesignInterface{

    @Override
    public Observable<FileResponse> uploadFile(final DesignData designShare) {
        // Wraps the callback-based xUtils upload in an Observable; each subscription builds the
        // file again and starts a new upload.
        return Observable.create(new Observable.OnSubscribe<FileResponse>() {
            @Override
            public void call(final Subscriber<? super FileResponse> subscriber) {
                File file = getFile(designShare);
                Callback.ProgressCallback<String> callback = new Callback.ProgressCallback<String>() {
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
                        // The server's JSON reply is parsed into a FileResponse and emitted as the
                        // single item.
                        FileResponse responseJson = JSON.parseObject(result, FileResponse.class);
                        subscriber.onNext(responseJson);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Upload errors are emitted as a null item instead of an onError signal,
                        // so subscribers must check for null.
                        subscriber.onNext(null);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                    }
                };
                BaseParams.uploadFile(file, callback);

            }
        }).subscribeOn(Schedulers.io());

    }


    @Override
    public Observable<Boolean> shareDesign(final FileRequest fileRequest) {
        // Because of subscribeOn, both the emission and the blocking postSync inside map run on an
        // io thread.
        return  Observable.just(fileRequest).subscribeOn(Schedulers.io()).map(new Func1<FileRequest, Boolean>() {
            @Override
            public Boolean call(FileRequest fileRequest) {
                // Stays false when the call throws, because the catch below swallows the
                // exception, so a network failure and a rejected share both give false.
                Boolean b = false;
                try {
                    String result = BaseParams.postSync("GalleryUpload", fileRequest);
                    BaseResponseJson responseJson = BaseJson.parseObject(result, BaseResponseJson.class);
                    // A return code of 0 means the server accepted the share; any other code logs
                    // the server message.
                    if (responseJson.getReturnCode() == 0) {
                        BLog.h("--------------------->画画分享成功");
                        b = true;
                    }else {
                        BLog.h("--------------------->画画分享失败" + responseJson.getReturnMessage());
                        b = false;
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return b;
            }
        });

    }

    @Override
    public String getMD5FileString(DesignData data) {
        BLog.h("-----------------" + data.name);
        byte[] myByte = data.data;
        // Builds a copy one byte longer with 1 first, so data {5, 7} becomes {1, 5, 7}; a null
        // data array throws here.
        byte[] newByte = new byte[data.data.length + 1];
        newByte[0] = 1;
        for (int i = 1; i< newByte.length ;i++){
            newByte[i] = myByte[i - 1];
        }
        // For name "cat" and bytes {1, 5, 7} the hashed text is "cat[1, 5, 7]", the decimal list
        // form from Arrays.toString, not the raw bytes.
        String result = data.name + Arrays.toString(newByte);
        return MD5Util.string2MD5(result);
    }

    @Override
    public Observable<Boolean> setDrawingPadExit() {
        // observeOn moves the map step onto an io thread, so the Bluetooth write happens off the
        // caller's thread.
        return Observable.just(true).observeOn(Schedulers.io()).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
                byte[] cmd =  CmdManager.setDrawingPadExit();
                SPPService.getInstance().write(cmd);
                // Always reports true; the write's outcome is not checked.
                return true;
            }
        });


    }

    @Override
    public Observable sendDrawing(DesignControlEvent designControlEvent) {
        // Same pattern as the exit command, with the control event encoded by CmdManager before
        // the write.
        return Observable.just(designControlEvent).observeOn(Schedulers.io()).map(new Func1<DesignControlEvent, Boolean>() {
            @Override
            public Boolean call(DesignControlEvent designControlEvent) {

                byte[] cmd = CmdManager.setDrawingPadCtrl(designControlEvent);
                SPPService.getInstance().write(cmd);
                return  true;
            }
        });
    }

    /**
     * Uses the same 1-prefixed byte layout as getMD5FileString and writes it to a file named after
     * the design.
     */
    private File getFile(DesignData designShare) {
        BLog.e("-------------->" + designShare.name);
        byte[] myByte = designShare.data;
        byte[] newByte = new byte[designShare.data.length + 1];
        newByte[0] = 1;
        for (int i = 1; i< newByte.length ;i++){
            newByte[i] = myByte[i - 1];
        }
        return StringUtils.byteToFile(designShare.name, newByte);
    }
}
