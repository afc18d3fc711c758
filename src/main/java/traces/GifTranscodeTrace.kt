package traces

import common.StringSupplier

/** Marks the trace of converting an animated sticker to a GIF; the trace is named after it. */
class GifTranscodeTrace : StringSupplier<String>
