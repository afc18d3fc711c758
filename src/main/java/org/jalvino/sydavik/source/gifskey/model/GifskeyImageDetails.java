package org.jalvino.sydavik.source.gifskey.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class acts as the details holder of one size variation of an image: its address and its
 * size in pixels. Gson fills the fields by JSON key; a missing key leaves the field empty.
 */
public class GifskeyImageDetails {

    @SerializedName("url") @Expose
    private String url;

    @SerializedName("width") @Expose
    private int width;

    @SerializedName("height") @Expose
    private int height;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
