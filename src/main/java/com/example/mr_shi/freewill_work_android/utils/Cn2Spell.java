/*
 * Turns a string into lowercase pinyin without tone marks, one character at a time, using
 * pinyin4j.
 */
package com.example.mr_shi.freewill_work_android.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音：汉字取第一个读音，其他字符原样保留
 */
public class Cn2Spell {
    /**
     * Each Chinese character contributes only its first listed reading, so for example "中1"
     * becomes "zhong1"; characters with no reading are copied through unchanged, and a null
     * argument throws on toCharArray.
     */
    public static String getPinYin(String chinese) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            try {
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
                // pinyin4j gives null for characters that are not Chinese, which is why the raw
                // character is the fallback.
                sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
