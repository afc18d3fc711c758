/*
 * Reads one mask-model JSON object into a MaskModel, matching each key by its index in a fixed
 * option list. Absent keys leave name and mode null and inverted false.
 */
package app.animation.parser;

import app.animation.content.MaskModel;
import app.json.JsonReader;
import app.json.JsonReader.JsonReaderOptions;

import java.io.EOFException;

class MaskModelParser {
    private static final JsonReaderOptions MASK_PROPERTY_NAMES =
            JsonReaderOptions.of("nm", "mm", "hd");

    /**
     * The reader must already be inside the object, because this loop never begins or ends it.
     */
    static MaskModel parseMaskModel(JsonReader reader) throws EOFException {
        String name = null;
        MaskModel.MaskModelType mode = null;
        boolean inverted = false;

        while (reader.hasNext()) {
            switch (reader.selectName(MASK_PROPERTY_NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    mode = MaskModel.MaskModelType.forId(reader.nextInt());
                    break;
                case 2:
                    inverted = reader.nextBoolean();
                    break;
                // An unmatched key has not been consumed yet, so its name and then its value are
                // both skipped.
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        return new MaskModel(name, mode, inverted);
    }
}
