/*
 * One process-wide instance holds a single strategy. The strategy is null until setStrategy is
 * called, and getStrategy returns whatever was set last.
 */
package com.easy.module.image;

/**
 * 图片加载器：持有加载图片所用的策略
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private GlideImageLoaderStrategy strategy;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void setStrategy(GlideImageLoaderStrategy strategy) {
        this.strategy = strategy;
    }

    public GlideImageLoaderStrategy getStrategy() {
        return strategy;
    }
}
