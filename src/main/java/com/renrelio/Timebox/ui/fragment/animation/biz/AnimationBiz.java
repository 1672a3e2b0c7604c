package com.renrelio.Timebox.ui.fragment.animation.biz;

import com.renrelio.Timebox.http.request.FileRequest;
import com.renrelio.Timebox.http.response.FileResponse;
import com.renrelio.Timebox.sqlite.AnimationData;

import rx.Observable;

/**
 * des:动画逻辑
 */
public interface AnimationBiz {

    /**
     * 分享图文
     */
    Observable<Boolean> shareDesign(FileRequest fileRequest);


    /**
     * 通过文件上传的方式分享图文
     */
    Observable<FileResponse> uploadFile(AnimationData data);


    /**
     * 得到文件md5字符串
     */
    String getMD5FileString(AnimationData data);
}
