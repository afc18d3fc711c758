package app.subscription.ui;

/**
 * Where a subscription refresh was started; the value is sent to the sync endpoint as "source".
 * PREMIUM_PAGE and PURCHASE_CANCEL_EDIT always sync, BACKGROUND only when something is unsynced.
 */
public enum PremiumPage {
    PREMIUM_PAGE("premium_page"),
    PURCHASE_CANCEL_EDIT("purchase_cancel_edit"),
    BACKGROUND("background");

    private final String value;

    PremiumPage(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
