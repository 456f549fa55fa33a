/*
 * Builds the server endpoint strings and client settings, appending a path to baseUrl2, which
 * copies the inherited baseUrl after ApiConfig initializes.
 */
package app.config;

import app.data.ApiConfig;

/**
 * 定义服务器交互的地址信息
 *  一部分服务器地址继承自ApiConfig
 */
public abstract class ServerConfig extends ApiConfig {
    /**
     * Declared before the endpoint fields, because static initializers run in textual order. Each
     * endpoint string is built once.
     */
    public static final String baseUrl2 = baseUrl;

    /**
     * SDK的APP ID
     */
    public static int sdkAppId = 1400128183;

    /**
     * app版本号
     */
    public static String appVersion = "35630";

    /**
     * 客户端类型
     */
    public static String clientType = "K";

    /**
     * 上传文件的地址
     */
    public static String uploadFileUrl2 = baseUrl2 + "ImMsg/uploadfile";

    /**
     * 发送消息地址
     */
    public static String sendMsgUrl2 = baseUrl2 + "ImMsg/SendMsg";

    /**
     * 礼物列表地址
     */
    public static String giftListUrl2 = baseUrl2 + "Gift/Lists";

    /**
     * 错误上传地址
     */
    public static final String reportErrorUrl = baseUrl2+"Sys/UpError";

    /**
     * 获取usersig地址
     */
    public static String userSigUrl = baseUrl2 + "Setting/getUsersig";
}
