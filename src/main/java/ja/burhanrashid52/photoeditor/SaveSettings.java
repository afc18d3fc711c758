package ja.burhanrashid52.photoeditor;

/** How {@link PhotoEditor#saveImage} saves: whether to drop transparent borders and clear views. */
public class SaveSettings {
    private final boolean transparencyEnabled;
    private final boolean clearViewsEnabled;

    /**
     * The flags are copied, so changing the builder afterwards does not affect a built instance.
     */
    private SaveSettings(Builder builder) {
        this.transparencyEnabled = builder.transparencyEnabled;
        this.clearViewsEnabled = builder.clearViewsEnabled;
    }

    /** When set, the transparent borders of the captured picture are cut off. */
    public boolean isTransparencyEnabled() {
        return transparencyEnabled;
    }

    /** When set, the added views are removed once the picture is saved. */
    public boolean isClearViewsEnabled() {
        return clearViewsEnabled;
    }

    public static class Builder {
        /**
         * Both options default to on: a plain new Builder().build() cuts transparent borders and
         * clears the views.
         */
        private boolean transparencyEnabled = true;
        private boolean clearViewsEnabled = true;

        public Builder setTransparencyEnabled(boolean transparencyEnabled) {
            this.transparencyEnabled = transparencyEnabled;
            return this;
        }

        public Builder setClearViewsEnabled(boolean clearViewsEnabled) {
            this.clearViewsEnabled = clearViewsEnabled;
            return this;
        }

        public SaveSettings build() {
            return new SaveSettings(this);
        }
    }
}
