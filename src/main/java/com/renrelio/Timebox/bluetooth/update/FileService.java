/*
 * Fetches a JSON description of a firmware update from the configured URL, downloads the firmware
 * to external storage while checking its SHA-1, and prepares it for sending to a device over
 * Bluetooth. A verified file is read fully into the shared static fileBuffer. Its size and a
 * byte-sum checksum go into a 10-byte info header stored on the static fileBean, and the file is
 * then served as 64-byte packets by packet number. The static fields fileBean, fileBuffer,
 * packet_order and isOver are shared by every caller and by the worker threads, with no locking
 * between them. setFileUrl must be called before prepareFile or prepareUpdateInfo, and
 * get64ByteFromUpdateFileByOrder relies on the file being present under the update directory.
 */
package com.renrelio.Timebox.bluetooth.update;

import android.content.Intent;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.FileUtils;
import com.renrelio.Timebox.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件服务对象
 * 实现单例模式
 * 这个类专门用来获取服务器远程的文件信息和下载文件
 *
 */
public class FileService {
    //文件未知
    public static final int FILE_DOWNLOAD_STATE_NONE_INFO = 1;
    //文件信息获取中
    public static final int FILE_DOWNLOAD_STATE_INFO_DOWNLOADING = 2;
    //文件信息获取完成
    public static final int FILE_DOWNLOAD_STATE_INFO_READY = 3;
    //文件下载中
    public static final int FILE_DOWNLOAD_STATE_FILE_DOWNLOADING = 4;
    //文件下载完成, 可以开始发送给设备(蓝牙)
    public static final int FILE_DOWNLOAD_STATE_READY = 5;
    //文件正在蓝牙发送状态中
    public static final int FILE_BLUETOOTH_SENDING = 6;

    /**
     * Used as the log tag for every DLog call in this class.
     */
    public static final String TAG = "octopus.FileService";

    //是否执行发送蓝牙数据
    public static boolean isSendBluetoothData = true;

    //文件信息的bean类
    public static UpdateFileBean fileBean = null;
    /**
     * Holds the whole update file in memory. caculateFileInfo fills it, or
     * get64ByteFromUpdateFileByOrder fills it on first use; nothing in this class sets it back to
     * null.
     */
    public static byte[] fileBuffer = null;

    //已经发送了多久(计算发送了多少个包)
    public static long packet_order = 0L;
    //可以标记文件是否全部结束
    public static boolean isOver = false;

    //获取远程文件路径的服务器地址
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    /**
     * Both worker threads do nothing when this is still null, so it must be set before prepareFile
     * or prepareUpdateInfo.
     */
    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    //文件下载状态
    private int fileDownloadState = FILE_DOWNLOAD_STATE_NONE_INFO;

    private RandomAccessFile randomAccessUpdateFile;
    /**
     * Replaced by caculateFileInfo and by every call to get64ByteFromUpdateFileByOrder with the
     * path each one builds.
     */
    private File updateFile;

    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static FileService INSTANCE;

    private FileService(){

    }

    /**
     * Builds the instance on the first call and returns that same instance on every later call.
     */
    public static FileService getInstance(){
        if(INSTANCE == null){
            INSTANCE = new FileService();
        }

        return INSTANCE;
    }

    /**
     * 开始获取远程文件信息
     */
    public void prepareUpdateInfo(){
            // Returns at once. The thread fills fileBean later and does not change
            // fileDownloadState, so callers cannot poll for this step.
            GetFileInfoThread t = new GetFileInfoThread();
            t.start();
    }

    /**
     * 开始下载文件
     */
    public void prepareFile(){
            // DownloadFileThread fetches the file info again itself, so this does not need
            // prepareUpdateInfo to run first.
            DownloadFileThread t = new DownloadFileThread();
            t.start();
    }

    /**
     * 获取文件状态, 服务可以通过这个方法获取文件的下载状态
     */
    public int getFileDownloadState() {
        // Starts as NONE_INFO. In this class it only changes to INFO_READY at the end of
        // caculateFileInfo and to READY after a download is verified.
        return fileDownloadState;
    }

    private void getRemoteFile(){

    }

    private void downloadUpdateFile(){

    }


    public UpdateFileBean getFileBean() {
        return fileBean;
    }

    /**
     * Writes the static field, so the new bean replaces the one seen by every user of this class
     * and by both threads.
     */
    public void setFileBean(UpdateFileBean fileBean) {
        FileService.fileBean = fileBean;
    }

    /**
     * 计算文件的基本信息
     * 包括文件大小, 文件校验和
     * 必须在子线程中执行, 否则有可能出错
     */
    public synchronized void caculateFileInfo(){
        // Without a bean there is no file name to resolve, so the method returns and
        // fileDownloadState stays as it was.
        if(fileBean == null){
            return;
        }
        String fileName = fileBean.getFileName();
        String sdDir = Environment.getExternalStorageDirectory() + "/";
        String filePath = sdDir + "/TimeBox/update/" + fileName;
        File file = new File(filePath);
        updateFile = file;
        DLog.i(TAG, "file : " + file);
        // The file size becomes both the buffer length and the loop bound for the checksum. The
        // same value is also encoded into the header.
        long fileSize = file.length();
        //计算文件大小
        fileBean.setFileSize(fileSize);

        DLog.i(TAG, "fileSize : " + fileSize);

        FileInputStream fileInputStream = null;
        //计算文件的校验和(一字节累加)
        long checkSum = 0;
        try {
            //将文件全部读取到缓存中
            fileInputStream = new FileInputStream(file);
            //新建缓存并读取数据
            fileBuffer = new byte[(int)fileSize];
            // Reads the whole file with a single read call into a buffer sized from the file
            // length; the count returned is only logged.
            int readTotalSize = fileInputStream.read(fileBuffer);
            fileInputStream.close();
            //计算校验和
            for(int i = 0; i < fileSize; i++){
                //计算单字节校验和
                checkSum += fileBuffer[i] & 0xFF;
            }
            DLog.i(TAG, "使用一次性读取的方法, 读取到的字节个数 : " + readTotalSize + " , 校验和 : " +checkSum);

            // Version is packed into 2 little-endian bytes, while size and checksum get 4 bytes
            // each.
            byte[] byte_version= covertNumber22ByteArray(fileBean.getVersion());
            byte[] byte_size= covertNumber24ByteArray(fileSize);
            byte[] byte_checksum= covertNumber24ByteArray(checkSum);
            DLog.i(TAG, "计算文件属性 : " +
                    "byte_version : " + StringUtils.getHex(byte_version) +
                    "byte_size : " + StringUtils.getHex(byte_size) +
                    "byte_checksum : " + StringUtils.getHex(byte_checksum)
            );

            fileBean.setCheckSum(byte_checksum);
            // Header layout is bytes 0-1 version, 2-5 size and 6-9 checksum, all low byte first.
            // For example, version 3, size 1000 and checksum 256 give 03 00 E8 03 00 00 00 01 00
            // 00.
            byte[] updateInfoData = new byte[10];
            updateInfoData[0] = byte_version[0];
            updateInfoData[1] = byte_version[1];
            for(int i = 2; i <= 5; i++){
                updateInfoData[i] = byte_size[i-2];
            }
            for(int i = 6; i <= 9; i++){
                updateInfoData[i] = byte_checksum[i-6];
            }
            fileBean.setUpdateInfoData(updateInfoData);
        } catch (FileNotFoundException e) {
            DLog.i(TAG, "FileNotFoundException");
            e.printStackTrace();
        } catch (IOException e) {
            DLog.i(TAG, "IOException");
            e.printStackTrace();
        }  finally {
            if(fileInputStream != null){
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 标记文件信息获取完毕
        fileDownloadState = FILE_DOWNLOAD_STATE_INFO_READY;
    }

    /**
     * Keeps only the low 16 bits, low byte first, and drops higher bits. For example, 0x1234 gives
     * {0x34, 0x12} and 0x12345 gives {0x45, 0x23}.
     */
    public static byte[] covertNumber22ByteArray(long number){
        byte[] byte_array_2 = {0, 0};
        byte_array_2[0] = (byte)(number & 0xFF);
        byte_array_2[1] = (byte)((number >> 8) & 0xFF);
        return byte_array_2;
    }

    /**
     * Keeps only the low 32 bits, low byte first. For example, 70000 (0x11170) gives {0x70, 0x11,
     * 0x01, 0x00}.
     */
    public static byte[] covertNumber24ByteArray(long number){
        byte[] byte_array_4 = {0, 0, 0, 0};
        byte_array_4[0] = (byte)(number & 0xFF);
        byte_array_4[1] = (byte)((number >> 8) & 0xFF);
        byte_array_4[2] = (byte)((number >> 16) & 0xFF);
        byte_array_4[3] = (byte)((number >> 24) & 0xFF);
        return byte_array_4;
    }

    /**
     * Rebuilds the number from the low-byte-first order written by covertNumber24ByteArray.
     * Masking each byte with 0xFF keeps bytes above 0x7F from turning negative, so {0x70, 0x11,
     * 0x01, 0x00} gives 70000.
     */
    public static long covert4ByteArray2Number(byte[] byte_array_4){
        long number = 0;
        number += byte_array_4[0] & 0xFF;
        number += (byte_array_4[1] & 0xFF) << 8;
        number += (byte_array_4[2] & 0xFF) << 16;
        number += (byte_array_4[3] & 0xFF) << 24;
        return number;
    }

    /**
     * 获取指定的升级文件内容, 根据设备在第几次请求来获取文件的指定位置
     * 必须在子线程中执行这段代码, 否则有可能报错
     * @param packet_order 记录着一共发送出去了多少个包, 每次取文件从哪里开始
     */
    public synchronized byte[] get64ByteFromUpdateFileByOrder(long packet_order, String fileName){
        // Always 64 bytes. Slots past the end of the file stay zero, so the last packet is padded
        // with zeros.
        byte[] byteData = new byte[64];

        //偏移指定的位置, 文件在哪个位置开始读取数据
        long startPosition = packet_order * 64;

        String sdDir = Environment.getExternalStorageDirectory() + "/";
        String filePath = sdDir + "TimeBox/update/" + fileName;
        updateFile =new File(filePath);
        try {
            long fileSize = updateFile.length();

            //第一次初始化的时候进来一次, 获取整个文件的字节内容
            if(fileBuffer == null){
                DLog.i(TAG, "fileBuffer 为null 重新初始化");
                DLog.i(TAG, "updateFile 的长度 : " +fileSize);
                fileBuffer = new byte[(int)fileSize];
                FileInputStream fileInputStream = new FileInputStream(updateFile);
                DLog.i(TAG, "成功获取输入流");
                long readSize = fileInputStream.read(fileBuffer);
                DLog.i(TAG, "成功从输入流中获取字节数据 readSize : " + readSize);
                //关闭输入流
                fileInputStream.close();
            }
            DLog.i(TAG, "startPosition : " +startPosition);

            // 循环取内存中的数据
            for(int i = 0; i < 64; i++){
                //计算文件读取的位置
                int postion = (int)(i + startPosition);
                // Packet 3 of a 200-byte file starts at 192: positions 192 to 199 are copied, and
                // at i = 8 the position reaches 200, so isOver is set and bytes 8 to 63 stay zero.
                // A start at or past the end returns all zeros and sets isOver.
                if(postion >= fileSize){
                    // 若文件操作完毕, 标记发送结束
                    DLog.i(TAG, "postion : " + postion + " , 在这个位置暂停了");
                    // This method only ever sets isOver to true; no code in this class sets it
                    // back to false.
                    isOver = true;
                    break;
                } else{
                    byteData[i] = fileBuffer[postion];
                }
            }
            DLog.i(TAG, "内存中的数据 " +
                    "信息 : " +
                    "个数 : " + byteData.length +
                    " , 数组 : " + StringUtils.getHex(byteData)
            );
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returned even after an exception, in which case it is all zeros or only partly filled.
        return byteData;
    }

    /**
     * 判断升级文件是否存在
     */
    public synchronized boolean isUpdateFileExist(String fileName){
        //如果是没有文件信息, 就返回文件不存在
        if(fileBean == null){
            // Without a bean this answers false even when a file with that name is on disk.
            return false;
        }
        String sdDir = Environment.getExternalStorageDirectory() + "/";
        String filePath = sdDir + "TimeBox/update/" + fileName;
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * 重命名指定的文件
     * @param oldname
     * @param newname
     */
    public void renameFile(String oldname,String newname)
    {
        String sdDir = Environment.getExternalStorageDirectory() + "/";
        String dirPath = sdDir + "TimeBox/update/";
        // Equal names would make the delete below remove the file itself, so the method only logs
        // and does nothing.
        if(!oldname.equals(newname)){//新的文件名和以前文件名不同时,才有必要进行重命名
            File oldfile=new File(dirPath + oldname);
            File newfile=new File(dirPath+newname);
            // A missing source file makes the method do nothing. The results of delete and
            // renameTo are ignored, so callers get no success signal.
            if(oldfile.exists()){
                // An existing target is deleted first so that renameTo can put the old file in its
                // place.
                if(newfile.exists()) {
                    // 若已有同名的新文件, 先删除再重命名
                    newfile.delete();
                }
                oldfile.renameTo(newfile);
            }
        } else{
            DLog.i(TAG, "新文件名和旧文件名相同...");
        }
    }

    /**
     * 获取远端固件信息的线程
     */
    public class GetFileInfoThread extends Thread{
        /**
         * Downloads the JSON at fileUrl and reads the keys firmwareURL, sha1 and version. From
         * these it builds a fresh fileBean whose file name comes from the version, so version 12
         * gives update_12.upd. Errors are only logged and leave fileBean as it was.
         */
        @Override
        public void run() {
            DLog.i(TAG,"开始执行下载");
            try {
                if(fileUrl != null){
                    //创建一个 URL 对象
                    URL url = new URL(fileUrl);
                    //创建一个 Connection
                    URLConnection con = url.openConnection();
                    DLog.i(TAG, "成功打开 con : " +con);
                    //获取 InputStream
                    InputStream is = con.getInputStream();
                    DLog.i(TAG, "获取输入流");
                    byte[] bs = new byte[1024];
                    //读取数据
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    int len;
                    // Collects the whole response in memory in 1 KB chunks before parsing it.
                    while ((len = is.read(bs)) != -1) {
                        bos.write(bs, 0, len);
                    }
                    //对获取到的数据进行处理
                    String json = new String(bos.toByteArray());
                    DLog.i(TAG, "json 字符串 : " + json);
                    //解析json字符串, 获取文件信息
                    JSONObject jsonObject = JSON.parseObject(json);
                    if(jsonObject == null){
                        return;
                    }
                    String fileURL = jsonObject.getString("firmwareURL");
                    String sha1 = jsonObject.getString("sha1");
                    int version = jsonObject.getIntValue("version");
                    //构建信息bean类
                    fileBean = new UpdateFileBean();
                    fileBean.setDownloadUrl(fileURL);
                    fileBean.setFileName("update_" +version + ".upd");
                    //使用服务器上的版本号
                    fileBean.setVersion(version);
                    fileBean.setSha1(sha1);
                    DLog.i(TAG, fileBean.toString());
                }
            } catch (MalformedURLException e) {
                DLog.i(TAG, "出现了MalformedURLException异常");
                e.printStackTrace();
            } catch (IOException e) {
                DLog.i(TAG, "出现了IOException异常");
                e.printStackTrace();
            }
        }
    }

    /**
     * 下载文件的线程
     */
    public class DownloadFileThread extends Thread {
        @Override
        public void run() {
            // The bean is cleared first so that the check after the fetch shows whether this run
            // got fresh info. If the fetch fails, the bean stays null and the download is skipped.
            fileBean = null;
            DLog.i(TAG, "FileBean 空的, 没有获取到信息, 先获取");
            InputStream is = null;
            try {
                if(fileUrl == null){
                    return;
                }
                //创建一个 URL 对象
                URL url = new URL(fileUrl);
                //创建一个 Connection
                URLConnection con = url.openConnection();
                DLog.i(TAG, "成功打开 con : " +con);
                //获取 InputStream
                is = con.getInputStream();
                DLog.i(TAG, "获取输入流");
                byte[] bs = new byte[1024];
                //读取数据
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                int len;
                while ((len = is.read(bs)) != -1) {
                    bos.write(bs, 0, len);
                }
                //对获取到的数据进行处理
                String json = new String(bos.toByteArray());
                DLog.i(TAG, "json 字符串 : " + json);
                //解析json字符串, 获取文件信息
                JSONObject jsonObject = JSON.parseObject(json);
                if(jsonObject == null){
                    return;
                }
                String fileURL = jsonObject.getString("firmwareURL");
                String sha1 = jsonObject.getString("sha1");
                int version = jsonObject.getIntValue("version");
                //构建信息bean类
                fileBean = new UpdateFileBean();
                fileBean.setDownloadUrl(fileURL);
                fileBean.setFileName("update_" +version + ".upd");
                fileBean.setVersion(version);
                fileBean.setSha1(sha1);
                DLog.i(TAG, fileBean.toString());
                is.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                DLog.i(TAG, "出现了MalformedURLException异常");
                e.printStackTrace();
            } catch (IOException e) {
                DLog.i(TAG, "出现了IOException异常");
                e.printStackTrace();
            } finally {
                DLog.i(TAG, "finally");
                try {
                    if(is != null){
                        is.close();
                    }
                } catch (IOException e) {
                    DLog.i(TAG, "关闭输入流时出现了异常");
                    e.printStackTrace();
                }
            }

            // The download phase runs only when the info fetch above produced a bean.
            if(fileBean != null){
                is = null;
                FileOutputStream os = null;
                String sha1 = null;
                //开始下载
                try{
                    //文件不完整时, 在文件名后面加上 ".download"
                    String path = Environment.getExternalStorageDirectory() +
                            "/TimeBox/update/" + fileBean.getFileName() + ".download";
                    //文件存放路径
                    String update_path = Environment.getExternalStorageDirectory() +
                            "/TimeBox/update";
                    File updateDir = new File(update_path);
                    if (!updateDir.exists()) {
                        updateDir.mkdirs();
                    }
                    File file = new File(path);
                    boolean file_is_true = false;
                    // The file is checked and written under its final name, not under the
                    // .download path built above.
                    File fileTrue = new File(updateDir, fileBean.getFileName());
                    // An existing file whose SHA-1 matches the server's value is reused. In that
                    // case sha1 already holds the matching value, so the check below still runs
                    // the info calculation and the service start.
                    if(fileTrue.exists()){
                        //检测文件的sha1是否正确
                        sha1 = FileUtils.getSha1Code(fileTrue);
                        if(sha1.equals(fileBean.getSha1())){
                            file_is_true = true;
                        }
                    }
                    //文件获取到后, 不再进行下载
                    if(file_is_true){
                        DLog.i(TAG, "文件正确不用重新下载");
                    } else{
                        DLog.i(TAG, "文件不正确重新下载");
                        //获取文件资源
                        URL url = new URL(fileBean.getDownloadUrl());
                        //打开连接
                        URLConnection con = url.openConnection();
                        DLog.i(TAG, "成功打开 con : " +con);
                        //得到输入流
                        is = con.getInputStream();
                        DLog.i(TAG, "获取输入流");
                        DLog.i(TAG, "开始获取输出流 :  path : " + path);
                        //得到输出流
                        os = new FileOutputStream(fileTrue, false);
                        DLog.i(TAG, "获取输出流");
                        //定义MessageDigest对象
                        MessageDigest digesten = MessageDigest.getInstance("SHA-1");
                        //定义数据流, 用来读取文件并计算sha1
                        byte[] buffer = new byte[1024];
                        int len;
                        DLog.i(TAG, "开始存文件");
                        // Each chunk is written and hashed in the same pass, so the digest covers
                        // exactly the bytes saved.
                        while ((len = is.read(buffer)) != -1) {
                            //存文件
                            os.write(buffer, 0, len);
                            //sha1校验
                            digesten.update(buffer, 0, len);
                        }
                        DLog.i(TAG, "开始计算密文");
                        //计算sha1密文
                        sha1 = StringUtils.getFormattedText(digesten.digest());
                        DLog.i(TAG, "自己计算的密文 : sha1 : " + sha1);
                        os.flush();
                    }
                } catch (MalformedURLException e) {
                    DLog.i(TAG, "出现了 MalformedURLException 异常");
                    e.printStackTrace();
                } catch (IOException e) {
                    DLog.i(TAG, "出现了 IOException 异常");
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    DLog.i(TAG, "出现了 NoSuchAlgorithmException 异常");
                    e.printStackTrace();
                } finally {
                    try {
                        if(is != null && os != null){
                            is.close();
                            os.close();
                        }
                    } catch (IOException e) {
                        DLog.i(TAG, "关闭输入输出流时 出现了 IOException 异常");
                        e.printStackTrace();
                    }
                }

                // sha1 stays null when the download failed before a digest was made; then nothing
                // further happens and the state does not change.
                if(sha1 != null){
                    //判断sha1密文是否一致(一致, 代表下载完全)
                    DLog.i(TAG, "sha1  : " + sha1 + " , fileBean.getSha1() : " + fileBean.getSha1());
                    if(sha1.equals(fileBean.getSha1())){
                        DLog.i(TAG, "sha1 相等 : ");
                        // 删除并重命名文件
                        renameFile(fileBean.getFileName() + ".download", fileBean.getFileName());
                        // Fills fileBuffer, the size, the checksum and the 10-byte header. It runs
                        // before the state is set to READY and before the service is started, so
                        // both of those only happen once this data is in place.
                        caculateFileInfo();

                        // Overwrites the INFO_READY that caculateFileInfo has just set.
                        fileDownloadState = FILE_DOWNLOAD_STATE_READY;

                        //文件下载完毕, 启动服务将升级文件信息发送给设备
                        Intent intent = new Intent("com.renrelio.aurabox.bluetooth.UpdateService.ACTION_UPDATE_SERVICE_SEND_UPDATE_INFO");
                        // Setting the package limits the intent to this app's own package before
                        // startService delivers it.
                        intent.setPackage(GlobalApplication.getInstance().getPackageName());
                        GlobalApplication.getInstance().startService(intent);
                    } else{
                        DLog.i(TAG, "文件下载出错");
                    }

                }
            }
        }
    }

}
