package app.transport;

import metrics.EventEncoder;
import metrics.MetricEvent;

/**
 * Holds the builder and encoder for a single event.
 */
final class EventBuilderConfig {

    protected final MetricEvent.Builder builder;
    protected final EventEncoder encoder;

    /**
     * Stores the given builder and encoder as they are, without copying them.
     */
    public EventBuilderConfig(
            MetricEvent.Builder builder, EventEncoder encoder) {
        this.builder = builder;
        this.encoder = encoder;
    }

}
