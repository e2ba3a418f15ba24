/*
 * Lets the banner widget load each item's image through Glide, passing the path object through
 * unchanged, showing the default image while loading and on failure, and caching both source and
 * resized images on disk.
 */
package com.example.mr_shi.freewill_work_android.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mr_shi.freewill_work_android.R;
import com.netease.nim.uikit.GlideApp;
import com.youth.banner.loader.ImageLoader;

public class GlideBannerLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideApp.with(context)
                .load(path)
                .error(R.drawable.ic_default_image)
                .placeholder(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
