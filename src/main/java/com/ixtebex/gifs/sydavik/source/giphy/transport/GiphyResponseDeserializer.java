package com.ixtebex.gifs.sydavik.source.giphy.transport;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;

import giphymodels.GiphyGif;
import giphymodels.GiphyResponse;

public class GiphyResponseDeserializer implements JsonDeserializer<GiphyResponse> {

  @Override
  public GiphyResponse deserialize(JsonElement jsonElement, Type type,
      JsonDeserializationContext jsonDeserializationContext) {
    GiphyResponse giphyResponse = new GiphyResponse();
    // Reads the "data" array; a missing array or one that is not an array leaves the response
    // without gifs.
    JsonArray gageIds = jsonElement.getAsJsonObject().getAsJsonArray("data");
    // An empty array also leaves gifs unset rather than setting an empty list.
    if (gageIds != null && gageIds.size() > 0) {
      // Sized to the array, so no regrowth while filling.
      ArrayList<GiphyGif> giphy = new ArrayList<>(gageIds.size());

      for (JsonElement gageId : gageIds) {
        giphy.add(
            jsonDeserializationContext.deserialize(gageId, GiphyGif.class));
      }
      giphyResponse.setGifs(giphy);
    }
    return giphyResponse;
  }
}
