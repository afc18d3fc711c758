package giphymodels;

import java.util.List;

/**
 * A Giphy API answer: the GIFs of its "data" array, unset when the array is missing or empty.
 */
public final class GiphyResponse {
    /**
     * Null until set.
     */
    private List<GiphyGif> gifs;

    public List<GiphyGif> getGifs() {
        return gifs;
    }

    public void setGifs(List<GiphyGif> gifs) {
        this.gifs = gifs;
    }
}
