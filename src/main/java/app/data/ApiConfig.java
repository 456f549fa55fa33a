/*
 * Holds the server endpoint URLs and builds the header map sent with requests. Every URL constant
 * is baseUrl plus a path, so they all share the base that getBaseUrl returned when the class was
 * initialised. Changing the system property after that point has no effect on them.
 * buildPlatformInfo reads device details and the session token on each call and packs them into
 * header values.
 */
package app.data;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import app.common.DeviceInfo;
import app.core.UserSession;

public class ApiConfig {
    /**
     * This must stay above every URL constant. Static fields initialise in textual order, so a
     * constant declared earlier would read baseUrl as null and its URL would start with the text
     * "null".
     */
    public static final String baseUrl = getBaseUrl();

    /**
     * This field is not final, and neither are defaultPageSize, paramsField, getUserSigUrl,
     * uploadFileUrl or sendMsgUrl, so other code may reassign any of them at runtime.
     */
    public static String encodedSdkAppId = "TVRRd2Y4yMTRlMjJlNjg2MjVhNTg4OGM0Yzc3NWVhNTRmMWMyTURFeU9ERTRNdz09Cg==";

    public static String defaultPageSize = "1000";

    public static String paramsField = "K";

    /** The support account's uid: its chat is the online service ("zaixiankefu"). */
    public static final String SERVICE_UID = "1000";


    public static final String initUrl = baseUrl + "V2/Sys/init";
    public static final String payUrl = baseUrl + "V2/sys/getpay";
    public static final String upErrorUrl = baseUrl + "V2/Sys/UpError";

    public static final String countryListUrl = baseUrl + "V2/Sys/countrylist";
    public static final String giftListUrl = baseUrl + "V2/Sys/GiftLists";
    public static final String registerUrl = baseUrl + "V2/Auth/register";
    public static final String loginUrl = baseUrl + "V2/Auth/Login";


    public static final String reportUrl = baseUrl + "V2/User/Report";
    public static String getUserSigUrl = baseUrl + "V2/User/getUsersig";
    public static final String modifyPwdUrl = baseUrl + "V2/User/modifyPwd";
    public static final String changeUserInfoUrl = baseUrl + "V2/User/ChangeUserInfo";
    public static final String deleteUserUrl = baseUrl + "V2/User/delete_user";


    public static final String followListUrl = baseUrl + "V2/Space/getFollowUser";
    public static final String userInfoUrl = baseUrl + "V2/Space/userInfo";
    public static final String followUrl = baseUrl + "V2/Space/follow";
    public static final String unfollowUrl = baseUrl + "V2/Space/canFollow";
    public static final String myGiftsListUrl = baseUrl + "V2/Space/mygiftslist";
    public static final String sendGiftsListUrl = baseUrl + "V2/Space/sendgiftslist";
    public static final String uploadAudioUrl = baseUrl + "V2/Space/uploadaudio";
    /**
     * Same path as followUrl, and unfollowRequestUrl matches unfollowUrl; both names reach one
     * endpoint.
     */
    public static final String followRequestUrl = baseUrl + "V2/Space/follow";
    public static final String unfollowRequestUrl = baseUrl + "V2/Space/canFollow";


    public static final String searchUserListUrl = baseUrl + "V2/Search/getUserList";
    public static final String recommendUrl = baseUrl + "V2/Search/tuijian";
    public static final String nearbyUsersUrl = baseUrl + "V2/Search/getNearbyUser";


    public static final String uploadImageUrl = baseUrl + "V2/Photo/uploadImg";
    public static final String uploadPhotosUrl = baseUrl + "V2/Photo/uploadPhotos";
    public static final String deleteImageUrl = baseUrl + "V2/Photo/deleteImg";
    public static final String setUserIconUrl = baseUrl + "V2/Photo/set_user_ico";
    public static final String uploadSpaceImageUrl = baseUrl + "V2/Photo/uploadspaceimage";


    public static final String servicePayUrl = baseUrl + "V2/Service/pay";


    public static final String dynamicListUrl = baseUrl + "V2/Dynamic/get_list";
    public static final String myDynamicListUrl = baseUrl + "V2/Dynamic/get_my_list";
    public static final String addCommentUrl = baseUrl + "V2/Dynamic/add_comment";
    public static final String addSupportUrl = baseUrl + "V2/Dynamic/add_support";
    public static final String addDynamicUrl = baseUrl + "V2/Dynamic/add";
    public static final String deleteDynamicUrl = baseUrl + "V2/Dynamic/delete";


    public static String uploadFileUrl = baseUrl + "V2/ImMsg/uploadfile";
    public static String sendMsgUrl = baseUrl + "V2/ImMsg/SendMsg";


    public static final String getPwdUrl = baseUrl + "User/getPwd";
    public static final String bindEmailUrl = baseUrl + "User/bindemail";
    public static final String bindEmailVerifyUrl = baseUrl + "User/bindemail_verification";
    public static final String sendCodeUrl = baseUrl + "User/send_code";

    public static Map<String, String> buildPlatformInfo() {

        // The device fields go into one inner map that is serialised to a single JSON string, so
        // the whole set travels as the value of one platformInfo entry rather than as separate
        // keys.
        Map<String, String> platformInfo = new HashMap<>();
        platformInfo.put("version", DeviceInfo.getVersion());
        platformInfo.put("phonetype", DeviceInfo.getPhoneType());
        platformInfo.put("androidversion", String.valueOf(Build.VERSION.SDK_INT));
        platformInfo.put("language", DeviceInfo.getLanguage());

        platformInfo.put("country", DeviceInfo.getCountry());
        // product and productid are fixed strings, sent the same on every device.
        platformInfo.put("product",  "20303");
        platformInfo.put("productid", "20338");
        platformInfo.put("pid", DeviceInfo.getPid());
        String json = JSON.toJSONString(platformInfo);

        Map<String, String> requestHeaderParams = new HashMap<>();

        // The token key is added only when the session holds a non-empty token, so requests made
        // without one carry platformInfo alone.
        if(UserSession.getToken() != null && !TextUtils.isEmpty(UserSession.getToken()))
            requestHeaderParams.put("token", UserSession.getToken());

        requestHeaderParams.put("platformInfo", json);

        // A new map is built on every call, so a caller that adds entries does not change what
        // later requests receive.
        return requestHeaderParams;

    }

    /**
     * Runs during static initialisation of baseUrl, so it must not read any other static field of
     * this class. The system property api.base.url points the app at another server.
     */
    public static String getBaseUrl() {

        return System.getProperty("api.base.url", "https://api-server.example/");
    }

}
