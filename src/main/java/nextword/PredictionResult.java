package nextword;

import app.suggestions2.Prediction;

import java.util.List;

/**
 * What the smart predictor returns: the predictions (an exact match of the prefix first), their
 * probabilities in the model's order, whether an exact match was found, and the English form of
 * the prefix.
 */
public final class PredictionResult {
    public final List<Prediction> predictions;
    public final List<Float> probabilities;
    public final boolean hasExactMatch;
    public final String wordEn;

    public PredictionResult(List<Prediction> predictions, List<Float> probabilities,
                            boolean hasExactMatch, String wordEn) {
        this.predictions = predictions;
        this.probabilities = probabilities;
        this.hasExactMatch = hasExactMatch;
        this.wordEn = wordEn;
    }

    public List<Prediction> getPredictions() {
        return predictions;
    }

    public boolean isEmpty() {
        return predictions.isEmpty();
    }
}
