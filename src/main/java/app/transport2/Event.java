/*
 * The factories build an AutoEvent with no code and no context. Only the priority (default, very
 * low or highest) and, in ofWithProductData, the product data change.
 */
package app.transport2;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Event<T> {
    public static <T> Event<T> of(T payload) {
        return new AutoEvent<>(null, payload, Priority.DEFAULT, null, null);
    }

    public static <T> Event<T> ofWithProductData(T payload, ProductData data) {
        return new AutoEvent<>(null, payload, Priority.DEFAULT, data, null);
    }

    public static <T> Event<T> ofVeryLow(T payload) {
        return new AutoEvent<>(null, payload, Priority.VERY_LOW, null, null);
    }

    public static <T> Event<T> ofHighest(T payload) {
        return new AutoEvent<>(null, payload, Priority.HIGHEST, null, null);
    }

    public abstract Integer getCode();

    public abstract T getPayload();

    public abstract Priority getPriority();

    public abstract ProductData getProductData();

    public abstract EventContext getEventContext();
}
