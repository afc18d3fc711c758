/*
 * States a sticker screen can be in: three stateless singletons (Loading, ErrorRetry, NoNetwork)
 * and Loaded, which carries the items, the group name and the optional search button options. The
 * singletons have private constructors, compare equal by type and return fixed hash codes. Loaded
 * compares by value over all three fields. StickerLoader and the listeners resume suspended loads
 * with ErrorRetry or a Loaded value.
 */
package app.sticker.network;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public interface StickerState {
    final class Loading implements StickerState {

        /**
         * The private constructor makes this the only Loading object, so both == and equals work
         * for comparison.
         */
        public static final Loading instance = new Loading();

        private Loading() {}

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null) {
                return false;
            }
            return object instanceof Loading;
        }

        public int hashCode() {
            // A fixed hash is consistent with equals, because every equal object is this one
            // instance.
            return -884311125;
        }

        public String toString() {
            return "Loading";
        }
    }

    /**
     * The state every failed load resolves to: missing config or URL, a network error or a parse
     * error.
     */
    final class ErrorRetry implements StickerState {

        public static final ErrorRetry instance = new ErrorRetry();

        private ErrorRetry() {}

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null) {
                return false;
            }
            return object instanceof ErrorRetry;
        }

        public int hashCode() {
            return 2032337073;
        }

        public String toString() {
            return "ErrorRetry";
        }
    }

    /**
     * Same singleton pattern as Loading; its equals accepts only NoNetwork.
     */
    final class NoNetwork implements StickerState {

        public static final NoNetwork instance = new NoNetwork();

        private NoNetwork() {}

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null) {
                return false;
            }
            return object instanceof NoNetwork;
        }

        public int hashCode() {
            return 1616958428;
        }

        public String toString() {
            return "NoNetwork";
        }
    }

    /**
     * Result of a successful load, built by StickerLoader.parseStickers from validated data.
     */
    final class Loaded implements StickerState {

        private final String group;

        private final NetworkStickerModel.SearchButtonOptions searchButtonOptions;

        private final List<StickerItem> stickers;

        /**
         * Parameters run stickers, group, options, unlike the field order. The list is stored as
         * given, not copied.
         */
        public Loaded(List<StickerItem> stickers, String group, NetworkStickerModel.SearchButtonOptions searchButtonOptions) {
            this.stickers = stickers;
            this.group = group;
            this.searchButtonOptions = searchButtonOptions;
        }

        public final String getGroup() {
            return group;
        }

        public final NetworkStickerModel.SearchButtonOptions getSearchButtonOptions() {
            return searchButtonOptions;
        }

        public final List<StickerItem> getStickers() {
            return stickers;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if (!(object instanceof Loaded)) {
                return false;
            }
            Loaded loaded =
                    (Loaded) object;
            // Returns false at the first differing field, stickers before group. The search
            // options are compared null-safely last.
            return !Intrinsics.areEqual(stickers, loaded.stickers) ?
                    false :
                    !Intrinsics.areEqual(group, loaded.group) ?
                            false :
                            Intrinsics.areEqual(searchButtonOptions, loaded.searchButtonOptions);
        }

        /**
         * stickers and group must be non-null here; null search options contribute 0.
         */
        public int hashCode() {
            return ((stickers.hashCode() * 31 + group.hashCode()) * 31) +
                    (searchButtonOptions == null ? 0 : searchButtonOptions.hashCode());
        }

        public String toString() {
            return "Loaded(stickers=" + this.stickers +
                    ", group=" +
                    this.group +
                    ", searchButtonOptions=" +
                    this.searchButtonOptions +
                    ")";
        }
    }
}
