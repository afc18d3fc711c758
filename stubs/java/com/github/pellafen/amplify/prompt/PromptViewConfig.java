// Stand-in for the amplify review-prompt library (com.github.stkent, not served): the texts of the prompt view.
package com.github.pellafen.amplify.prompt;

/** Question titles and button labels of the three prompt steps, and how long thanks show. */
public final class PromptViewConfig {
    final String opinionTitle;
    final String opinionYes;
    final String opinionNo;
    final String positiveTitle;
    final String positiveYes;
    final String positiveNo;
    final String criticalTitle;
    final String criticalYes;
    final String criticalNo;
    final long thanksDisplayTimeMs;

    private PromptViewConfig(Builder b) {
        opinionTitle = b.opinionTitle;
        opinionYes = b.opinionYes;
        opinionNo = b.opinionNo;
        positiveTitle = b.positiveTitle;
        positiveYes = b.positiveYes;
        positiveNo = b.positiveNo;
        criticalTitle = b.criticalTitle;
        criticalYes = b.criticalYes;
        criticalNo = b.criticalNo;
        thanksDisplayTimeMs = b.thanksDisplayTimeMs;
    }

    public static final class Builder {
        private String opinionTitle = "Enjoying the keyboard?";
        private String opinionYes = "Yes";
        private String opinionNo = "No";
        private String positiveTitle = "Rate it on the Play Store?";
        private String positiveYes = "Sure";
        private String positiveNo = "Not now";
        private String criticalTitle = "Tell us what to improve?";
        private String criticalYes = "Sure";
        private String criticalNo = "Not now";
        private long thanksDisplayTimeMs = 2000;

        public Builder setUserOpinionQuestionTitle(String value) { opinionTitle = value; return this; }
        public Builder setUserOpinionQuestionPositiveButtonLabel(String value) { opinionYes = value; return this; }
        public Builder setUserOpinionQuestionNegativeButtonLabel(String value) { opinionNo = value; return this; }
        public Builder setPositiveFeedbackQuestionTitle(String value) { positiveTitle = value; return this; }
        public Builder setPositiveFeedbackQuestionPositiveButtonLabel(String value) { positiveYes = value; return this; }
        public Builder setPositiveFeedbackQuestionNegativeButtonLabel(String value) { positiveNo = value; return this; }
        public Builder setCriticalFeedbackQuestionTitle(String value) { criticalTitle = value; return this; }
        public Builder setCriticalFeedbackQuestionPositiveButtonLabel(String value) { criticalYes = value; return this; }
        public Builder setCriticalFeedbackQuestionNegativeButtonLabel(String value) { criticalNo = value; return this; }
        public Builder setThanksDisplayTimeMs(long value) { thanksDisplayTimeMs = value; return this; }

        public PromptViewConfig build() {
            return new PromptViewConfig(this);
        }
    }
}
