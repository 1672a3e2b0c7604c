/*
 * Declares the gallery operations as RxJava Observables: sending animations or raw design bytes to
 * a device, cloud file-list, download and delete requests, and paging, saving and converting
 * CloudAnimationCache entries. Callers subscribe to the returned Observables; the two void list
 * methods return nothing.
 */
package com.renrelio.Timebox.ui.fragment.gallery.biz;

import com.renrelio.Timebox.bean.CloudAnimationCache;
import com.renrelio.Timebox.http.request.AddDownloadsRequest;
import com.renrelio.Timebox.http.request.DeleteFileRequest;
import com.renrelio.Timebox.http.request.FileListRequest;
import com.renrelio.Timebox.http.response.FileList;
import com.renrelio.Timebox.http.response.FileListResponse;
import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.sqlite.DesignData;
import com.renrelio.Timebox.ui.enumPackage.CloudGalleryEnum;

import java.util.List;

import rx.Observable;

public interface GalleryBiz {
    Observable<Boolean> sendAniToDevice(AnimationData aniData);

    Observable<Boolean> sendAddDownloads(AddDownloadsRequest requert);

    Observable<FileListResponse> getFileListRequest(FileListRequest request);

    Observable<Boolean> deteleFile(DeleteFileRequest request);

    /**
     * SystemImageFragment passes DesignData.data here and only dismisses its progress dialog once
     * a value is emitted.
     */
    Observable<Boolean> sendDesignToDevice(byte[] bytes);

    void getListAniatmionCache(List<FileList> data, CloudGalleryEnum galleryEnum);

    Observable<Boolean> saveToLocal(CloudAnimationCache cache);

    AnimationData getAnimationModel(CloudAnimationCache cache);

    DesignData getDesignModel(CloudAnimationCache aniCache);

    /**
     * The two int parameters are passed through to the implementation as given.
     */
    Observable<List<CloudAnimationCache>> getCache(int i, int line);

    Observable<Boolean> setCache(CloudAnimationCache cache, CloudGalleryEnum createDate);

    Observable<Boolean> clearNetRequest();

    void getListAnimationNew(List<FileList> data, int ENUM, int line);
}
