/*
 * Media3 extractor factory that offers only an FLV extractor. The subtitle, transcoding and
 * URI-aware methods defer to the interface defaults.
 */
package app.extractor;

import androidx.media3.extractor.text.SubtitleParser;

import android.net.Uri;

import androidx.media3.extractor.flv.FlvExtractor;

import java.util.Map;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;

public final class FlvExtractorFactory implements ExtractorsFactory {

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
        return ExtractorsFactory.super.setSubtitleParserFactory(subtitleParserFactory);
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
        return ExtractorsFactory.super.experimentalSetTextTrackTranscodingEnabled(enabled);
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactory.super.createExtractors(uri, map);
    }

    /**
     * Each call returns a new array with a new FlvExtractor, so no extractor state is shared
     * between calls. The inherited createExtractors(Uri, Map) default falls back to this method.
     */
    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[] {new FlvExtractor()};
    }
}
