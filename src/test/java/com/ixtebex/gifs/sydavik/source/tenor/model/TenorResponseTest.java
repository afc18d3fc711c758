package com.ixtebex.gifs.sydavik.source.tenor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import org.junit.Test;

/** The GIF panel reads Tenor's search answer through Moshi's generated adapter. */
public class TenorResponseTest {
    private final Moshi moshi = new Moshi.Builder().build();

    @Test
    public void parsesResultsMediaAndNextPosition() throws Exception {
        // The unknown "extra" field is ignored. "dims" gives width then height (220 × 124). An
        // empty "next" reads as "0" through getNextOrZero.
        TenorResponse response = moshi.adapter(TenorResponse.class).fromJson(
                "{\"results\":[{\"id\":\"7\",\"media_formats\":{\"tinygif\":{\"url\":\"http://h/7.gif\","
                        + "\"dims\":[220,124]}}}],\"next\":\"\",\"extra\":1}");
        assertEquals("7", response.getResults().get(0).getId());
        TenorMediaModel media = response.getResults().get(0).getImageVariations().get("tinygif");
        assertEquals("http://h/7.gif", media.getUrl());
        assertEquals(220, media.getWidth());
        assertEquals(124, media.getHeight());
        assertEquals("0", response.getNextOrZero());
    }

    @Test
    public void missingResultsIsAnError() {
        // "results" is required: when it is absent, parsing throws instead of returning an empty
        // list.
        assertThrows(JsonDataException.class,
                () -> moshi.adapter(TenorResponse.class).fromJson("{\"next\":\"5\"}"));
    }
}
