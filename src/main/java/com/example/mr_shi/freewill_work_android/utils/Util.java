/*
 * Shows a full-screen PopupWindow holding a single-column wheel picker inflated from
 * layout_bottom, and reports the chosen row through OnWheelViewClick. All three
 * alertBottomWheelOption methods run the same steps. They inflate the layout, color the submit and
 * cancel labels and bind the options to the WheelView. They then wire submit, cancel and
 * tap-above-panel dismissal and show the popup centred over the activity content. They differ only
 * in taking an ArrayList or any List, and in the title, so a change to one flow must be repeated
 * in the others.
 */
package com.example.mr_shi.freewill_work_android.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.example.mr_shi.freewill_work_android.R;

import java.util.ArrayList;
import java.util.List;

public class Util {

    public interface TimerPickerCallBack{
        public void onTimeSelect(String strTime);
    }

    /**
     * mContext must be an Activity, because it is cast to find the anchor; any other Context
     * throws ClassCastException. Its content view must already have a first child for the popup to
     * attach to. click receives the submit view and the index of the selected row in mOptions.
     */
    public static  void alertBottomWheelOption(final Context mContext, ArrayList<?> mOptions, final OnWheelViewClick click) {
        final PopupWindow popWnd = new PopupWindow();

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_bottom, null);

        TextView submit = view.findViewById(R.id.btnSubmit);
        TextView cancel = view.findViewById(R.id.btnCancel);
        submit.setTextColor(Color.parseColor("#ff4eb262"));
        cancel.setTextColor(Color.parseColor("#ff4eb262"));
        // findViewById returns null if layout_bottom lacks wv_option, and every later call on the
        // wheel would then fail.
        final WheelView wv_option = view.findViewById(R.id.wv_option);
        //选项选择器

        wv_option.setAdapter(new ArrayWheelAdapter<>(mOptions));
        //设置是否循环滚动
        wv_option.setCyclic(false);
        //设置字体大小


        wv_option.setTextSize(16);
        // Dismissing before reading the index works because the WheelView keeps its current item
        // after the popup closes. With cyclic scrolling off, the index stays within mOptions.
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popWnd.dismiss();
                int index = wv_option.getCurrentItem();


                click.onClick(v,index);
            }
        });
        //退出
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popWnd.dismiss();
            }
        });
        // The popup fills the screen, so touches never fall outside it. Instead, this listener
        // closes it when a touch is released above the top of ll_container, the panel that holds
        // the wheel. getY is relative to the root while getTop is relative to the container's
        // parent, so the comparison holds when ll_container sits directly in the root. Returning
        // true consumes every touch on the root.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int height = v.findViewById(R.id.ll_container).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        popWnd.dismiss();
                    }
                }
                return true;

            }

        });
        popWnd.setContentView(view);
        popWnd.setOutsideTouchable(true);
        // Focusable lets the popup take key input such as back. A non-null background, here an
        // empty BitmapDrawable, is what older platform versions need before outside touches and
        // back presses dismiss a PopupWindow.
        popWnd.setFocusable(true);
        popWnd.setBackgroundDrawable(new BitmapDrawable());
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT on both axes plus CENTER at offset 0,0 makes the popup cover the whole
        // window.
        popWnd.showAtLocation(((ViewGroup) ((Activity) mContext).findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
    }

    /**
     * Same flow as alertBottomWheelOption but accepts any List, so callers need not copy into an
     * ArrayList.
     */
    public static  void alertBottomWheelOption2(final Context mContext, List<?> mOptions, final OnWheelViewClick click) {
        final PopupWindow popWnd = new PopupWindow();

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_bottom, null);

        TextView submit = view.findViewById(R.id.btnSubmit);
        TextView cancel = view.findViewById(R.id.btnCancel);
        submit.setTextColor(Color.parseColor("#ff4eb262"));
        cancel.setTextColor(Color.parseColor("#ff4eb262"));
        final WheelView wv_option = view.findViewById(R.id.wv_option);
        //选项选择器

        wv_option.setAdapter(new ArrayWheelAdapter<>(mOptions));
        //设置是否循环滚动
        wv_option.setCyclic(false);
        //设置字体大小


        wv_option.setTextSize(16);
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popWnd.dismiss();
                int index = wv_option.getCurrentItem();


                click.onClick(v,index);
            }
        });
        //退出
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popWnd.dismiss();
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int height = v.findViewById(R.id.ll_container).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        popWnd.dismiss();
                    }
                }
                return true;

            }

        });
        popWnd.setContentView(view);
        popWnd.setOutsideTouchable(true);
        popWnd.setFocusable(true);
        popWnd.setBackgroundDrawable(new BitmapDrawable());
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.showAtLocation(((ViewGroup) ((Activity) mContext).findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
    }

    /**
     * checkPosition is the wheel's current item index at the moment submit was tapped.
     */
    public interface OnWheelViewClick {
        public void onClick(View view, int checkPosition);
    }

    /**
     * Also writes mTitle into tvTitle. layout_bottom must contain that view, or setText fails on a
     * null reference.
     */
    public static  void alertBottomWheelOption1(final Context mContext, ArrayList<?> mOptions, String mTitle, final OnWheelViewClick click) {
        final PopupWindow popWnd = new PopupWindow();

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_bottom, null);

        TextView submit = view.findViewById(R.id.btnSubmit);
        TextView cancel = view.findViewById(R.id.btnCancel);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(mTitle);
        submit.setTextColor(Color.parseColor("#ff4eb262"));
        cancel.setTextColor(Color.parseColor("#ff4eb262"));
        final WheelView wv_option = view.findViewById(R.id.wv_option);
        //选项选择器

        wv_option.setAdapter(new ArrayWheelAdapter<>(mOptions));
        //设置是否循环滚动
        wv_option.setCyclic(false);
        //设置字体大小


        wv_option.setTextSize(16);
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popWnd.dismiss();
                int index = wv_option.getCurrentItem();


                click.onClick(v,index);
            }
        });
        //退出
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popWnd.dismiss();
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int height = v.findViewById(R.id.ll_container).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        popWnd.dismiss();
                    }
                }
                return true;

            }

        });
        popWnd.setContentView(view);
        popWnd.setOutsideTouchable(true);
        popWnd.setFocusable(true);
        popWnd.setBackgroundDrawable(new BitmapDrawable());
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.showAtLocation(((ViewGroup) ((Activity) mContext).findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
    }
}
