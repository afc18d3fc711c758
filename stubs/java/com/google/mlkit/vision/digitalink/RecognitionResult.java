// Stand-in for ML Kit digital ink: the candidates of one recognition, best first.
package com.google.mlkit.vision.digitalink;

import java.util.Collections;
import java.util.List;

public final class RecognitionResult {
    private final List<RecognitionCandidate> candidates;

    public RecognitionResult(List<RecognitionCandidate> candidates) {
        this.candidates = Collections.unmodifiableList(candidates);
    }

    public List<RecognitionCandidate> getCandidates() {
        return candidates;
    }
}
