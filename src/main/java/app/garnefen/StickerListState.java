/*
 * Models the sticker list as one of two states: a Loaded wrapper around a list of media, or a
 * single shared Empty value. Loaded compares and hashes by its list's contents.
 */
package app.garnefen;

import app.media.SendableMedia;

import java.util.List;

/**
 * Represents the current state of the sticker list.
 *
 * @see StickerListState.Empty
 * @see StickerListState.Loaded
 */
public interface StickerListState {

    /** State holding the loaded stickers. */
    final class Loaded implements StickerListState {
        private final List<SendableMedia> stickers;

        @SuppressWarnings("unchecked")
        public Loaded(List<? extends SendableMedia> stickers) {
            // Keeps the caller's list reference without copying, so later changes to that list
            // show through stickers().
            this.stickers = (List<SendableMedia>) stickers;
        }

        public List<SendableMedia> stickers() {
            return stickers;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Loaded)) {
                return false;
            }
            Loaded loaded = (Loaded) o;
            // Uses List.equals, so two Loaded states match when their stickers are equal in the
            // same order.
            return stickers.equals(loaded.stickers);
        }

        @Override
        public int hashCode() {
            return stickers.hashCode();
        }

        @Override
        public String toString() {
            return "Loaded(stickers=" + stickers + ")";
        }
    }

    /** Singleton state without a sticker list. */
    final class Empty implements StickerListState {
        public static final Empty INSTANCE = new Empty();

        /**
         * The private constructor leaves INSTANCE as the only Empty value.
         */
        private Empty() {
        }
    }
}
