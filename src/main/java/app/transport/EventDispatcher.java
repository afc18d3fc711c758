/*
 * Sends metric events through a transport that is created on first use from an injected factory
 * provider, encoding each event as proto bytes. While the factory is unavailable each event is
 * dropped with a warning, and creation is tried again on the next dispatch.
 */
package app.transport;

import app.transport2.Encoding;
import app.transport2.Event;
import app.transport2.Transport;
import app.transport2.TransportFactory;
import com.google.firebase.inject.Provider;
import com.google.protobuf.AbstractMessageLite;

import logging.Logger;

import metrics.MetricEvent;

/**
 * Wrapper around the Flg Transport, which sends an event including an
 * Analytics object.
 */
final class EventDispatcher {

    private final Provider<TransportFactory> transportFactory;
    /**
     * Stays null until a factory is obtained; once set it is reused for every later dispatch.
     */
    private Transport<MetricEvent> transport;
    private final String transportName;
    private static final Logger logger = Logger.getInstance();

    EventDispatcher(Provider<TransportFactory> transportFactory, String transportName) {
        this.transportName = transportName;
        this.transportFactory = transportFactory;
    }

    /**
     * Returns true only when a transport exists; a null factory leaves transport null so that a
     * later call can try again.
     */
    private boolean ensureTransport() {
        if (transport == null) {
            TransportFactory factory = transportFactory.get();
            if (factory != null) {
                // The serializer turns each MetricEvent into its protobuf byte array, matching the
                // "proto" encoding name.
                transport = factory.create(transportName, MetricEvent.class,
                        Encoding.of("proto"), AbstractMessageLite::toByteArray);
            } else {
                logger.warn("Flg TransportFactory is not available at the moment");
            }
        }
        return transport != null;
    }

    /**
     * Each event is sent at most once; an event that arrives while the transport is missing is
     * lost, not queued.
     */
    public void dispatch(MetricEvent analyticsEvent) {
        if (ensureTransport()) {
            transport.send(Event.of(analyticsEvent));
        } else {
            logger.warn("Unable to dispatch event because Flg Transport is not available");
        }
    }
}
