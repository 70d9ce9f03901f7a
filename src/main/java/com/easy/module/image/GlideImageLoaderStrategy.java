/*
 * Only keeps the Context it is given and has no other members.
 */
package com.easy.module.image;

import android.content.Context;

/**
 * 用Glide加载图片的策略
 */
public class GlideImageLoaderStrategy {

    private final Context context;

    public GlideImageLoaderStrategy(Context context) {
        this.context = context;
    }
}
