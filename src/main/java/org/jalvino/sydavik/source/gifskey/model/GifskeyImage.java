/*
 * Gson model for one entry of the response list, mapping the JSON keys "images", "type" and "id"
 * onto fields with plain getters and setters.
 */
package org.jalvino.sydavik.source.gifskey.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class acts as single image data holder.
 */
public class GifskeyImage {

    /**
     * Holds the size variants, and stays null when the "images" key is absent, so a caller of
     * getImageVariations must check it before reading details.
     */
    @SerializedName("images") @Expose
    private GifskeyImageVariations imageVariations;

    @SerializedName("type") @Expose
    private String type;

    /**
     * Kept as the raw string from the JSON, with no parsing or validation.
     */
    @SerializedName("id") @Expose
    private String id;

    public String getId() {
        return id;
    }

    /**
     *
     * @return
     * The imageVariations
     */
    public GifskeyImageVariations getImageVariations() {
        return imageVariations;
    }

    /**
     *
     * @param imageVariations
     * The imageVariations
     */
    public void setImageVariations(GifskeyImageVariations imageVariations) {
        this.imageVariations = imageVariations;
    }
    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
