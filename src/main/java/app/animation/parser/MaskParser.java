/*
 * Parses one mask JSON object into a Mask. It opens the object, reads the mode letter, path,
 * opacity and inversion fields in any order, skips every other key, and then closes the object.
 * The path and opacity are handed to AnimatableValueParser with the same import context. Any field
 * missing from the object stays null or false in the resulting Mask.
 */
package app.animation.parser;

import app.animation.content.Mask;
import app.animation.importer.ImportContext;
import app.animation.keyframe.AnimatableIntegerValue;
import app.animation.keyframe.AnimatablePathValue;
import app.json.JsonReader;
import app.util.Logger;

import java.io.EOFException;

class MaskParser {

    static Mask parseMask(JsonReader reader, ImportContext importContext) throws EOFException {
        Mask.MaskMode maskMode = null;
        AnimatablePathValue maskPath = null;
        AnimatableIntegerValue opacity = null;
        boolean inverted = false;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "mode": {
                    String modeName = reader.nextString();
                    // Single-letter codes pick the mode, and "i" also records a warning on the
                    // import context before the intersect mode is chosen.
                    switch (modeName) {
                        case "a":
                            maskMode = Mask.MaskMode.MASK_MODE_ADD;
                            break;
                        case "s":
                            maskMode = Mask.MaskMode.MASK_MODE_SUBTRACT;
                            break;
                        case "i":
                            importContext.addWarning("Animation contains intersect masks. They are not supported but will be treated like add masks.");
                            maskMode = Mask.MaskMode.MASK_MODE_INTERSECT;
                            break;
                        case "n":
                            maskMode = Mask.MaskMode.MASK_MODE_NONE;
                            break;
                        // Any other letter, such as "x", is only logged and falls back to the add
                        // mode, so the parse carries on instead of failing.
                        default:
                            Logger.warning("Unknown mask mode " + modeName + ". Defaulting to Add.");
                            maskMode = Mask.MaskMode.MASK_MODE_ADD;
                    }
                    break;
                }
                case "pt":
                    maskPath = AnimatableValueParser.parsePathValue(reader, importContext);
                    break;
                case "o":
                    opacity = AnimatableValueParser.parseIntegerValue(reader, importContext);
                    break;
                case "inv":
                    inverted = reader.nextBoolean();
                    break;
                // nextName has already consumed the key, so only the value needs skipping here.
                default:
                    reader.skipValue();
            }
        }

        reader.endObject();

        return new Mask(maskMode, maskPath, opacity, inverted);
    }
}
