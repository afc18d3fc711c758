/*
 * Immutable value that pairs the analytics events for an attribution being added and being removed
 * with a message text. A hasMessage flag is worked out once in the constructor. equals, hashCode
 * and toString use the two events and the message. hasMessage is left out of them because it
 * follows from the message.
 */
package app.attribution;

import analytics.AnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class AttributionType {
    private final AnalyticsEvent addedEventName;
    private final String attributionMessage;
    private final boolean hasMessage;
    private final AnalyticsEvent removedEventName;

    public AttributionType(AnalyticsEvent addedEventName, AnalyticsEvent removedEventName, String attributionMessage) {
        Intrinsics.checkNotNullParameter(addedEventName, "addedEventName");
        Intrinsics.checkNotNullParameter(removedEventName, "removedEventName");
        Intrinsics.checkNotNullParameter(attributionMessage, "attributionMessage");
        this.addedEventName = addedEventName;
        this.removedEventName = removedEventName;
        this.attributionMessage = attributionMessage;
        // Whitespace-only text counts as no message, so both "" and "   " give false, while
        // "credit" gives true.
        this.hasMessage = !StringsKt.isBlank(attributionMessage);
    }

    public final AnalyticsEvent getAddedEventName() {
        return this.addedEventName;
    }

    public final String getAttributionMessage() {
        return this.attributionMessage;
    }

    public final AnalyticsEvent getRemovedEventName() {
        return this.removedEventName;
    }

    public final boolean getHasMessage() {
        return this.hasMessage;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AttributionType)) {
            return false;
        }
        AttributionType attributionType = (AttributionType) obj;
        // Events are compared by reference and the message by content, matching the order used in
        // hashCode.
        if (this.addedEventName != attributionType.addedEventName) {
            return false;
        }
        if (this.removedEventName != attributionType.removedEventName) {
            return false;
        }
        return Intrinsics.areEqual(this.attributionMessage, attributionType.attributionMessage);
    }

    public int hashCode() {
        return (((this.addedEventName.hashCode() * 31) + this.removedEventName.hashCode()) * 31) + this.attributionMessage.hashCode();
    }

    public String toString() {
        AnalyticsEvent analyticsEvent = this.addedEventName;
        AnalyticsEvent analyticsEvent2 = this.removedEventName;
        String message = this.attributionMessage;
        return "AttributionType(addedEventName=" + analyticsEvent + ", removedEventName=" + analyticsEvent2 + ", attributionMessage=" + message + ")";
    }
}
