// Stand-in for the chat UI kit's Glide module (can't be had here): Glide's annotation processor makes GlideApp from it.
package com.netease.nim.uikit;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class NimGlideModule extends AppGlideModule {
}
