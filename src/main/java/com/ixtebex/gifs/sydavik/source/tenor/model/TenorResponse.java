/*
 * One page of Tenor results plus the token for the next page, read by TenorResponseJsonAdapter.
 * That adapter requires results and leaves next optional.
 */
package com.ixtebex.gifs.sydavik.source.tenor.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class TenorResponse {

  private final String next;

  private final List<TenorImage> results;

  public TenorResponse(
      @Json(name = "results") List<TenorImage> results, @Json(name = "next") String next) {
    this.results = results;
    this.next = next;
  }

  public final String getNext() {
    return this.next;
  }

  public final String getNextOrZero() {
    // For example, null or "" gives "0", and "abc" is returned unchanged.
    return this.next != null && this.next.length() != 0 ? this.next : "0";
  }

  public final List<TenorImage> getResults() {
    return this.results;
  }

  public final boolean hasResults() {
    // Relies on results being non-null, which the adapter guarantees.
    return !this.results.isEmpty();
  }
}
