package com.example.mr_shi.freewill_work_android.utils;

import com.example.mr_shi.freewill_work_android.okhttp.AOkHttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

/**
 * 提供一些和服务器交互的url，进行封装，供外部调用
 */

public class LoanService {
    /**
     * Neither testUrl nor Url is used by the request methods; every call builds its address from
     * getUrl().
     */
    private static String testUrl = " http://manage.service.example/api/";

    private static String Url = "http://manage.service.example/api/";

    /**
     * Public flag that is not read anywhere in this class.
     */
    public static final boolean debug =true;


    /**
     * 获取验证码
     * @param params
     * @param callback
     */
    public static void getCode(Map<String, Object> params, StringCallback callback) {
        // All request methods append a path to getUrl(); POST methods take Map<String, Object> and
        // GET methods take Map<String, String>, matching what AOkHttpUtil.doPost and doGet accept.
        AOkHttpUtil.doPost(getUrl() + "UserInfo/Post_SendRegisterSMS", params, callback);
    }

    /**
     * 登录
     * @param params
     * @param callback
     */
    public static void getLoging(Map<String, Object> params, StringCallback callback) {
        AOkHttpUtil.doPost(getUrl() + "UserInfo/Post_Login", params, callback);
    }

    /**
     * 完善信息
     * @param params
     * @param callback
     */
    public static void getUpdateUserInfo(Map<String, Object> params, StringCallback callback) {
        AOkHttpUtil.doPost(getUrl() + "UserInfo/Post_UpdateUserInfo", params, callback);
    }

    /**
     * 上传定位信息
     * @param params
     * @param callback
     */
    public static void getSaveUserInfoLocate(Map<String, Object> params, StringCallback callback) {
        AOkHttpUtil.doPost(getUrl() + "UserInfo/Post_SaveUserInfoLocate", params, callback);
    }

    /**
     * 检测App版本
     * @param params
     * @param callback
     */
    public static void getCheckClientUpdate(Map<String, String> params, StringCallback callback) {
        AOkHttpUtil.doGet(getUrl() + "IndexUI/Get_CheckClientUpdateForWork", params, callback);
    }

    /**
     *获取所有Office
     * @param params
     * @param callback
     */
    public static void getOfficesByUserInfoId(Map<String, String> params, StringCallback callback) {
        AOkHttpUtil.doGet(getUrl() + "ForPC/Get_GetOfficesByUserInfoId", params, callback);
    }

    /**
     * 新建Office
     * @param params
     * @param callback
     */
    public static void getAddOffice(Map<String, Object> params, StringCallback callback) {
        AOkHttpUtil.doPost(getUrl() + "ForPC/Post_AddOffice", params, callback);
    }

    /**
     * 添加member
     * @param params
     * @param callback
     */
    public static void getAddOfficeMember(Map<String, Object> params, StringCallback callback) {
        AOkHttpUtil.doPost(getUrl() + "ForPC/Post_AddOfficeMember", params, callback);
    }

    /**
     * 用于获取IM令牌
     * @param params
     * @param callback
     */
    public static void getIMToken(Map<String, String> params, StringCallback callback) {
        AOkHttpUtil.doGet(getUrl() + "ForPC/Get_GetIMToken", params, callback);
    }

    /**
     * 获取某个办公室内的人员列表
     * @param params
     * @param callback
     */
    public static void getOfficeMembersByOfficeId(Map<String, String> params, StringCallback callback) {
        AOkHttpUtil.doGet(getUrl() + "ForPC/Get_GetOfficeMembersByOfficeId", params, callback);
    }

    /**
     * 获取某个办公室内人员及其直播流信息
     * @param params
     * @param callback
     */
    public static void getOfficeMembersStreamLiveByOfficeId(Map<String, String> params, StringCallback callback) {
        AOkHttpUtil.doGet(getUrl() + "ForPC/Get_GetOfficeMembersStreamLiveByOfficeId", params, callback);
    }

    /**
     * 在线 / 离线
     * @param params
     * @param callback
     */
    public static void getUpdateOfficeMemberOnline(Map<String, Object> params, StringCallback callback) {
        AOkHttpUtil.doPost(getUrl() + "ForPC/Post_UpdateOfficeMemberOnline", params, callback);
    }

    /**
     * 删除Office
     * @param params
     * @param callback
     */
    public static void getDeleteOffice(Map<String, Object> params, StringCallback callback) {
        AOkHttpUtil.doPost(getUrl() + "ForPC/Post_DeleteOffice", params, callback);
    }

    /**
     * 根据Office删除OfficeMember
     * @param params
     * @param callback
     */
    public static void getDeleteOfficeMember(Map<String, Object> params, StringCallback callback) {
        AOkHttpUtil.doPost(getUrl() + "ForPC/Post_DeleteOfficeMember", params, callback);
    }

    /**
     * 获取人员在线状态
     * @param params
     * @param callback
     */
    public static void getOfficeMemberOnlineStatus(Map<String, String> params, StringCallback callback) {
        AOkHttpUtil.doGet(getUrl() + "ForPC/Get_GetOfficeMemberOnlineStatus", params, callback);
    }
    /**
     * 获取提醒列表
     * @param params
     * @param callback
     */
    public static void getOfficeReminders(Map<String, String> params, StringCallback callback) {
        AOkHttpUtil.doGet(getUrl() + "ForPC/Get_GetOfficeReminders", params, callback);
    }


    /**
     * 删除提醒
     * @param params
     * @param callback
     */
    public static void getDeleteOfficeReminder(Map<String, Object> params, StringCallback callback) {
        // The path repeats "Post" ("Post_PostDeleteOfficeReminder"), unlike most endpoints; keep
        // it exactly as written.
        AOkHttpUtil.doPost(getUrl() + "ForPC/Post_PostDeleteOfficeReminder", params, callback);
    }
    /**
     * 新建房间
     * @param params
     * @param callback
     */
    public static void getReportRoomId(Map<String, Object> params, StringCallback callback) {
        AOkHttpUtil.doPost(getUrl() + "ForPC/Post_ReportRoomId", params, callback);
    }

    /**
     * 升级 vip
     * @param params
     * @param callback
     */
    public static void getWXPayForOfficeOrder(Map<String, Object> params, StringCallback callback) {
        // This endpoint is under "Pay/" rather than "ForPC/", and its name ends in "_Client".
        AOkHttpUtil.doPost(getUrl() + "Pay/Post_PostWXPayForOfficeOrder_Client", params, callback);
    }

    /**
     * 查看某个人员详细信息
     * @param params
     * @param callback
     */
    public static void getUserInfoByMemberId(Map<String, String> params, StringCallback callback) {
        AOkHttpUtil.doGet(getUrl() + "ForPC/Get_GetUserInfoByMemberId", params, callback);
    }

    /**
     * 获取当前office的付款列表
     * @param params
     * @param callback
     */
    public static void getOfficeOrdersByOfficeId(Map<String, String> params, StringCallback callback) {
        AOkHttpUtil.doGet(getUrl() + "ForPC/Get_GetOfficeOrdersByOfficeId", params, callback);
    }
    /**
     * 编辑用户身份（owner/admin/)
     * @param params
     * @param callback
     */
    public static void getSetOfficeMemberType(Map<String, Object> params, StringCallback callback) {
        AOkHttpUtil.doPost(getUrl() + "ForPC/Post_SetOfficeMemberType", params, callback);
    }
    /**
     * 获取考勤信息，作为考勤的入口
     * @param params
     * @param callback
     */
    public static void getWorkConfig(Map<String, String> params, StringCallback callback) {
        AOkHttpUtil.doGet(getUrl() + "ForPC/Get_GetWorkConfig", params, callback);
    }
    /**
     * 编辑Office,只能编辑名字
     * @param params
     * @param callback
     */
    public static void getEditOffic(Map<String, Object> params, StringCallback callback) {
        AOkHttpUtil.doPost(getUrl() + "ForPC/Post_EditOffice", params, callback);
    }
    /**
     * 获取办公室的所有员工某天（月）考勤数
     * @param params
     * @param callback
     */
    public static void getOfficeWorkTimeStatByOffice(Map<String, String> params, StringCallback callback) {
        // These two statistics endpoints have no "Get_" prefix in their path, unlike the other GET
        // endpoints.
        AOkHttpUtil.doGet(getUrl() + "ForPC/GetOfficeWorkTimeStatByOffice", params, callback);
    }
    /**
     * 提醒消息
     * @param params
     * @param callback
     */
    public static void getRemindMsg(Map<String, Object> params, StringCallback callback) {
        AOkHttpUtil.doPost(getUrl() + "ForPC/Post_RemindMsg", params, callback);
    }
    /**
     * 获取个人考勤
     * @param params
     * @param callback
     */
    public static void getOfficeWorkTimeByOfficeAndUserInfoId(Map<String, String> params, StringCallback callback) {
        AOkHttpUtil.doGet(getUrl() + "ForPC/GetOfficeWorkTimeByOfficeAndUserInfoId", params, callback);
    }
    /**
     * 获取二维码的凭证
     * @param params
     * @param callback
     */
    public static void getUpdateQRCode(Map<String, Object> params, StringCallback callback) {
        // Uses the "QRCode/" path prefix.
        AOkHttpUtil.doPost(getUrl() + "QRCode/Post_UpdateQRCode", params, callback);
    }
    /**
     * 获取在线人员
     * @param params
     * @param callback
     */
    public static void getOfficeMembersStreamLiveOnlyByOfficeId(Map<String, String> params, StringCallback callback) {
        AOkHttpUtil.doGet(getUrl() + "ForPC/Get_GetOfficeMembersStreamLiveOnlyByOfficeId", params, callback);
    }
    /**
     * 个人获取信息
     * @param params
     * @param callback
     */
    public static void getGetOfficeMember(Map<String, String> params, StringCallback callback) {
        AOkHttpUtil.doGet(getUrl() + "ForPC/Get_GetOfficeMember", params, callback);
    }

    /**
     * Single base address for every request; it must end with "/" because each path is appended
     * without a separator. The System property "freewill.api.url" overrides it.
     */
    public static String getUrl(){
        return System.getProperty("freewill.api.url", "https://www.service.example/api/");

    }
    /**
     * 分享二维码使用的微信授权地址
     */
    public static final String RedUrl ="https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WX_APP_ID&redirect_uri=https%3a%2f%2fwww.service.example%2fShare%2findex.html&response_type=code&scope=snsapi_userinfo&state=";


}
