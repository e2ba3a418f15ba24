/*
 * Builds date and time strings from the device clock and compares period strings the user enters.
 * Each method creates its own Calendar or SimpleDateFormat, so no state is shared. The formats
 * pair up: DateToString and compareStartEndTime1 use yyyy-MM, DateToString1 and compareTwoTime use
 * yyyy-MM-dd, and DateToString2, getDataTime and compareStartEndTime use yyyy年MM月. Month keys in
 * yyyyMM come from getYearMonth and the getLastMonth/getNextMonth pair, and stringForTime turns
 * milliseconds into a clock label.
 */
package com.example.mr_shi.freewill_work_android.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

/**
 * 时间
 */

public class TimeUtils {


    /**
     * Calendar months are zero-based, hence the +1. Parts are joined with dots and not
     * zero-padded, so the fifth day of the third month prints as year.3.5.
     */
    public static String getTime() {
        Calendar cal = Calendar.getInstance();
        String year = cal.get(Calendar.YEAR) + "";// 获取年份
        int month = cal.get(Calendar.MONTH) + 1;// 获取月份
        String month1 = month + "";
        String day = cal.get(Calendar.DATE) + "";// 获取日
        return year + "." + month1 + "." + day;
    }


    /**
     * 数字小于1000时原样返回，否则以千（K）为单位返回
     *
     * @param number
     * @return
     */
    public static String getNumberFormat(double number) {

        // The pattern keeps one decimal place and is only reached for values of 1000 or more:
        // 12345 becomes 12.345 and prints "12.3K", and 1000 prints "1.0K".
        DecimalFormat df = new DecimalFormat("#.0");
        if (number < 1000) {
            // Below 1000 the double's own text is returned, so 5 gives "5.0". Negative values also
            // land here.
            return number + "";
        } else {
            return df.format(number / 1000) + "K";
        }
    }

    /**
     * 获取下一个月份
     * @param mStr
     * @return
     */
    public static String getNextMonth(String mStr) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
        // mStr must start with six digits in yyyyMM order, or substring or parseInt throws.
        int year = Integer.parseInt(mStr.substring(0, 4));
        String month = mStr.substring(4, 6);
        String str = month.substring(0, 1);
        int month1;
        if ("0".equals(str)) {
            month1 = Integer.parseInt(month.substring(1, 2));
        } else {
            month1 = Integer.parseInt(month.substring(0, 2));
        }
        // The 1-based month goes into the 0-based Calendar field, which lands on the following
        // month: "…03" sets index 3, the fourth month. Month 12 overflows and the lenient calendar
        // rolls to the first month of the next year. Day 5 exists in every month, so no day
        // overflow shifts the result.
        c.set(year, month1, 5);
        return format.format(c.getTime());
    }


    /**
     * 得到上个月
     * @return
     */
    public static String getLastMonth() {
        Calendar ca = Calendar.getInstance();
        // add() carries across the year boundary and clamps a day past the month's end. Only year
        // and month are formatted.
        ca.add(Calendar.MONTH, -1); //得到前一个月
        Date date = ca.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
        return format.format(date);
    }


    /**
     * 获取一个月后的日期
     * @return
     */
    public static String getNextMonthDate() {
        Calendar cal = Calendar.getInstance();
        // add() clamps the day to the target month's length, so the 31st before a 30-day month
        // yields the 30th.
        cal.add(Calendar.MONTH, 1);
        String year = cal.get(Calendar.YEAR) + "";// 获取年份
        int month = cal.get(Calendar.MONTH) + 1;// 获取月份
        String month1 = month + "";
        String day = cal.get(Calendar.DATE) + "";// 获取日
        return year + "." + month1 + "." + day;
    }


    /**
     * 获取days天后的日期
     * @return
     */
    public static String getDayAfter(int days) {
        Calendar cal = Calendar.getInstance();
        // Negative days give earlier dates. Calendar carries months and years.
        cal.add(Calendar.DAY_OF_MONTH, days);
        String year = cal.get(Calendar.YEAR) + "";// 获取年份
        int month = cal.get(Calendar.MONTH) + 1;// 获取月份
        String month1 = month + "";
        String day = cal.get(Calendar.DATE) + "";// 获取日
        return year + "." + month1 + "." + day;
    }

    /**
     * 获取上一个月份
     * @param mStr
     * @return
     */
    public static String getLastMonth(String mStr) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
        int year = Integer.parseInt(mStr.substring(0, 4));
        String month = mStr.substring(4, 6);
        String str = month.substring(0, 1);
        int month1;
        if ("0".equals(str)) {
            month1 = Integer.parseInt(month.substring(1, 2));
        } else {
            month1 = Integer.parseInt(month.substring(0, 2));
        }
        // The 1-based month minus 2 is the previous month's 0-based index. For month 01 this is
        // -1, which the lenient calendar turns into the last month of the previous year.
        c.set(year, month1 - 2, 5);
        return format.format(c.getTime());
    }


    /**
     * 获取系统时间
     * @return
     */
    public static String getDataTime(){
        long timestamp = System.currentTimeMillis();
        // A Long passed to format is read as epoch milliseconds. The output pattern is the one
        // compareStartEndTime parses.
        return new SimpleDateFormat("yyyy年MM月").format(timestamp);
    }

    /**
     * Returns the current year and month as yyyyMM.
     */
    public static String getYearMonth(){
        Calendar cal=Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
        return format.format(cal.getTime());
    }

    /**
     * 判断time1是否在time2之前，如果是返回true，不是返回false
     *
     * @param time1
     * @param time2
     * @return
     */
    public static boolean compareStartEndTime(String time1, String time2) {
        boolean flag = false;
        // The sentinel strings are checked before any parsing, and the order matters. A "1990以前"
        // start or a "至今" end returns true first, so two "至今" values count as in order.
        if (TextUtils.equals("1990以前", time1) || TextUtils.equals("至今", time2)) {
            return true;
        } else if (TextUtils.equals("至今", time1) && !TextUtils.equals("至今", time2)){
            return false;
        } else if (!TextUtils.equals("1990以前", time1) && TextUtils.equals("1990以前", time2)) {
            return false;
        } else{

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
            try {
                Date date1 = sdf.parse(time1);
                Date date2 = sdf.parse(time2);
                // Equal months count as in order because of <=.
                if (date1.getTime() <= date2.getTime()) {
                    flag = true;
                }

            } catch (ParseException e) {
                // Unparseable text is only logged and leaves flag false, so bad input reads as out
                // of order.
                e.printStackTrace();
            }
            return flag;
        }

    }

    /**
     * 判断time1是否在time2之前，如果是返回true，不是返回false
     *
     * @param time1
     * @param time2
     * @return
     */
    public static boolean compareStartEndTime1(String time1, String time2) {
        boolean flag = false;
        // Same sentinel rules as compareStartEndTime, but real values must match yyyy-MM, the
        // format DateToString produces.
        if (TextUtils.equals("1990以前", time1) || TextUtils.equals("至今", time2)) {
            return true;
        } else if (TextUtils.equals("至今", time1) && !TextUtils.equals("至今", time2)){
            return false;
        } else if (!TextUtils.equals("1990以前", time1) && TextUtils.equals("1990以前", time2)) {
            return false;
        } else{

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            try {
                Date date1 = sdf.parse(time1);
                Date date2 = sdf.parse(time2);
                if (date1.getTime() <= date2.getTime()) {
                    flag = true;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
            return flag;
        }

    }


    /**
     * Date到String类型的转变
     *
     * @param date
     * @return
     */
    public static String DateToString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(date);

    }

    /**
     * Date到String类型的转变
     *
     * @param date
     * @return
     */
    public static String DateToString1(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);

    }


    /**
     * Date到String类型的转变
     *
     * @param date
     * @return
     */
    public static String DateToString2(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        return sdf.format(date);

    }

    /**
     * @param time1 开始时间
     * @param time2 结束时间
     */
    public static boolean compareTwoTime(String time1, String time2) {
        // Parses yyyy-MM-dd as produced by DateToString1. Returns true when time2 is the same day
        // as time1 or later, and false on parse failure.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        boolean flag = false;
        try {
            Date date1 = sdf.parse(time1);
            Date date2 = sdf.parse(time2);
            long diff = date2.getTime() - date1.getTime();
            if(diff>=0){
                flag = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /***
     * 格式化播放时间
     *
     * @param timeMs
     * @return
     */
    public static String stringForTime(int timeMs) {
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        // Integer division drops leftover milliseconds, and hours do not wrap at 24. For example,
        // 3725000 ms is 3725 s and prints "1:02:05", while 65000 ms prints "01:05".
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

}
