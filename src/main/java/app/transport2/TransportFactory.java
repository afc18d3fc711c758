package app.transport2;

/**
 * Factory interface for creating transport instances.
 */
public interface TransportFactory {
    /**
     * Creates a Transport instance that allows sending objects of type T.
     *
     * @param logSourceName An app specific log source name.
     * @param payloadClass Target type to parameterize the transport.
     * @param encoding Presets the encoding the underlying transport wire format should be used.
     * @param transformer This function should be used to transform the payloadClass objects into a
     *                    byte array.
     * @param <T> Target type.
     * @return the transport
     */
    <T> Transport<T> create(String logSourceName, Class<T> payloadClass, Encoding encoding, Transformer<T, byte[]> transformer);
}
