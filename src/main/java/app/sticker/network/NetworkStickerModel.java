/*
 * Gson-mapped form of a sticker category response: a group name, a list of stickers and optional
 * search button options. validate() checks the parsed data and throws
 * IllegalArgumentException("Failed requirement.") at the first broken rule. A sticker needs a
 * non-empty id, a rank of at least 1, and non-empty url and thumb url. When search options are
 * present, their text and source tag must be non-empty. equals, hashCode and toString work by
 * value over all fields, and the nested types follow the same pattern.
 */
package app.sticker.network;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class NetworkStickerModel {
    @SerializedName("group")
    private String group;
    @SerializedName("stickers")
    private List<Sticker> stickers;

    @SerializedName("search_button_options")
    private SearchButtonOptions searchButtonOptions;

    public String getGroup() {
        return group;
    }

    public SearchButtonOptions getSearchButtonOptions() {
        return searchButtonOptions;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    /**
     * Checks run in this order: ids, then ranks, then urls, then thumb urls, then search options.
     * The first failure throws, so later checks are not reached. A null stickers list, or a null
     * id or url, fails with NullPointerException rather than IllegalArgumentException.
     */
    public void validate() {
        Iterable<Sticker> iterable = stickers;
        // An empty list skips this loop. The loops below also pass over an empty list, so a
        // category with no stickers validates.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (Sticker sticker : iterable) {
                if (sticker.getId().length() <= 0) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            }
        }

        Iterable stickersToEvaluate = (Iterable) stickers;
        Iterator evaluateStickers = stickersToEvaluate.iterator();
        while (evaluateStickers.hasNext()) {
            Object element = evaluateStickers.next();
            int rank = ((app.sticker.network.NetworkStickerModel.Sticker) element).getRank();
            // Gson leaves an absent "rank" at the int default 0, so a sticker missing its rank
            // fails here, as do negative ranks.
            if (rank > 0) {
                continue;
            }
            throw new IllegalArgumentException("Failed requirement.");
        }
        stickersToEvaluate = (Iterable) stickers;
        evaluateStickers = stickersToEvaluate.iterator();
        while (evaluateStickers.hasNext()) {
            Object element = evaluateStickers.next();

            if (((app.sticker.network.NetworkStickerModel.Sticker) element)
                            .getStickerUrl()
                            .length()
                    <= 0) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        }
        stickersToEvaluate = (Iterable) stickers;
        evaluateStickers = stickersToEvaluate.iterator();

        while (evaluateStickers.hasNext()) {
            Object element = evaluateStickers.next();
            if (((app.sticker.network.NetworkStickerModel.Sticker) element)
                            .getThumbUrl()
                            .length()
                    <= 0) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        }
        // search_button_options is optional; when it is absent from the JSON the field is null and
        // these checks are skipped.
        SearchButtonOptions sb = searchButtonOptions;
        if (sb != null) {
            if (sb.getSearchButtonText().length() <= 0) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            if (searchButtonOptions.getSourceTag().length() <= 0) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // The q value may be empty. This line only requires it to be non-null, since calling
            // length() on null throws.
            if (0 > searchButtonOptions.getPrefillSearchQuery().length()) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NetworkStickerModel)) return false;
        NetworkStickerModel that = (NetworkStickerModel) o;
        // Intrinsics.areEqual treats two nulls as equal, so equals tolerates null fields, unlike
        // hashCode.
        if (!Intrinsics.areEqual(group, that.group)) return false;
        if (!Intrinsics.areEqual(stickers, that.stickers)) return false;
        if (!Intrinsics.areEqual(searchButtonOptions, that.searchButtonOptions)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // group and stickers must be non-null here; a null searchButtonOptions hashes as 0.
        int result = group.hashCode();
        result = 31 * result + stickers.hashCode();
        result = 31 * result + (searchButtonOptions == null ? 0 : searchButtonOptions.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "NetworkStickerModel(group=" + group + ", stickers=" + stickers + ", searchButtonOptions=" + searchButtonOptions + ")";
    }

    /**
     * One sticker entry, mapped from the JSON keys url, thumb_url, id and rank. hashCode requires
     * all three strings to be non-null.
     */
    public final static class Sticker {
        @SerializedName("url")
        private String stickerUrl;
        @SerializedName("thumb_url")
        private String thumbUrl;
        @SerializedName("id")
        private String id;

        @SerializedName("rank")
        private int rank;

        public final String getId() {
            return this.id;
        }

        public final int getRank() {
            return this.rank;
        }

        public final String getStickerUrl() {
            return this.stickerUrl;
        }

        public final String getThumbUrl() {
            return this.thumbUrl;
        }

        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Sticker)) return false;
            Sticker that = (Sticker) o;
            if (!Intrinsics.areEqual(stickerUrl, that.stickerUrl)) return false;
            if (!Intrinsics.areEqual(thumbUrl, that.thumbUrl)) return false;
            if (!Intrinsics.areEqual(id, that.id)) return false;
            if (rank != that.rank) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = stickerUrl.hashCode();
            result = 31 * result + thumbUrl.hashCode();
            result = 31 * result + id.hashCode();
            result = 31 * result + rank;
            return result;
        }

        @Override
        public String toString() {
            return "Sticker(stickerUrl=" + stickerUrl + ", thumbUrl=" + thumbUrl + ", id=" + id + ", rank=" + rank + ")";
        }
    }

    /**
     * Search button settings, where JSON key q fills prefillSearchQuery. An absent
     * hide_empty_search_preview stays false.
     */
    public final static class SearchButtonOptions {
        @SerializedName("search_button_text")
        private String searchButtonText;

        @SerializedName("q")
        private String prefillSearchQuery;

        @SerializedName("source_tag")
        private String sourceTag;

        @SerializedName("hide_empty_search_preview")
        private boolean hideEmptySearchPreview;

        public final boolean isHideEmptySearchPreview() {
            return hideEmptySearchPreview;
        }

        public final String getPrefillSearchQuery() {
            return prefillSearchQuery;
        }

        public final String getSearchButtonText() {
            return searchButtonText;
        }

        public final String getSourceTag() {
            return sourceTag;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SearchButtonOptions)) return false;
            SearchButtonOptions that = (SearchButtonOptions) o;
            if (!Intrinsics.areEqual(searchButtonText, that.searchButtonText)) return false;
            if (!Intrinsics.areEqual(prefillSearchQuery, that.prefillSearchQuery)) return false;
            if (!Intrinsics.areEqual(sourceTag, that.sourceTag)) return false;
            if (hideEmptySearchPreview != that.hideEmptySearchPreview) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // All three strings must be non-null here, although equals accepts nulls.
            int result = searchButtonText.hashCode();
            result = 31 * result + prefillSearchQuery.hashCode();
            result = 31 * result + sourceTag.hashCode();
            result = 31 * result + Boolean.hashCode(hideEmptySearchPreview);
            return result;
        }

        @Override
        public String toString() {
            return "SearchButtonOptions(searchButtonText=" + searchButtonText + ", prefillSearchQuery=" + prefillSearchQuery + ", sourceTag=" + sourceTag + ", hideEmptySearchPreview=" + hideEmptySearchPreview + ")";
        }
    }
}
