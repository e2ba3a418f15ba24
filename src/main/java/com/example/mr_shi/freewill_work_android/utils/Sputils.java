/*
 * Reads and writes typed values in one private SharedPreferences file named "config"; each getter
 * returns its default when the key is absent, and each writer opens a new editor and commits it
 * synchronously, ignoring the boolean result.
 */
package com.example.mr_shi.freewill_work_android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存状态
 */

public class Sputils {
    private static SharedPreferences getSharedPreferences(Context context){

        return context.getSharedPreferences("config",Context.MODE_PRIVATE);
    }
    /**
     * The getter has to match the type the key was stored with; SharedPreferences throws
     * ClassCastException if, for example, a String key is read with getSpInt.
     */
    public static int getSpInt(Context context,String key,int defValue){

        return getSharedPreferences(context).getInt(key,defValue);
    }

    public static String getSpString(Context context,String key,String defValue){

        return getSharedPreferences(context).getString(key,defValue);
    }
    public static boolean getSpBoolean(Context context,String key,boolean defValue){

        return getSharedPreferences(context).getBoolean(key,defValue);
    }
    public static long getSpLong(Context context,String key, long defValue){

        return getSharedPreferences(context).getLong(key,defValue);
    }
    /**
     * 保存 数据
     *
     * @param context
     * @param key
     * @param value
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences sp= getSharedPreferences(context);
        // Dispatches on the runtime type; a null value or any other type, such as a Float or
        // Double, matches no branch and nothing is stored.
        if (value instanceof Integer) {
            sp.edit().putInt(key, (Integer) value).commit();
        } else if (value instanceof String) {
            sp.edit().putString(key, (String) value).commit();
        } else if (value instanceof Boolean) {
            sp.edit().putBoolean(key, (Boolean) value).commit();
        } else if (value instanceof Long){
            sp.edit().putLong(key, (Long) value).commit();
        }
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences sp= getSharedPreferences(context);
        sp.edit().putString(key, value).commit();
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences sp= getSharedPreferences(context);
        sp.edit().putInt(key, value).commit();
    }
    /**
     * value is unboxed for putBoolean, so passing null throws NullPointerException; the same holds
     * for putLong.
     */
    public static void putBoolen(Context context, String key, Boolean value) {
        SharedPreferences sp= getSharedPreferences(context);
        sp.edit().putBoolean(key, value).commit();
    }
    public static void putLong(Context context, String key, Long value) {
        SharedPreferences sp= getSharedPreferences(context);
        sp.edit().putLong(key, value).commit();
    }
}
