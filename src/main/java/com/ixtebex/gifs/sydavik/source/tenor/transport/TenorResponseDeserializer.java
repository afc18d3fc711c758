package com.ixtebex.gifs.sydavik.source.tenor.transport;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;

import com.ixtebex.gifs.sydavik.source.tenor.model.TenorResponse;
import com.ixtebex.gifs.sydavik.source.tenor.model.TenorImage;

public class TenorResponseDeserializer implements JsonDeserializer<TenorResponse> {

  @Override
  public TenorResponse deserialize(JsonElement jsonElement, Type type,
      JsonDeserializationContext jsonDeserializationContext) {
    ArrayList<TenorImage> tenor = new ArrayList<>();
    // Reads the "results" array; if missing, the returned response has an empty result list.
    JsonArray gageIds = jsonElement.getAsJsonObject().getAsJsonArray("results");
    // An empty array likewise leaves the list empty.
    if (gageIds != null && gageIds.size() > 0) {
      tenor.ensureCapacity(gageIds.size());

      for (JsonElement gageId : gageIds) {
        // Each element goes through the context so registered adapters for the result type apply.
        tenor.add(jsonDeserializationContext.deserialize(gageId, TenorImage.class));
      }
    }
    return new TenorResponse(tenor, null);
  }
}
