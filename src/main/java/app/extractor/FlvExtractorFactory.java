package app.extractor;

import subtitles.SubtitleParser;

import android.net.Uri;

import androidx.media3.extractor.flv.FlvExtractor;

import java.util.Map;

import extractors.Extractor;
import extractors.ExtractorsFactory;
import extractors.ExtractorsFactoryDefaults;

public final class FlvExtractorFactory implements ExtractorsFactory {

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
        return ExtractorsFactoryDefaults.setSubtitleParserFactory(this, subtitleParserFactory);
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
        return ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, enabled);
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

    @Override
    public final Extractor[] createExtractors() {
        // The only place that decides which extractors this factory yields; the URI and headers
        // are ignored.
        return FlvExtractor.d();
    }
}
