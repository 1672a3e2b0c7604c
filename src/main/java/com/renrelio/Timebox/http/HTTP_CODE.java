/*
 * Maps the server's numeric return codes, 0 to 13, to messages. getCode gives the number to
 * compare with a response's return code.
 */
package com.renrelio.Timebox.http;

/**
 * @Note 登录或注册返回的错误原因（失败原因）
 */
public enum HTTP_CODE {

    HTTP_SUCCESS("成功", 0),
    //服务器返回错误
    HTTP_NORMAL_ERROR("失败(通用)", 1),
    HTTP_REGISTER_ERROR1("注册失败,邮箱已被注册", 2),
    HTTP_REGISTER_ERROR2("注册失败,必填信息不完整", 3),
    HTTP_LOGIN_ERROR_NO_USER("登录失败,该用户没有注册", 4),
    HTTP_LOGIN_ERROR_PASSWORD("登录失败,用户密码错误", 5),
    HTTP_ADD_BUDDY_ERROR("好友申请失败,该好友已被申请", 6),
    HTTP_GET_ERROR("获取好友信息失败,无任何好友信息", 7),
    HTTP_ERROR_CAN_NOT_MATCH("获取失败,获取条件不匹配", 8),
    HTTP_ERROR_CAN_NOT_DEAL_WITH("处理失败,处理条件不匹配", 9),
    HTTP_ERROR_WRONG_CMD("命令查询失败,命令不匹配", 10),
    /**
     * BaseJson.parseObject compares return codes against this value, 11, and shows the forced
     * re-login dialog when they match.
     */
    HTTP_ERROR_TOKEN_MISSMATCH("命服务器Token不匹配,需要重新登录", 11),
    HTTP_REQUEST_EMPTY("获取请求数据为空", 12),
    HTTP_REQUEST_JSON_ERROR("请求数据为非法JSON", 13);


    private String error_msg;
    private int error_code;

    HTTP_CODE(String error_msg, int error_code) {
        this.error_msg = error_msg;
        this.error_code = error_code;
    }

    public String getErrorMsg() {
        return error_msg;
    }

    public int getCode() {
        return error_code;
    }
}
