/*
 * Builds the object-key prefix for uploads to the OSS bucket, grouped by category and by the
 * current day. OssManager picks a prefix with a DEBUG_* selector and appends its own name to it,
 * so the result always ends with a slash.
 */
package com.example.mr_shi.freewill_work_android.utils.oss;

import com.example.mr_shi.freewill_work_android.bean.LogingBean;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Aliyun {
    public static final int DEBUG_FILE_DIR = 0;
    public static final int DEBUG_SOUND_DIR = 1;
    public static final int DEBUG_IMAGE_DIR = 2;

    public static final String BUCKET = "hear2017";

    private static final String FILE_DIR_PATH = "hear_file_android";
    private static final String SOUND_DIR_PATH = "hear_sound_android";
    private static final String IMAGE_DIR_PATH = "hear_image_android";

    private static final String DEBUG_FILE_DIR_PATH = "hear_debug_file_android";
    private static final String DEBUG_SOUND_DIR_PATH = "hear_debug_sound_android";
    private static final String DEBUG_IMAGE_DIR_PATH = "hear_debug_image_android";

    public static String getAliyunAndroidDir(int dir) {
        // Only the part before the space is used, so the prefix changes once per day: the
        // "yyyy_MM_dd HH:mm:ss.SSS" text splits into the date at d[0] and the time at d[1].
        String dt = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss.SSS").format(new Date());
        String[] d = dt.split(" ");

        Gson gson = new Gson();
        // A login bean must already be saved through Preferences.saveLogiongBean, because its body
        // content is dereferenced here.
        LogingBean loginBean = gson.fromJson(Preferences.getLogiongBean(), LogingBean.class);
        String nickName = loginBean.getBodyContent().getNickName();
        switch (dir) {
            case DEBUG_FILE_DIR:
                return "android/" + DEBUG_FILE_DIR_PATH + "/" + d[0] + "/";
            case DEBUG_SOUND_DIR:
                return "android/" + DEBUG_SOUND_DIR_PATH + "/" + d[0] + "/";
            case DEBUG_IMAGE_DIR:
                return "android/" + DEBUG_IMAGE_DIR_PATH + "/" + d[0] + "/";
            // Any selector other than the three constants falls back to the debug file directory.
            default:
                return "android/" + DEBUG_FILE_DIR_PATH + "/" + d[0] + "/";
        }
    }
}
