/*
 * Shows a countdown on a TextView and blocks clicks while it runs: each tick writes the whole
 * seconds left as "Ns" and colors its first two characters, and finishing restores the prompt text
 * and clickability.
 */
package com.example.mr_shi.freewill_work_android.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        //防止计时过程中重复点击
        mTextView.setText(millisUntilFinished / 1000 + "s");
        SpannableString buf = new SpannableString(mTextView.getText().toString());
        // Colors indexes 0–1: both digits of "59s", but "5" and "s" of "5s"; the shortest text,
        // "0s", still has two characters, so the span stays in range.
        buf.setSpan(new ForegroundColorSpan(Color.parseColor("#4EB262")), 0, 2, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(buf);
    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
        //重新获得点击
    }

}
