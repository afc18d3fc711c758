package gifservice;

import app.gif.GifSource;

import gifs.tenor.TenorGifSource;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import sybeza.SybeZaService;

/**
 * Hands out one search service per GIF source (Tenor, or Klipy through its Tenor-compatible API),
 * created on first use and sharing one HTTP client.
 */
public final class GifServiceFactory {
    public static final GifServiceFactory instance = new GifServiceFactory();

    /**
     * At most one service per source, kept for the life of the process once created.
     */
    private final Map<GifSource, SybeZaService> services = new EnumMap<>(GifSource.class);
    private OkHttpClient client;

    private GifServiceFactory() {
    }

    public synchronized SybeZaService forSource(GifSource source) {
        SybeZaService service = services.get(source);
        if (service == null) {
            // The client is built on the first request and shared by every service, so they share
            // its connections.
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .connectTimeout(10L, TimeUnit.SECONDS)
                        .readTimeout(30L, TimeUnit.SECONDS)
                        .build();
            }
            // Both sources use the same class; the flag switches it to Klipy's endpoint.
            service = new TenorGifSource(client, source == GifSource.KLIPY);
            services.put(source, service);
        }
        return service;
    }
}
