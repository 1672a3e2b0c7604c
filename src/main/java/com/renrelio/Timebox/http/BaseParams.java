/*
 * Builds xUtils requests to the app server. JSON commands are posted, either asynchronously or
 * synchronously, to the server URL with port followed by the command name. Files go as multipart
 * uploads to upload.php on the server URL without port, and downloads are saved under the public
 * download folder. Every call creates its own RequestParams and reads the server address from
 * GlobalApplication again.
 */
package com.renrelio.Timebox.http;

import com.alibaba.fastjson.JSON;
import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.util.DLog;

import java.io.File;
import java.io.IOException;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @Note 连接服务器的参数
 */
public class BaseParams extends RequestParams {

    static final String TAG = "BaseParams";
    static boolean DEBUG = true;


    /**
     * Returns the xUtils handle so the caller can cancel the request; the callback gets the raw
     * response text.
     */
    public static Callback.Cancelable post(Callback.CommonCallback<String> callback, String cmd, BaseRequestJson mJsonObj) {
        RequestParams params = new RequestParams(GlobalApplication.getInstance().getServerUrlPort() + "/" + cmd);
        String postJson = JSON.toJSONString(mJsonObj);
        if (DEBUG) {
            // only the command is logged, the body carries the token
            DLog.i("", cmd);
        }
        params.setBodyContent(postJson);
        return x.http().post(params, callback);
    }

    public static String postSync(String cmd, BaseRequestJson mJsonObj) throws Throwable {
        RequestParams params = new RequestParams(GlobalApplication.getInstance().getServerUrlPort() + "/" + cmd);
        String postJson = JSON.toJSONString(mJsonObj);
        if (DEBUG) {
            DLog.i(TAG, cmd);
        }
        params.setBodyContent(postJson);
        // The connect timeout is 8000 ms; failures are thrown to the caller rather than caught.
        params.setConnectTimeout(8000);
        return x.http().postSync(params, String.class);
    }


    public static String uploadFile(File file) {
        RequestParams params = new RequestParams(GlobalApplication.getInstance().getServerUrl() + "/upload.php");
        params.addBodyParameter(HttpCommand.UPLOAD_FILE, file);
        params.setMultipart(true);
        String json = null;
        // Any failure is only printed, so null means the upload returned no response.
        try {
            json = x.http().postSync(params, String.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return json;
    }

    public static void uploadFile(File file, Callback.ProgressCallback< String> callBack) {
        RequestParams params = new RequestParams(GlobalApplication.getInstance().getServerUrl() + "/upload.php");
        params.addBodyParameter(HttpCommand.UPLOAD_FILE, file);
        params.setMultipart(true);

        try {
            // Upload progress and results reach the caller only through callBack; exceptions
            // thrown while starting the request are only printed.
            x.http().post(params, callBack);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * The url is used both as the path after the server URL and as the file path under the
     * download folder, so "fw/a.bin" is saved to PUBLIC_PATH/download/fw/a.bin.
     */
    public static Callback.Cancelable dowloadFile(String url,Callback.ProgressCallback< File > callBack){

        String downloadFolder = Constant.PUBLIC_PATH + "/download/";
        String savePath = downloadFolder + url;
        // A url such as "../a.bin" resolves outside the folder and is rejected; the callback then
        // gets onError and onFinished, and null is returned, so callers must allow a null handle.
        if (!isInsideFolder(downloadFolder, savePath)) {
            callBack.onError(new IllegalArgumentException("invalid download path: " + url), false);
            callBack.onFinished();
            return null;
        }
        RequestParams requestParams = new RequestParams(GlobalApplication.getInstance().getServerUrl() + "/" + url);
        // Auto resume lets xUtils continue a partial file already at the save path.
        requestParams.setAutoResume(true);
        requestParams.setSaveFilePath(savePath);
        return x.http().get(requestParams, callBack);
    }

    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Appending the separator keeps a sibling folder such as download2 from matching and
            // also rejects the folder itself; canonical paths resolve ".." and links before the
            // comparison.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

}
