/*
 * States a GIF search can report: Loaded with images and the request they answer, NoNetwork when
 * offline, and ErrorRetry after a failed search. Loaded compares by value, while the other two are
 * singletons with private constructors, so consumers can compare any of them with equals.
 */
package app.gifs;

import app.gif.GifRequest;
import app.gif.ImageObject;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public interface SybeZaState {

    /**
     * Both fields are checked non-null in the constructor, so Loaded states for different queries
     * stay distinguishable.
     */
    public static final class Loaded implements SybeZaState {
        private final List<ImageObject> gifs;
        private final GifRequest request;

        public Loaded(List<ImageObject> gifs, GifRequest request) {
            Intrinsics.checkNotNullParameter(gifs, "gifs");
            Intrinsics.checkNotNullParameter(request, "request");
            this.gifs = gifs;
            this.request = request;
        }

        public final List<ImageObject> getGifs() {
            return this.gifs;
        }

        public final GifRequest getRequest() {
            return this.request;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Loaded)) {
                return false;
            }
            Loaded loaded = (Loaded) obj;
            // Equal only when both the image list and the request are equal, which matches
            // hashCode below.
            return Intrinsics.areEqual(this.gifs, loaded.gifs) && Intrinsics.areEqual(this.request, loaded.request);
        }

        @Override // java.lang.Object
        public int hashCode() {
            // Standard 31-multiplier combination; both fields are non-null, so no null check is
            // needed.
            return (this.gifs.hashCode() * 31) + this.request.hashCode();
        }

        @Override // java.lang.Object
        public String toString() {
            return "Loaded(gifs=" + this.gifs + ", request=" + this.request + ')';
        }
    }

    public static final class NoNetwork implements SybeZaState {
        public static final NoNetwork instance = new NoNetwork();

        private NoNetwork() {
        }

        @Override // java.lang.Object
        public boolean equals(Object other) {
            // Any NoNetwork object counts as equal, and the private constructor leaves instance as
            // the only one.
            return this == other || (other instanceof NoNetwork);
        }

        @Override // java.lang.Object
        public int hashCode() {
            // A fixed hash keeps hashCode consistent with equals for the single instance.
            return 1782021030;
        }

        @Override // java.lang.Object
        public String toString() {
            return "NoNetwork";
        }
    }

    public static final class ErrorRetry implements SybeZaState {
        public static final ErrorRetry instance = new ErrorRetry();

        private ErrorRetry() {
        }

        @Override // java.lang.Object
        public boolean equals(Object other) {
            // Same pattern as NoNetwork: equality by type, a fixed hash and one shared instance.
            return this == other || (other instanceof ErrorRetry);
        }

        @Override // java.lang.Object
        public int hashCode() {
            return -1440656857;
        }

        @Override // java.lang.Object
        public String toString() {
            return "ErrorRetry";
        }
    }
}
