/*
 * Immutable Event that requires a payload and a priority, while code and product data may be null.
 * It compares with any Event through its getters.
 */
package app.transport2;

final class AutoEvent<T> extends Event<T> {
    private final Integer code;
    private final T payload;
    private final Priority priority;
    private final ProductData productData;

    /**
     * The eventContext argument is neither checked nor stored; getEventContext always returns
     * null.
     */
    AutoEvent(Integer code, T payload, Priority priority, ProductData productData, EventContext eventContext) {
        this.code = code;
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = payload;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
        this.productData = productData;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public EventContext getEventContext() {
        return null;
    }

    @Override
    public T getPayload() {
        return payload;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public ProductData getProductData() {
        return productData;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof Event) {
            Event<?> other = (Event<?>) o;
            // Null code and product data match only null, and the other event must also have a
            // null context to be equal.
            return (code == null ? other.getCode() == null : code.equals(other.getCode())) && payload.equals(other.getPayload()) && priority.equals(other.getPriority()) && (productData == null ? other.getProductData() == null : productData.equals(other.getProductData())) && other.getEventContext() == null;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds each field into the hash in turn, with null fields counting as 0. The event
        // context is left out, matching equals.
        return (((((code == null ? 0 : code.hashCode()) ^ 0xf4243) * 1000003 ^ payload.hashCode()) * 1000003 ^ priority.hashCode()) * 1000003 ^ (productData == null ? 0 : productData.hashCode())) * 1000003;
    }

    @Override
    public String toString() {
        return "Event{"
                + "code=" + code + ", "
                + "payload=" + payload + ", "
                + "priority=" + priority + ", "
                + "productData=" + productData + ", "
                + "eventContext=" + null
                + "}";
    }
}
