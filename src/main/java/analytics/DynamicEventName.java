/*
 * Wraps a caller-supplied event name string as an EventName. getEventName runs the validate hook,
 * which does nothing here, and then returns the string unchanged. Equality and hashing depend only
 * on that string.
 */
package analytics;

import kotlin.jvm.internal.Intrinsics;

public final class DynamicEventName implements EventName {
    private final String dirtyEventName;

    public DynamicEventName(String dirtyEventName) {
        // A null name is rejected here, so later methods can dereference the field freely.
        Intrinsics.checkNotNullParameter(dirtyEventName, "dirtyEventName");
        this.dirtyEventName = dirtyEventName;
    }

    @Override
    public String getEventName() {
        // Delegates to the helper, which calls validate and then returns the stored string;
        // "app_open" comes back exactly as "app_open".
        return EventName.EventNameHelper.resolveEventName(this);
    }

    @Override
    public String getDirtyEventName() {
        return this.dirtyEventName;
    }

    @Override
    public void validate() {
        EventName.EventNameHelper.noOpValidate(this);
    }

    public String toString() {
        return "DynamicEventName(dirtyEventName=" + this.dirtyEventName + ")";
    }

    public int hashCode() {
        return this.dirtyEventName.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DynamicEventName)) {
            return false;
        }
        DynamicEventName dynamicEventName = (DynamicEventName) obj;
        return Intrinsics.areEqual(this.dirtyEventName, dynamicEventName.dirtyEventName);
    }
}
