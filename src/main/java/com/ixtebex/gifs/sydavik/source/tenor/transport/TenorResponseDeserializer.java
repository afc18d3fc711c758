package com.ixtebex.gifs.sydavik.source.tenor.transport;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;

import tenormodels.TenorResponse;
import tenormodels.TenorResult;

public class TenorResponseDeserializer implements JsonDeserializer<TenorResponse> {

  @Override
  public TenorResponse deserialize(JsonElement jsonElement, Type type,
      JsonDeserializationContext jsonDeserializationContext) {
    TenorResponse tenorResponse = new TenorResponse();
    // Reads the "results" array; if missing, results stay unset on the returned response.
    JsonArray gageIds = jsonElement.getAsJsonObject().getAsJsonArray("results");
    // An empty array likewise leaves results unset.
    if (gageIds != null && gageIds.size() > 0) {
      ArrayList<TenorResult> tenor = new ArrayList<>(gageIds.size());

      for (JsonElement gageId : gageIds) {
        // Each element goes through the context so registered adapters for the result type apply.
        tenor.add(jsonDeserializationContext.deserialize(gageId, TenorResult.class));
      }
      tenorResponse.setResults(tenor);
    }
    return tenorResponse;
  }
}
