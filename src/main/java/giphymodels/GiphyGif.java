package giphymodels;

import com.google.gson.annotations.SerializedName;

/**
 * One GIF of a Giphy API answer ("data" array): its id, its page url and its title.
 */
public final class GiphyGif {
    /**
     * Gson fills these fields by the given JSON names; any field missing from the answer stays
     * null.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("url")
    private String url;

    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
