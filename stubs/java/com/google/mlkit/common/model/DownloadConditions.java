// Stand-in for ML Kit common: conditions (Wi-Fi, charging) a model download waits for.
package com.google.mlkit.common.model;

public final class DownloadConditions {
    private final boolean wifiRequired;
    private final boolean chargingRequired;

    private DownloadConditions(boolean wifiRequired, boolean chargingRequired) {
        this.wifiRequired = wifiRequired;
        this.chargingRequired = chargingRequired;
    }

    public boolean isWifiRequired() {
        return wifiRequired;
    }

    public boolean isChargingRequired() {
        return chargingRequired;
    }

    public static final class Builder {
        private boolean wifiRequired;
        private boolean chargingRequired;

        public Builder requireWifi() {
            wifiRequired = true;
            return this;
        }

        public Builder requireCharging() {
            chargingRequired = true;
            return this;
        }

        public DownloadConditions build() {
            return new DownloadConditions(wifiRequired, chargingRequired);
        }
    }
}
