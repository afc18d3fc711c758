package app.transport2;

/**
 * Generic transport interface for sending an event.
 *
 * @param <T> source object type to parameterize the transport.
 */
public interface Transport<T> {
    /**
     * Sends and event to it's intended target.
     *
     * @param event the event to send
     */
    void send(Event<T> event);

    /**
     * Sends and event to it's intended target. Invokes callback on error passing in exception.
     *
     * @param event the event to send
     * @param errorCallback the callback to invoke on error
     */
    void sendWithCallback(Event<T> event, ErrorCallback errorCallback);
}
