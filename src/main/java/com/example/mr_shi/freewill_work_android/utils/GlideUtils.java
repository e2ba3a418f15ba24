/*
 * Static helpers that start a Glide request for an ImageView from a URL or resource id; they
 * differ only in the transformation: none, circle crop, or 5 dp rounded corners, plus animated GIF
 * decoding.
 */
package com.example.mr_shi.freewill_work_android.utils;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.GlideApp;

public class GlideUtils {
    /**
     * Loads the URL cropped to a circle, showing the placeholder drawable while loading.
     */
    public static void GildeCircle(Context context, String url, int placeholder, ImageView imageView){
        GlideApp.with(context).load(url).apply(RequestOptions.circleCropTransform()).placeholder(placeholder).into(imageView);
    }
    public static void GildeImage(Context context, String url, int placeholder, ImageView imageView){
        GlideApp.with(context).load(url).placeholder(placeholder).into(imageView);
    }
    public static void GildeeCircleImage(Context context, String url, int placeholder, ImageView imageView){
        int round = dp2px(context,5);
        GlideApp.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(round))).placeholder(placeholder).into(imageView);
    }
    /**
     * rid is a resource id, and asGif makes Glide decode it as an animated GIF, so it expects a
     * GIF resource.
     */
    public static void GlideGif(Context context, int rid, ImageView ivGif){
        GlideApp.with(context).asGif().load(rid).into(ivGif);
    }
    public static int dp2px(Context context, float dpValue) {
        // applyDimension multiplies by the screen density and the cast drops the fraction: 5 dp at
        // density 2.625 is 13.125, returned as 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
}
