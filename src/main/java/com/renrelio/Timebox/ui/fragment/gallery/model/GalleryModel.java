/*
 * Backs the cloud gallery screen. It fetches category file lists from the server and turns each
 * listed file into a CloudAnimationCache, reusing one already held in the dibot_db cache and the
 * download folder or downloading it. Results are posted as AniEvent on EventBus or stored in the
 * cache under a numeric category. Most methods return RxJava Observables that do nothing until
 * subscribed. The two list methods instead start downloads at once and record their Cancelable
 * handles, which clearNetRequest uses to abort them. Other methods turn cached items into local
 * animation or design records, or into Bluetooth SPP commands for the device.
 */
package com.renrelio.Timebox.ui.fragment.gallery.model;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.bean.CloudAnimationCache;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.event.AniEvent;
import com.renrelio.Timebox.http.BaseJson;
import com.renrelio.Timebox.http.BaseParams;
import com.renrelio.Timebox.http.BaseResponseJson;
import com.renrelio.Timebox.http.request.AddDownloadsRequest;
import com.renrelio.Timebox.http.request.DeleteFileRequest;
import com.renrelio.Timebox.http.request.FileListRequest;
import com.renrelio.Timebox.http.response.FileList;
import com.renrelio.Timebox.http.response.FileListResponse;
import com.renrelio.Timebox.sqlite.AnimationDao;
import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.sqlite.DesignDao;
import com.renrelio.Timebox.sqlite.DesignData;
import com.renrelio.Timebox.ui.enumPackage.CloudGalleryEnum;
import com.renrelio.Timebox.ui.fragment.gallery.biz.GalleryBiz;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.CreateDBUtils;
import com.renrelio.Timebox.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class GalleryModel implements GalleryBiz {
    /**
     * Running count of finished items (cache hits, successful, failed and cancelled downloads) for
     * the current getListAnimationNew call. It is reset there and compared with num to choose each
     * AniEvent's arguments; download callbacks update it after that method returns.
     */
    int i = 0;

    /**
     * Handles of downloads started by getListAnimationNew; clearNetRequest cancels every entry.
     */
    List<Callback.Cancelable> cancelables = new ArrayList<>();
    /**
     * Handles of downloads started by getListAniatmionCache, cancelled together with the list
     * above.
     */
    List<Callback.Cancelable> canceCache = new ArrayList<>();

    //云图库
    @Override
    public Observable<FileListResponse> getFileListRequest(final FileListRequest data) {
        // Adapts the callback-based xUtils POST to an Observable. Each subscription sends one
        // GetCategoryFileList request and emits one value: the parsed FileListResponse, or null on
        // a network error. A cancelled request emits nothing.
        return Observable.create(new Observable.OnSubscribe<FileListResponse>() {
            @Override
            public void call(final Subscriber<? super FileListResponse> subscriber) {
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
                        // Parse failures are delivered as a null response, like network errors.
                        try {
                            FileListResponse response = BaseJson.parseObject(result, FileListResponse.class);
                            subscriber.onNext(response);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            subscriber.onNext(null);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        subscriber.onNext(null);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                };
                BaseParams.post(callback, "GetCategoryFileList", data);
            }
        }).subscribeOn(Schedulers.io());
    }


    //增量下载
    @Override
    public Observable<Boolean> sendAddDownloads(final AddDownloadsRequest addDownloadsRequest) {
        // observeOn(io) moves the map onto an io thread, so the blocking postSync does not run on
        // the subscriber's thread. The emitted value is always true: the server's return code only
        // picks the log line, and any exception, such as parsing giving null, is printed and
        // swallowed.
        return Observable.just(addDownloadsRequest).observeOn(Schedulers.io()).map(new Func1<AddDownloadsRequest, Boolean>() {
            @Override
            public Boolean call(AddDownloadsRequest addDownloadsRequest) {
                BaseParams baseParams = new BaseParams();
                try {
                    String result = baseParams.postSync("AddDownloads", addDownloadsRequest);
                    BaseResponseJson response = BaseJson.parseObject(result, BaseResponseJson.class);
                    if (response.getReturnCode() == 0) {
                        BLog.e("---------->增量下载  success");
                    } else {
                        BLog.e("---------->增量下载  fail");
                    }

                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return true;
            }
        });
    }

    @Override
    public Observable<Boolean> saveToLocal(final CloudAnimationCache cloudAnimationCache) {
        // Routes by getTpyte(). A value of 1 stores a DesignData built from the first frame only,
        // with tag 0; any other value stores an AnimationData with all twelve frames and zType 1.
        // Always emits true, since the DAO results are not checked.
        return Observable.just(cloudAnimationCache).subscribeOn(Schedulers.io()).map(new Func1<CloudAnimationCache, Boolean>() {
            @Override
            public Boolean call(CloudAnimationCache cloudAnimationCache) {
                if (cloudAnimationCache.getTpyte() == 1) {
                    saveDesignLocal(cloudAnimationCache);
                } else {
                    saveAniLocal(cloudAnimationCache);
                }
                return true;
            }
        });
    }

    @Override
    public Observable<Boolean> deteleFile(DeleteFileRequest deleteFileRequest) {
        // Same shape as sendAddDownloads: the blocking DeleteFile post runs on an io thread, and
        // the server return code decides the emitted result.
        return Observable.just(deleteFileRequest).observeOn(Schedulers.io()).map(new Func1<DeleteFileRequest, Boolean>() {
            @Override
            public Boolean call(DeleteFileRequest deleteFileRequest) {
                BaseParams baseParams = new BaseParams();
                try {
                    String results = baseParams.postSync("DeleteFile", deleteFileRequest);
                    BaseResponseJson baseResponseJson = BaseJson.parseObject(results, BaseResponseJson.class);
                    BLog.e("---------删除图库返回数据------>" + baseResponseJson.getReturnCode() + "  =" + baseResponseJson.getReturnMessage());
                    // A nonzero return code or a thrown exception gives false.
                    if (baseResponseJson.getReturnCode() == 0) {
                        return true;
                    }
                    return false;

                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return false;
            }
        });
    }

    //缓存图片保存到缓存数据库中
    @Override
    public Observable<Boolean> setCache(final CloudAnimationCache cloudAnimation, final CloudGalleryEnum cloudGalleryEnum) {
        return Observable.just(cloudAnimation).observeOn(Schedulers.io()).map(new Func1<CloudAnimationCache, Boolean>() {
            @Override
            public Boolean call(CloudAnimationCache cloudAnimation) {
                int category = 0;
                // Maps the gallery tab to the stored category number: SELF 0, DIVOOM 1, HOT 2, NEW
                // 3. An enum value not listed here keeps 0.
                switch (cloudGalleryEnum) {
                    case CLOUD_GALLERY_HOT:
                        category = 2;
                        break;
                    case CLOUD_GALLERY_SELF:
                        category = 0;
                        break;
                    case CLOUD_GALLERY_DIVOOM:
                        category = 1;
                        break;
                    case CLOUD_GALLERY_NEW:
                        category = 3;
                        break;
                }

                // The save is skipped only when a row matches both fileID and category, so one
                // file can be cached under several tabs. For example, a file already cached under
                // HOT (2) is saved again when it arrives under NEW (3).
                List<Object> cloudCaches = CreateDBUtils.selectorCache("dibot_db", 2, CloudAnimationCache.class, "fileID", cloudAnimation.getFileID(), "category", category);
                if (cloudCaches == null || cloudCaches.size() <= 0) {
                    // Stamps the object with the same number used in the lookup before saving.
                    // True is emitted whether or not a row was written.
                    switch (cloudGalleryEnum) {
                        case CLOUD_GALLERY_HOT:
                            cloudAnimation.setCategory(2);
                            break;
                        case CLOUD_GALLERY_SELF:
                            cloudAnimation.setCategory(0);
                            break;
                        case CLOUD_GALLERY_DIVOOM:
                            cloudAnimation.setCategory(1);
                            break;
                        case CLOUD_GALLERY_NEW:
                            cloudAnimation.setCategory(3);
                            break;
                    }
                    CreateDBUtils.save("dibot_db", 2, cloudAnimation);
                }
                return true;
            }
        });
    }

    //查询缓存图片数据
    @Override
    public Observable<List<CloudAnimationCache>> getCache(final int cloudGalleryEnum, final int startNo) {
        return Observable.just(cloudGalleryEnum).observeOn(Schedulers.io()).map(new Func1<Integer, List<CloudAnimationCache>>() {
            @Override
            public List<CloudAnimationCache> call(Integer aBoolean) {
                // The int argument is the stored category number (0 to 3 as setCache writes it),
                // not the enum. Rows come back untyped and are cast one by one, so any row that is
                // not a CloudAnimationCache would throw ClassCastException. A null or empty result
                // yields an empty list, never null.
                List caches = CreateDBUtils.findByNum("dibot_db", 2, "category", cloudGalleryEnum, startNo);
                // A null result is logged as size 0.
                BLog.e("------查询缓存的结果----------->caches.size()=" + (caches == null ? 0 : caches.size()) + "    startNo=" + startNo + "   cloudGalleryEnum=" + cloudGalleryEnum);
                List<CloudAnimationCache> ss = new ArrayList<>();
                if (caches != null && caches.size() > 0) {
                    for (int i = 0; i < caches.size(); i++) {
                        CloudAnimationCache cloudAnimationCache = (CloudAnimationCache) caches.get(i);
                        ss.add(cloudAnimationCache);
                    }
                }
                return ss;
            }
        });
    }


    /**
     * Reports results only through EventBus, not a return value. A file with a cache row for its
     * fileID in any category and a local download file is converted at once on the calling thread.
     * Any other file is downloaded asynchronously and converted in the callback. listSize is the
     * caller's count of items already shown, and each file gets sizeNo equal to listSize plus its
     * 1-based position; for example, listSize 40 with three files gives 41, 42 and 43.
     */
    @Override
    public void getListAnimationNew(final List<FileList> fileRequest, final int num, int listSize) {
        i = 0;
        BaseParams baseParams = new BaseParams();
        final List<CloudAnimationCache> cloudAnimationCaches = new ArrayList<>();
        for (final FileList files : fileRequest) {
            listSize++;
            // Final copy so the download callback, which runs later, sees this file's number
            // rather than a later value of listSize.
            final int listSizeDemo = listSize;
            //先在数据库中查询是否有此数据，并且本地是否存在此文件
            List<Object> caches = CreateDBUtils.selector("dibot_db", 2, CloudAnimationCache.class, "fileID", files.getFileId());
            File file = new File(Constant.PUBLIC_PATH + "/download/" + files.getFileId());
            // Both checks must pass: a row without the downloaded file, or a file without a row,
            // falls through to a fresh download.
            if (caches != null && caches.size() > 0 && file.exists()) {//数据库有记录，本地有文件
                final CloudAnimationCache animationCache = StringUtils.bytesToAnimation(files, file);
                animationCache.setSizeNo(listSizeDemo);
                cloudAnimationCaches.add(animationCache);
                i++;
                // AniEvent rule shared by every branch. With num below 20, the event that brings i
                // to num carries 20 and true, and earlier ones carry i and false. With num of 20
                // or more, the event at i == 20 carries 20 and false, and every other event
                // carries i and false. For example, num 3 gives (1,false), (2,false), (20,true).
                if (num < 20) {
                    if (i == num) {
                        EventBus.getDefault().post(new AniEvent(animationCache, 20, true));
                    } else {
                        EventBus.getDefault().post(new AniEvent(animationCache, i, false));
                    }
                } else {
                    if (i == 20) {
                        EventBus.getDefault().post(new AniEvent(animationCache, 20, false));
                    } else {
                        EventBus.getDefault().post(new AniEvent(animationCache, i, false));
                    }
                }
            } else {
                BLog.e("------------------------>num=======" + num + "    i==" + i);
                // Returns at once, and callbacks fire later in completion order, so i counts items
                // as they finish rather than in list order.
                final Callback.Cancelable cancelable = baseParams.dowloadFile(files.getFileId(), new Callback.ProgressCallback<File>() {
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
                    public void onSuccess(File result) {
                        final CloudAnimationCache animationCache = StringUtils.bytesToAnimation(files, result);
                        animationCache.setSizeNo(listSizeDemo);
                        cloudAnimationCaches.add(animationCache);
                        // Counted like a cache hit, so the event rule treats downloaded and cached
                        // items the same.
                        i++;
                        BLog.e("----------onSuccess---------->i=" + i + "  num==" + num);
                        if (num < 20) {
                            if (i == num) {
                                EventBus.getDefault().post(new AniEvent(animationCache, 20, true));
                            } else {
                                EventBus.getDefault().post(new AniEvent(animationCache, i, false));
                            }
                        } else {
                            if (i == 20) {
                                EventBus.getDefault().post(new AniEvent(animationCache, 20, false));
                            } else {
                                EventBus.getDefault().post(new AniEvent(animationCache, i, false));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        BLog.e("--------------------->onError=i=" + i);
                        // A failed download still advances i so the closing count can be reached.
                        // Only that closing event is posted, with a null animation, and earlier
                        // failures post nothing. With num 3, if the third item to finish fails,
                        // the event is (null, 20, true).
                        i++;
                        if (num < 20) {
                            if (i == num) {
                                EventBus.getDefault().post(new AniEvent(null, 20, true));
                            }
                        } else {
                            if (i == 20) {
                                EventBus.getDefault().post(new AniEvent(null, 20, false));
                            }
                        }
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        BLog.e("--------------------->onCancelled=i=" + i);
                        // Counted exactly like a failure, including the possible closing null
                        // event.
                        i++;
                        if (num < 20) {
                            if (i == num) {
                                EventBus.getDefault().post(new AniEvent(null, 20, true));
                            }
                        } else {
                            if (i == 20) {
                                EventBus.getDefault().post(new AniEvent(null, 20, false));
                            }
                        }

                    }

                    @Override
                    public void onFinished() {

                    }
                });
                cancelables.add(cancelable);

            }
        }
    }

    @Override
    public Observable<Boolean> clearNetRequest() {
        // Cancels every handle recorded by both list methods, on an io thread once subscribed;
        // always emits true.
        return Observable.just(true).observeOn(Schedulers.io()).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
                for (Callback.Cancelable cancelable : cancelables) {
                    cancelable.cancel();
                }

                for (Callback.Cancelable cancelable : canceCache) {
                    cancelable.cancel();
                }
                return aBoolean;
            }
        });
    }

    /**
     * Prefetches into the cache database without reporting anything back. Only files lacking a
     * cache row for their fileID or the local download file are fetched, and each successful
     * download is stored through setCache under this tab's category. Failures and cancels are
     * ignored, and files already cached are skipped without checking their category.
     */
    @Override
    public void getListAniatmionCache(List<FileList> fileRequest, final CloudGalleryEnum cloudGalleryEnum) {
        BaseParams baseParams = new BaseParams();
        for (final FileList files : fileRequest) {
            List<Object> caches = CreateDBUtils.selector("dibot_db", 2, CloudAnimationCache.class, "fileID", files.getFileId());
            File file = new File(Constant.PUBLIC_PATH + "/download/" + files.getFileId());
            if (caches == null || caches.size() <= 0 || !file.exists()) {
                Callback.Cancelable cancelable = baseParams.dowloadFile(files.getFileId(), new Callback.ProgressCallback<File>() {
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
                    public void onSuccess(File result) {
                        CloudAnimationCache animationCache = StringUtils.bytesToAnimation(files, result);
                        // A null conversion result is not stored.
                        if (animationCache != null) {
                            // setCache returns a cold Observable, so it is subscribed here to run
                            // the database save.
                            setCache(animationCache, cloudGalleryEnum).subscribe();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
                canceCache.add(cancelable);
            }
        }
    }

    /**
     * Frames ZDATA1 to ZDATA12 go to aniSet slots 0 to 11. List.set replaces existing slots, so a
     * new AnimationData must already hold at least twelve entries or this throws
     * IndexOutOfBoundsException. Unlike getAnimationData, zType keeps its default.
     */
    @Override
    public AnimationData getAnimationModel(CloudAnimationCache cloudAnimationCache) {
        AnimationData animationData = new AnimationData();
        animationData.interval = cloudAnimationCache.getInterval();
        animationData.aniSet.set(0, cloudAnimationCache.getZDATA1());
        animationData.aniSet.set(1, cloudAnimationCache.getZDATA2());
        animationData.aniSet.set(2, cloudAnimationCache.getZDATA3());
        animationData.aniSet.set(3, cloudAnimationCache.getZDATA4());
        animationData.aniSet.set(4, cloudAnimationCache.getZDATA5());
        animationData.aniSet.set(5, cloudAnimationCache.getZDATA6());
        animationData.aniSet.set(6, cloudAnimationCache.getZDATA7());
        animationData.aniSet.set(7, cloudAnimationCache.getZDATA8());
        animationData.aniSet.set(8, cloudAnimationCache.getZDATA9());
        animationData.aniSet.set(9, cloudAnimationCache.getZDATA10());
        animationData.aniSet.set(10, cloudAnimationCache.getZDATA11());
        animationData.aniSet.set(11, cloudAnimationCache.getZDATA12());
        animationData.name = cloudAnimationCache.getName();
        return animationData;
    }

    /**
     * Only the first frame, ZDATA1, becomes the design's data.
     */
    @Override
    public DesignData getDesignModel(CloudAnimationCache cloudAnimationCaches) {
        DesignData designData = new DesignData();
        designData.data = cloudAnimationCaches.getZDATA1();
        designData.name = cloudAnimationCaches.getName();
        return designData;
    }

    private void saveAniLocal(CloudAnimationCache cloudAnimationCache) {
        AnimationDao.insert(getAnimationData(cloudAnimationCache));
    }

    private void saveDesignLocal(CloudAnimationCache cloudAnimationCache) {
        DesignData design_data = new DesignData();
        // Designs saved from the cloud gallery are always stored with tag 0.
        design_data.tag = 0;
        design_data.name = cloudAnimationCache.getName();
        design_data.data = cloudAnimationCache.getZDATA1();
        DesignDao.insert(design_data);
    }

    /**
     * Wraps the bytes with getSetBoxColorCmd and writes one command over SPP on an io thread.
     * Emits true once write returns, with no acknowledgement from the device.
     */
    @Override//发送画画数据
    public Observable<Boolean> sendDesignToDevice(final byte[] data) {
        return Observable.just(data).subscribeOn(Schedulers.io()).map(new Func1<byte[], Boolean>() {
            @Override
            public Boolean call(byte[] data) {
                byte[] cmd = CmdManager.getSetBoxColorCmd(data);
                SPPService.getInstance().write(cmd);
                return true;
            }
        });
    }

    @Override//发送动画数据
    public Observable<Boolean> sendAniToDevice(final AnimationData data) {
        // Nonempty frames are gathered into one list, and join pairs that list with each index 1
        // to 12. Both sides emit at once, and each item stays open for a 1000 ms timer, so every
        // pair overlaps. The selector turns index k into the command for list item k-1. The
        // commands are then collected, written one by one, and last() emits a single true after
        // the final write.
        return Observable.from(data.aniSet)
                .filter(new Func1<byte[], Boolean>() {
                    @Override
                    public Boolean call(byte[] bytes) {
                        // Drops null and empty slots, so later frames shift down; for example,
                        // filled slots 0 and 2 are sent as indexes 1 and 2.
                        return bytes != null && bytes.length > 0;
                    }
                })
                .toList()
                .join(Observable.range(1, 12), new Func1<List<byte[]>, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(List<byte[]> bytes) {
                        return Observable.timer(1000, TimeUnit.MILLISECONDS);
                    }
                }, new Func1<Integer, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Integer integer) {
                        return Observable.timer(1000, TimeUnit.MILLISECONDS);
                    }
                }, new Func2<List<byte[]>, Integer, byte[]>() {
                    @Override
                    public byte[] call(List<byte[]> list, Integer index) {
                        // With 4 frames, indexes 1 to 4 build commands, and 5 to 12 return null
                        // and are dropped by the next filter. With no frames, every index is
                        // dropped, nothing is written, and last() signals NoSuchElementException
                        // instead of true.
                        if (index > list.size())
                            return null;
                        byte[] picColors = list.get(index - 1);
                        // The frame index passed to the command is 1-based here, while
                        // SendDesAndAniMode numbers frames from 0.
                        byte[] bs = CmdManager.getAnimationCmd(picColors, index, data.interval);
                        return bs;
                    }
                })
                .filter(new Func1<byte[], Boolean>() {
                    @Override
                    public Boolean call(byte[] bytes) {
                        return bytes != null && bytes.length > 0;
                    }
                })
                .toList()
                .flatMap(new Func1<List<byte[]>, Observable<byte[]>>() {
                    @Override
                    public Observable<byte[]> call(List<byte[]> bytes) {
                        return Observable.from(bytes);
                    }
                })
                .map(new Func1<byte[], Boolean>() {
                    @Override
                    public Boolean call(byte[] bytes) {
                        try {
                            // Waits SEND_TIME ms before every write, including the first, to space
                            // out the SPP commands; an interrupt only cuts the wait short.
                            Thread.sleep(Constant.SEND_TIME);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        SPPService.getInstance().write(bytes);
                        return true;
                    }
                })
                .last()
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same frame copy as getAnimationModel plus zType 1, used for rows inserted by saveAniLocal.
     * The same twelve-slot precondition on aniSet applies.
     */
    private AnimationData getAnimationData(CloudAnimationCache cloudAnimationCache) {
        AnimationData animationData = new AnimationData();
        animationData.name = cloudAnimationCache.getName();
        animationData.zType = 1;
        animationData.interval = cloudAnimationCache.getInterval();
        animationData.aniSet.set(0, cloudAnimationCache.getZDATA1());
        animationData.aniSet.set(1, cloudAnimationCache.getZDATA2());
        animationData.aniSet.set(2, cloudAnimationCache.getZDATA3());
        animationData.aniSet.set(3, cloudAnimationCache.getZDATA4());
        animationData.aniSet.set(4, cloudAnimationCache.getZDATA5());
        animationData.aniSet.set(5, cloudAnimationCache.getZDATA6());
        animationData.aniSet.set(6, cloudAnimationCache.getZDATA7());
        animationData.aniSet.set(7, cloudAnimationCache.getZDATA8());
        animationData.aniSet.set(8, cloudAnimationCache.getZDATA9());
        animationData.aniSet.set(9, cloudAnimationCache.getZDATA10());
        animationData.aniSet.set(10, cloudAnimationCache.getZDATA11());
        animationData.aniSet.set(11, cloudAnimationCache.getZDATA12());
        return animationData;
    }

}
