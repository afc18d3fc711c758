package settingslib;

import app.settings2.SettingsAccessor;

/**
 * What the settings screens read and write through: the storage that maps setting keys onto the
 * keyboard settings.
 */
public final class SettingsConfig {
    private final SettingsAccessor storage;

    /**
     * The storage reference is copied out, so later setStorage calls on the builder leave a built
     * config unchanged.
     */
    private SettingsConfig(Builder builder) {
        storage = builder.storage;
    }

    public SettingsAccessor getStorage() {
        return storage;
    }

    public static final class Builder {
        private SettingsAccessor storage;

        public Builder setStorage(SettingsAccessor storage) {
            this.storage = storage;
            return this;
        }

        public SettingsConfig build() {
            // Failing here means getStorage never returns null.
            if (storage == null) {
                throw new IllegalStateException("Storage not set");
            }
            return new SettingsConfig(this);
        }
    }
}
