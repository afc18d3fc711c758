/*
 * Gson-mapped group of suggested stickers with a title, info link and preview thumb. After
 * parsing, applySearchQuery must run before getSearchQuery, before Sticker.toSticker, and before
 * validate when there are stickers, because it fills each sticker's info link, group, query and
 * match flag, and toSticker throws while those are unset. validate checks the required fields and
 * that every sticker builds into a StickerItem with a key and content URI. equals and hashCode
 * cover only the parsed fields.
 */
package com.ixtebex.stickers.suggestions;

import kotlin.jvm.internal.Intrinsics;

import app.imagehash.ImageHashRegistry;
import app.sticker.network.StickerItem;

import java.util.List;

/**
 * Data model for sticker suggestions.
 */
public final class StickerSuggestions {
  @com.google.gson.annotations.SerializedName("group")
  private String group;

  @com.google.gson.annotations.SerializedName("title")
  private String title;

  @com.google.gson.annotations.SerializedName("info_url")
  private String infoUrl;

  @com.google.gson.annotations.SerializedName("preview_thumb_url")
  private String previewThumbUrl;

  @com.google.gson.annotations.SerializedName("open_expanded")
  private Boolean openExpanded;

  @com.google.gson.annotations.SerializedName("stickers")
  private List<Sticker> stickers;

  /**
   * Not parsed from JSON; set only by applySearchQuery.
   */
  private String searchQuery;

  public String getGroup() {
    return group;
  }

  public String getInfoLink() {
    return infoUrl;
  }

  public Boolean getOpenExpanded() {
    return openExpanded;
  }

  public String getPreviewThumbUrl() {
    return previewThumbUrl;
  }

  /**
   * Fails its null check when applySearchQuery has not run yet.
   */
  public String getSearchQuery() {
    String query = searchQuery;
    Intrinsics.checkNotNull(query);
    return query;
  }

  public List<Sticker> getStickers() {
    return stickers;
  }

  public String getTitle() {
    return title;
  }

  /**
   * Every sticker gets the group's info URL and group name, the query, and, as its match flag,
   * whether its id is a known hash in ImageHashRegistry; calling it again overwrites those values.
   */
  public void applySearchQuery(String searchQuery) {
    Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
    this.searchQuery = searchQuery;
    for (Sticker s : stickers) {
      s.update(
          infoUrl,
          group,
          searchQuery,
          ImageHashRegistry.isKnownHash(s.getId()));
    }
  }

  public static final class Sticker {
    @com.google.gson.annotations.SerializedName("id")
    private String id;
    @com.google.gson.annotations.SerializedName("url")
    private String url;
    @com.google.gson.annotations.SerializedName("thumb_url")
    private String thumbUrl;
    /**
     * Parsed as a primitive, so a missing rank reads as 0, which validate rejects.
     */
    @com.google.gson.annotations.SerializedName("rank")
    private int rank;
    /**
     * These four fields are not parsed; update fills them.
     */
    private String infoLink;
    private String group;
    private String searchQuery;
    private boolean searchMatched;

    public String getId() {
      return id;
    }

    public int getRank() {
      return rank;
    }

    /**
     * Builds a suggestion StickerItem from the parsed and filled fields; an unset info link, group
     * or query throws, so the assignments after those throws never run.
     */
    public StickerItem toSticker() {
      StickerItem.Companion companion = StickerItem.Companion;
      String stickerId = id;
      int stickerRank = rank;
      String stickerUrl = url;
      String stickerThumbUrl = thumbUrl;
      String stickerInfoLink = infoLink;
      String stickerSearchQuery = null;
      if (stickerInfoLink == null) {
        Intrinsics.throwUninitializedPropertyAccessException("infoLink");
        stickerInfoLink = null;
      }
      String stickerGroup = group;
      if (stickerGroup == null) {
        Intrinsics.throwUninitializedPropertyAccessException("group");
        stickerGroup = null;
      }
      String query = searchQuery;
      if (query == null) {
        Intrinsics.throwUninitializedPropertyAccessException("searchQuery");
      } else {
        stickerSearchQuery = query;
      }
      return companion.createSuggestion(
          stickerUrl,
          stickerThumbUrl,
          stickerId,
          stickerRank,
          stickerInfoLink,
          stickerGroup,
          stickerSearchQuery,
          searchMatched);
    }

    /**
     * The url argument is the group's info link and goes into infoLink; the sticker's own url
     * field stays as parsed.
     */
    public void update(String url, String group, String searchQuery, boolean matched) {
      Intrinsics.checkNotNullParameter(url, "url");
      Intrinsics.checkNotNullParameter(group, "group");
      Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
      this.infoLink = url;
      this.group = group;
      this.searchQuery = searchQuery;
      this.searchMatched = matched;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;

      if (!(o instanceof Sticker)) return false;

      Sticker other = (Sticker) o;
      if (!Intrinsics.areEqual(id, other.id)) return false;

      if (!Intrinsics.areEqual(url, other.url)) return false;

      if (!Intrinsics.areEqual(thumbUrl, other.thumbUrl)) return false;

      return rank == other.rank;
    }

    @Override
    public int hashCode() {
      return ((id.hashCode() * 31 + url.hashCode()) * 31 + thumbUrl.hashCode()) * 31 + rank;
    }

    @Override
    public String toString() {
      return "Sticker(id=" + id + ", stickerUrl=" + url + ", thumbUrl=" + thumbUrl + ", rank=" + rank + ")";
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;

    if (!(o instanceof StickerSuggestions)) return false;

    StickerSuggestions other = (StickerSuggestions) o;
    if (!Intrinsics.areEqual(group, other.group)) return false;

    if (!Intrinsics.areEqual(title, other.title)) return false;

    if (!Intrinsics.areEqual(infoUrl, other.infoUrl)) return false;

    if (!Intrinsics.areEqual(previewThumbUrl, other.previewThumbUrl)) return false;

    if (!Intrinsics.areEqual(openExpanded, other.openExpanded)) return false;

    return Intrinsics.areEqual(stickers, other.stickers);
  }

  @Override
  public int hashCode() {
    int result = group.hashCode();
    result = 31 * result + title.hashCode();
    result = 31 * result + infoUrl.hashCode();
    result = 31 * result + (previewThumbUrl == null ? 0 : previewThumbUrl.hashCode());
    result = 31 * result + (openExpanded == null ? 0 : openExpanded.hashCode());
    return 31 * result + stickers.hashCode();
  }

  // Checks that the required fields are present.
  public void validate() {
    // Each failed rule throws IllegalArgumentException; an empty title or info URL fails, and a
    // rank of 0 or below fails, so 1 is the lowest accepted rank.
    if (!(infoUrl.length() > 0)) {
      throw new IllegalArgumentException("Failed requirement.");
    }
    if (!(title.length() > 0)) {
      throw new IllegalArgumentException("Failed requirement.");
    }

    for (Sticker s : stickers) {
      if (!(s.getId().length() > 0)) {
        throw new IllegalArgumentException("Failed requirement.");
      }
    }

    for (Sticker sticker : stickers) {
      if (!(sticker.getRank() > 0)) {
        throw new IllegalArgumentException("Failed requirement.");
      }
    }

    // These two loops build a fresh StickerItem per sticker, so toSticker runs twice for each
    // sticker and needs applySearchQuery first.
    for (Sticker sticker : stickers) {
      if (!(sticker.toSticker().getKey().length() > 0)) {
        throw new IllegalArgumentException("Failed requirement.");
      }
    }

    for (Sticker sticker : stickers) {
      CharSequence charSequence = sticker.toSticker().getContentUri().toString();
      if (!(charSequence.length() > 0)) {
        throw new IllegalArgumentException("Failed requirement.");
      }
    }
  }

  @Override
  public String toString() {
    return "StickerSuggestionsModel(group=" + group + ", title=" + title + ", infoLink=" + infoUrl + ", previewThumbUrl=" + previewThumbUrl + ", openExpanded=" + openExpanded + ", stickers=" + stickers + ")";
  }
}
