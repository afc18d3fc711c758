/*
 * Holds one HTTP response: its status, body bytes, not-modified flag, network time, and headers in
 * both map and list form. Each public constructor derives whichever header form it lacks. The
 * private constructor then stores both forms and wraps the list as read-only.
 */
package app.network2;

import com.android.volley.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class NetworkResponse {

    public final int statusCode;

    public final byte[] data;

    public final Map<String, String> headers;

    public final List<Header> headerList;

    public final boolean notModified;

    public final long networkTimeMs;

    private NetworkResponse(int statusCode, byte[] data, Map<String, String> headers,
                            List<Header> headerList, boolean notModified, long networkTimeMs) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        if (headerList == null) {
            this.headerList = null;
        } else {
            this.headerList = Collections.unmodifiableList(headerList);
        }
        this.notModified = notModified;
        this.networkTimeMs = networkTimeMs;
    }

    @Deprecated
    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers,
                           boolean notModified, long networkTimeMs) {
        // The given map is kept as it is, so its lookups follow that map's own key rules, not the
        // case-insensitive order that headersToMap builds.
        this(statusCode, data, headers, headersToList(headers), notModified, networkTimeMs);
    }

    public NetworkResponse(
            int statusCode,
            byte[] data,
            boolean notModified,
            long networkTimeMs,
            List<Header> headerList) {
        this(statusCode, data, headersToMap(headerList), headerList, notModified, networkTimeMs);
    }

    @Deprecated
    public NetworkResponse(byte[] data, Map<String, String> headers) {
        // Defaults to status 200, not-modified false and network time 0.
        this(200, data, headers, false, 0);
    }

    private static List<Header> headersToList(Map<String, String> headers) {
        if (headers == null) {
            return null;
        }

        // Null stays null and an empty map becomes an empty list, so callers can still tell
        // missing headers from an empty set.
        if (headers.isEmpty()) {
            return Collections.emptyList();
        }

        List<Header> headerList = new ArrayList<>(headers.size());
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            headerList.add(new Header(entry.getKey(), entry.getValue()));
        }

        return headerList;
    }

    private static Map<String, String> headersToMap(List<Header> headerList) {
        if (headerList == null) {
            return null;
        }

        if (headerList.isEmpty()) {
            return Collections.emptyMap();
        }

        // Case-insensitive keys let content-type find Content-Type; for repeated names the last
        // value wins in the map, while headerList keeps every entry.
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Header header : headerList) {
            headers.put(header.getName(), header.getValue());
        }

        return headers;
    }
}
