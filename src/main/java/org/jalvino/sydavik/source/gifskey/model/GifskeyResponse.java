/*
 * Gson model for the top-level response, whose "data" array becomes the list of images.
 */
package org.jalvino.sydavik.source.gifskey.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * This class acts as library response holder.
 */
public class GifskeyResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<GifskeyImage> listOfImages;
    public ArrayList<GifskeyImage> getListOfImages() {
        return listOfImages;
    }

    /**
     * Returns false both when "data" is missing (the list is null) and when it is an empty array,
     * so it can guard a call to getListOfImages().
     */
    public boolean hasImages() {
        return !(listOfImages == null || listOfImages.isEmpty());
    }

    public void setListOfImages(ArrayList<GifskeyImage> listOfImages) {
        this.listOfImages = listOfImages;
    }

}
