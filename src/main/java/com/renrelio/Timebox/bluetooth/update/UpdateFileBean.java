/*
 * Holds one firmware file's details: the download location, name, version and SHA-1 read from the
 * update JSON, plus the size, the checksum and the ten-byte info block worked out from the
 * downloaded file. It is a plain holder with getters and setters. fileSize and checkSum can only
 * be set, and they appear only in toString.
 */
package com.renrelio.Timebox.bluetooth.update;

import java.util.Arrays;

/**
 * The firmware file that the update JSON names, and what FileService works out from the
 * downloaded file.
 */
public class UpdateFileBean {
    private String downloadUrl;
    private String fileName;
    private int version;
    private String sha1;
    private long fileSize;
    private byte[] checkSum;
    /**
     * version (2 bytes), file size (4), checksum (4), as the device is told of the file.
     */
    private byte[] updateInfoData;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getSha1() {
        return sha1;
    }

    public void setSha1(String sha1) {
        this.sha1 = sha1;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setCheckSum(byte[] checkSum) {
        this.checkSum = checkSum;
    }

    public byte[] getUpdateInfoData() {
        return updateInfoData;
    }

    public void setUpdateInfoData(byte[] updateInfoData) {
        this.updateInfoData = updateInfoData;
    }

    /**
     * checkSum is printed with Arrays.toString, so its bytes appear instead of the array's
     * identity. updateInfoData is left out.
     */
    @Override
    public String toString() {
        return "UpdateFileBean [downloadUrl=" + downloadUrl + ", fileName=" + fileName + ", version=" + version
                + ", sha1=" + sha1 + ", fileSize=" + fileSize + ", checkSum=" + Arrays.toString(checkSum) + "]";
    }
}
