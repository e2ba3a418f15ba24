/*
 * Persists app settings and session data as strings in one private SharedPreferences file named
 * "Demo", opened through the context DemoCache provides, so DemoCache must hold a context before
 * any method here is called. Each public save/get pair forwards to saveString or getString with
 * one fixed key, and each getter returns null when nothing was saved under its key. Some values
 * are serialized objects, such as the login bean JSON that Aliyun parses with Gson. clearAll wipes
 * every key at once.
 */
package com.example.mr_shi.freewill_work_android.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.mr_shi.freewill_work_android.utils.yunxin.DemoCache;

/**
 * 基于SharedPreferences的本地化配置管理类
 */
public class Preferences {

    /**
     * These are the stored key names. Changing a value makes data already saved under the old name
     * unreachable, and two constants sharing a value would overwrite each other.
     */
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";
    private static final String KEY_USER_ID = "ID";
    private static final String KEY_USER_JPUSH = "jpush";
    private static final String KEY_USER_VIDEO = "video";
    private static final String KEY_SPLASH_ID = "SHOW_SPLASH";
    private static final String KEY_SCAN_ID = "SHOW_SCAN";

    /**
     * Per-section show flags are stored as plain strings, and how those strings are interpreted is
     * left to callers.
     */
    private static final String KEY_SHOW_MANAGE = "SHOW_MANAGE";
    private static final String KEY_SHOW_ADDRESSBOOK = "SHOW_ADDRESSBOOK";
    private static final String KEY_SHOW_OFFICE = "SHOW_OFFICE";
    private static final String KEY_SHOW_ROOM = "SHOW_ROOM";
    private static final String KEY_SHOW_MESSAGE = "SHOW_MESSAGE";
    private static final String KEY_OFFICE_ID = "OFFICEID";
    private static final String KEY_OFFICE_NAME = "OFFICENAME";

    /**
     * Holds the serialized login bean, which Aliyun reads when building upload paths.
     */
    private static final String KEY_USER_LOGIN = "loging";
    private static final String KEY_USER_LOCATE = "locate";
    private static final String KEY_USER_WORK = "WORK";
    private static final String KEY_USER_YD = "YD";
    private static final String KEY_USER_ENTERPRISE = "ENTERPRISE";

    public static void saveSplash(String account) {
        saveString(KEY_SPLASH_ID, account);
    }

    public static String getSplash() {
        return getString(KEY_SPLASH_ID);
    }

    public static void saveUserID(String userId) {
        saveString(KEY_USER_ID, userId);
    }

    public static String getUserID() {
        return getString(KEY_USER_ID);
    }

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    public static String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }

    /**
     * Expects the login bean as a JSON string, since readers deserialize it with Gson into
     * LogingBean.
     */
    public static void saveLogiongBean(String logingBean) {
        saveString(KEY_USER_LOGIN, logingBean);
    }

    public static String getLogiongBean() {
        return getString(KEY_USER_LOGIN);
    }

    public static void saveLccateBean(String locateBean) {
        saveString(KEY_USER_LOCATE, locateBean);
    }

    public static String getLccateBean() {
        return getString(KEY_USER_LOCATE);
    }

    public static void saveJpushMessage(String jpushMessage) {
        saveString(KEY_USER_JPUSH, jpushMessage);
    }

    public static String getJpushMessage() {
        return getString(KEY_USER_JPUSH);
    }

    public static void saveVideoUrl(String videoBean) {
        saveString(KEY_USER_VIDEO, videoBean);
    }

    public static String getVideoUrl() {
        return getString(KEY_USER_VIDEO);
    }

    public static void saveYD(String ydBean) {
        saveString(KEY_USER_YD, ydBean);
    }

    public static String getYD() {
        return getString(KEY_USER_YD);
    }

    public static void saveWork(String workBean) {
        saveString(KEY_USER_WORK, workBean);
    }

    public static String getWork() {
        return getString(KEY_USER_WORK);
    }

    public static void saveEntenrPrise(String enterpriseBean) {
        saveString(KEY_USER_ENTERPRISE, enterpriseBean);
    }

    public static String getEntenrPrise() {
        return getString(KEY_USER_ENTERPRISE);
    }

    public static void saveScan(String string) {
        saveString(KEY_SCAN_ID, string);
    }

    public static String getScan() {
        return getString(KEY_SCAN_ID);
    }

    public static String getShowManageType() {
        return getString(KEY_SHOW_MANAGE);
    }

    public static void saveShowManageType(String type) {
        saveString(KEY_SHOW_MANAGE, type);
    }

    public static String getShowAvRoomType() {
        return getString(KEY_SHOW_ROOM);
    }

    public static void saveShowAvRoomType(String type) {
        saveString(KEY_SHOW_ROOM, type);
    }

    public static String getShowAddressbookType() {
        return getString(KEY_SHOW_ADDRESSBOOK);
    }

    public static void saveShowAddressbookType(String type) {
        saveString(KEY_SHOW_ADDRESSBOOK, type);
    }

    public static void saveShowOfficeType(String type) {
        saveString(KEY_SHOW_OFFICE, type);
    }

    public static String getShowMessageType() {
        return getString(KEY_SHOW_MESSAGE);
    }

    public static void saveShowMessageType(String type) {
        saveString(KEY_SHOW_MESSAGE, type);
    }

    public static String getShowOfficeType() {
        return getString(KEY_SHOW_OFFICE);
    }

    public static void saveOfficeId(String officeId) {
        saveString(KEY_OFFICE_ID, officeId);
    }

    public static String getOfficeId() {
        return getString(KEY_OFFICE_ID);
    }

    public static void saveOfficeName(String officeName) {
        saveString(KEY_OFFICE_NAME, officeName);
    }

    public static String getOfficeName() {
        return getString(KEY_OFFICE_NAME);
    }

    /**
     * commit writes synchronously before returning, so a getString right afterwards sees the new
     * value. Per the SharedPreferences contract, passing a null value removes the key instead of
     * storing null.
     */
    private static void saveString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * The null default lets callers tell a missing key from a stored empty string.
     */
    private static String getString(String key) {
        return getSharedPreferences().getString(key, null);
    }

    /**
     * Package-private so other classes in this package can reach the same file. The name and
     * MODE_PRIVATE must stay identical everywhere, or reads and writes would split across separate
     * files.
     */
    static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("Demo", Context.MODE_PRIVATE);
    }

    /**
     * 清空SharedPreferences中的数据
     */
    public static void clearAll() {
        // Removes every key, including token, account, login bean and all show flags, so
        // afterwards every getter returns null.
        getSharedPreferences().edit().clear().commit();
    }
}
