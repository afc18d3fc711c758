/*
 * Builds a ShapeGroup from a shape path value that the generic keyframe parser reads with the
 * display scale and the shape value parser. The first token is peeked without being consumed, and
 * it decides whether the value is parsed as animated.
 */
package app.animation.parser;

import app.animation.content.ShapeGroup;
import app.animation.importer.ImportContext;
import app.animation.keyframe.AnimatableValue;
import app.json.JsonReader;
import app.json.JsonToken;
import app.util.AnimatorUtils;

import java.io.EOFException;

class ShapeGroupParser {

    static ShapeGroup parseShapeGroup(JsonReader reader, ImportContext im) throws EOFException {
        // The value counts as animated when it is given as an object.
        boolean isAnimated = reader.peek() == JsonToken.BEGIN_OBJECT;

        AnimatableValue shapePathValue =
                KeyframesParser.parseKeyframes(reader, im, AnimatorUtils.dpScale(),
                        ShapeValueParsers.SHAPE_VALUE_PARSER, isAnimated, false);

        return new ShapeGroup(im, shapePathValue);
    }
}
