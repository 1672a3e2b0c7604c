/*
 * Command names passed as cmd to BaseParams.post or postSync, which append each one to the server
 * URL after a slash, so UserLogin is sent to the server address followed by /UserLogin. Each value
 * matches its constant name exactly, so a rename here changes the request path.
 */
package com.renrelio.Timebox.http;

/**
 * @Note 所有网络的命令
 */
public class HttpCommand {

    public static final String UserRegister = "UserRegister";//用户注册
    public static final String UserLogin = "UserLogin";//用户登录
    public static final String UserLogout = "UserLogout";//用户注销
    public static final String CheckIdentifyCode = "CheckIdentifyCode";//验证码校验
    public static final String SendIdentifyCode = "SendIdentifyCode";//发送验证码
    public static final String SetUserHead = "SetUserHead";//设置用户头像
    public static final String SetUserInfo = "SetUserInfo";//设置用户信息　
    public static final String SetUserSign = "SetUserSign";//设置用户签名
    public static final String GetUserInfo = "GetUserInfo";//获取用户信息
    public static final String GetUserAllInfo = "GetUserAllInfo";//获取用户信息
    public static final String PostTrack = "PostTrack";//上传轨迹到webview
    public static final String PostRegionId = "PostRegionId"; //上传用户地址信息
    public static final String FindPassword = "FindPassword";//找回密码
    public static final String ChangPassword = "ChangPassword"; //更改密码
    public static final String GalleryUpload = "GalleryUpload";  //上传到画廊
    public static final String RemoveBuddy = "RemoveBuddy";  //删除好友
    public static final String RefuseBuddy = "RefuseBuddy";  //拒接好友
    public static final String ConfirmBuddy = "ConfirmBuddy"; //好友确认
    public static final String ApplyBuddy = "ApplyBuddy";  //加好友
    public static final String SetRename = "SetRename"; //设置好友备注
    public static final String GetBuddyInfo = "GetBuddyInfo"; //获取好友信息
    public static final String AddDownloads = "AddDownloads";//添加到cloud common
    public static final String RenameFile = "RenameFile";//重命名文件
    public static final String GetCategoryFileList = "GetCategoryFileList"; //获取文件列表
    public static final String DeleteFile = "DeleteFile"; //删除文件


    /**
     * Package-private; both BaseParams upload methods use it as the name of the multipart part
     * that carries the file.
     */
    static final String UPLOAD_FILE = "upFile";

}
