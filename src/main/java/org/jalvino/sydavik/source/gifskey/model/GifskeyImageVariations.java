/*
 * Gson model for the "images" object, which holds four size variants. getImageDetails picks
 * "fixed_height" or "size_400" by reading AppConfig.isFixedHeight on every call, while the sticker
 * and thumbnail getters each return one fixed entry.
 */
package org.jalvino.sydavik.source.gifskey.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sydavik.sdk.core.data.source.config.AppConfig;

/**
 * This class acts as nested details holder.
 *
 * All the fixed sizes are here. If you want to change the size variations change over here.
 */
public class GifskeyImageVariations {

    @SerializedName("fixed_height") @Expose
    private GifskeyImageDetails imageDetailsFixedHeight;

    @SerializedName("size_400") @Expose
    private GifskeyImageDetails imageDetailsFixedSize;

    @SerializedName("fixed_height_thumb") @Expose
    private GifskeyImageDetails imageDetailsFixedHeightThumb;

    @SerializedName("size_400_thumb") @Expose
    private GifskeyImageDetails imageDetailsFixedSizeThumb;

    /**
     * Thumbnails do not follow AppConfig.isFixedHeight, so a caller must choose between this
     * getter and getImageDetailsFixedSizeThumb itself.
     */
    public GifskeyImageDetails getImageDetailsFixedHeightThumb() {
        return imageDetailsFixedHeightThumb;
    }

    public GifskeyImageDetails getImageDetailsFixedSizeThumb() {
        return imageDetailsFixedSizeThumb;
    }

    /**
     * The flag is read at call time, not at parse time, so changing AppConfig.isFixedHeight
     * changes the result for objects that are already parsed: true gives fixed_height, false gives
     * size_400.
     */
    public GifskeyImageDetails getImageDetails() {
        if (AppConfig.isFixedHeight) {
            return imageDetailsFixedHeight;
        }
        return imageDetailsFixedSize;
    }

    /**
     * Ignores AppConfig.isFixedHeight, so it matches getImageDetails() only while that flag is
     * true.
     */
    public GifskeyImageDetails getStickerImageDetails() {
        return imageDetailsFixedHeight;
    }

}
