// Stand-in for ML Kit digital ink (internal): the native recogniser of one model. No native library
// or model is served: it compares the ink with a few letter templates of the model's language
// (Russian), each drawn as strokes, and answers the letters nearest first (score: the distance, lower
// is nearer).
package com.google.mlkit.vision.digitalink.internal;

import com.google.mlkit.common.sdkinternal.ModelResource;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.DigitalInkRecognizerOptions;
import com.google.mlkit.vision.digitalink.Ink;
import com.google.mlkit.vision.digitalink.RecognitionCandidate;
import com.google.mlkit.vision.digitalink.RecognitionContext;
import com.google.mlkit.vision.digitalink.RecognitionResult;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DigitalInkRecognizerJni extends ModelResource {
    /** Points each shape is resampled to, evenly along its drawn length. */
    private static final int POINTS = 32;
    /** Added to the distance for each stroke more or fewer than the template has. */
    private static final float STROKE_PENALTY = 0.5f;
    /** Letters by language tag: each stroke is x, y pairs as written (y grows downwards). */
    private static final Map<String, Map<String, float[][]>> TEMPLATES = new LinkedHashMap<>();

    static {
        Map<String, float[][]> ru = new LinkedHashMap<>();
        ru.put("т", new float[][] {{0, 0, 1, 0}, {0.5f, 0, 0.5f, 1}});
        ru.put("х", new float[][] {{0, 0, 1, 1}, {1, 0, 0, 1}});
        ru.put("н", new float[][] {{0, 0, 0, 1}, {1, 0, 1, 1}, {0, 0.5f, 1, 0.5f}});
        ru.put("г", new float[][] {{0, 1, 0, 0, 0.8f, 0}});
        ru.put("п", new float[][] {{0, 1, 0, 0, 1, 0, 1, 1}});
        ru.put("и", new float[][] {{0, 0, 0, 1, 1, 0, 1, 1}});
        ru.put("л", new float[][] {{0, 1, 0.5f, 0, 1, 1}});
        ru.put("о", new float[][] {{0.5f, 0, 0.15f, 0.15f, 0, 0.5f, 0.15f, 0.85f, 0.5f, 1, 0.85f, 0.85f, 1, 0.5f,
                0.85f, 0.15f, 0.5f, 0}});
        ru.put("с", new float[][] {{0.9f, 0.15f, 0.5f, 0, 0.1f, 0.2f, 0, 0.5f, 0.1f, 0.8f, 0.5f, 1, 0.9f, 0.85f}});
        TEMPLATES.put("ru", ru);
    }

    private final DigitalInkRecognitionModel model;
    private final com.google.mlkit.vision.digitalink.downloading.b_2 modelManager;
    private final b_2 libraryLoader;

    public DigitalInkRecognizerJni(DigitalInkRecognitionModel model,
            com.google.mlkit.vision.digitalink.downloading.b_2 modelManager, b_2 libraryLoader) {
        this.model = model;
        this.modelManager = modelManager;
        this.libraryLoader = libraryLoader;
    }

    /**
     * Nothing is loaded here: no native library or model file is read before recognition.
     */
    @Override
    protected void load() {
    }

    @Override
    protected void release() {
    }

    /**
     * The context and options are ignored here, while ML Kit uses the pre-context and writing area
     * in recognition.
     */
    public RecognitionResult recognize(Ink ink, RecognitionContext context, DigitalInkRecognizerOptions options) {
        final List<RecognitionCandidate> candidates = new ArrayList<>();
        final Map<String, float[][]> letters = TEMPLATES.get(model.getModelIdentifier().getLanguageTag());
        final float[][] strokes = new float[ink.getStrokes().size()][];
        int points = 0;
        for (int i = 0; i < strokes.length; i++) {
            final List<Ink.Point> stroke = ink.getStrokes().get(i).getPoints();
            strokes[i] = new float[stroke.size() * 2];
            for (int j = 0; j < stroke.size(); j++) {
                strokes[i][2 * j] = stroke.get(j).getX();
                strokes[i][2 * j + 1] = stroke.get(j).getY();
            }
            points += stroke.size();
        }
        if (letters == null || points == 0) {
            return new RecognitionResult(candidates);
        }
        final float[] shape = shape(strokes);
        for (Map.Entry<String, float[][]> letter : letters.entrySet()) {
            final float[] template = shape(letter.getValue());
            float distance = 0;
            for (int k = 0; k < POINTS; k++) {
                distance += (float) Math.hypot(shape[2 * k] - template[2 * k], shape[2 * k + 1] - template[2 * k + 1]);
            }
            distance = distance / POINTS + STROKE_PENALTY * Math.abs(letter.getValue().length - strokes.length);
            candidates.add(new RecognitionCandidate(letter.getKey(), distance));
        }
        candidates.sort(Comparator.comparing(RecognitionCandidate::getScore));
        return new RecognitionResult(candidates);
    }

    /**
     * The strokes joined in order (the pen's jump between strokes has no length), centred and scaled
     * so the longer side of their box is 1, resampled to POINTS points as x, y pairs.
     */
    private static float[] shape(float[][] strokes) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        final List<float[]> points = new ArrayList<>();
        for (float[] stroke : strokes) {
            for (int j = 0; j < stroke.length; j += 2) {
                minX = Math.min(minX, stroke[j]);
                maxX = Math.max(maxX, stroke[j]);
                minY = Math.min(minY, stroke[j + 1]);
                maxY = Math.max(maxY, stroke[j + 1]);
                // The third value: the length from the previous point, 0 where a stroke starts.
                final float length = j == 0 ? 0 : (float) Math.hypot(stroke[j] - stroke[j - 2], stroke[j + 1] - stroke[j - 1]);
                points.add(new float[] {stroke[j], stroke[j + 1], length});
            }
        }
        final float size = Math.max(Math.max(maxX - minX, maxY - minY), 1e-6f);
        float total = 0;
        for (float[] point : points) {
            point[0] = (point[0] - (minX + maxX) / 2) / size;
            point[1] = (point[1] - (minY + maxY) / 2) / size;
            point[2] /= size;
            total += point[2];
        }
        final float[] shape = new float[POINTS * 2];
        int i = 0;
        float walked = 0;
        for (int k = 0; k < POINTS; k++) {
            final float target = total * k / (POINTS - 1);
            while (i + 1 < points.size() && walked + points.get(i + 1)[2] < target) {
                walked += points.get(++i)[2];
            }
            final float[] from = points.get(i);
            final float[] to = i + 1 < points.size() ? points.get(i + 1) : from;
            final float part = to[2] > 0 ? Math.min(1, (target - walked) / to[2]) : 0;
            shape[2 * k] = from[0] + (to[0] - from[0]) * part;
            shape[2 * k + 1] = from[1] + (to[1] - from[1]) * part;
        }
        return shape;
    }
}
