/*
 * Sticker page states. Loaded carries a non-null sticker list, while Ready and PermissionRequired
 * are data-less singletons that callers compare by identity.
 */
package app.stickers.view;

import app.media.SendableMedia;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface StickersState {
    record Loaded(List<? extends SendableMedia> stickers) implements StickersState {
        /**
         * A null list fails at construction. An empty list is accepted, and the view turns it into
         * an empty message.
         */
        public Loaded {
            Intrinsics.checkNotNullParameter(stickers, "stickers");
        }

        @Override
        public String toString() {
            return "Loaded(stickers=" + stickers + ")";
        }
    }
    final class Ready implements StickersState {
        public static final Ready INSTANCE = new Ready();

        private Ready() {
        }
    }

    final class PermissionRequired implements StickersState {
        public static final PermissionRequired INSTANCE = new PermissionRequired();

        private PermissionRequired() {
        }
    }
}
