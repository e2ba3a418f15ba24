/*
 * Supplies the image picker with a Glide-based loader for local files: both display methods turn
 * the path into a file Uri and cache on disk, and the thumbnail one also adds the default image
 * for loading and errors; the width and height arguments are not used.
 */
package com.example.mr_shi.freewill_work_android.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mr_shi.freewill_work_android.R;
import com.lzy.imagepicker.loader.ImageLoader;
import com.netease.nim.uikit.GlideApp;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {

        GlideApp.with(activity)
                .load(Uri.fromFile(new File(path)))
                .error(R.drawable.ic_default_image)
                .placeholder(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // Unlike displayImage, this request sets no placeholder or error drawable.
        GlideApp.with(activity)
                .load(Uri.fromFile(new File(path)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {

    }
}
