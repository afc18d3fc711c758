/*
 * Defines the states the writing-assistant view can be in, each as a final class that implements
 * one marker interface. Six carry no data and are each used through a single INSTANCE. Suggestions
 * and Error carry the validated sentence, and the two prompt classes carry message and button
 * data. Every class defines value equality, hashing and a readable toString, so separately built
 * states with equal fields compare equal.
 */
package com.ixtebex.writingassistant;

import java.util.List;
import java.util.Objects;

import suggestions.Suggestion;

/**
 * Declares no methods. It only groups the states, so callers tell them apart by concrete type.
 */
public interface WritingAssistantState {

  /**
   * The private constructor leaves INSTANCE as the only Loading object, so == and equals agree.
   */
  final class Loading implements WritingAssistantState {
    public static final Loading INSTANCE = new Loading();

    private Loading() {}

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Loading)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Returns a fixed constant, which fits equals because all Loading objects are equal.
      return -1105953486;
    }

    @Override
    public String toString() {
      return "Loading";
    }
  }

  /**
   * Stores the caller's list reference as given, so later changes to that list show through
   * getSuggestions, equals and hashCode.
   */
  final class Suggestions implements WritingAssistantState {
    private final List<Suggestion> suggestions;
    private final SentenceValidity.ValidSentence sentenceState;

    public Suggestions(List<Suggestion> suggestions, SentenceValidity.ValidSentence sentenceState) {
      this.suggestions = suggestions;
      this.sentenceState = sentenceState;
    }

    public final SentenceValidity.ValidSentence getSentenceState() {
      return sentenceState;
    }

    /**
     * Example: a sentence whose isPreselected() is false makes this return true.
     */
    public final boolean isNotReady() {
      return !sentenceState.isPreselected();
    }

    public final List<Suggestion> getSuggestions() {
      return suggestions;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Suggestions)) {
        return false;
      }
      Suggestions other = (Suggestions) o;
      // Objects.equals accepts null fields, but hashCode calls methods on both fields, so both
      // must be non-null before the state is hashed.
      if (!Objects.equals(suggestions, other.suggestions)) {
        return false;
      }
      if (!Objects.equals(sentenceState, other.sentenceState)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Example: a suggestions hash of 2 and a sentenceState hash of 5 give 2 * 31 + 5 = 67.
      return suggestions.hashCode() * 31 + sentenceState.hashCode();
    }

    @Override
    public String toString() {
      return "Suggestions(suggestions=" + suggestions + ", sentenceState=" + sentenceState + ")";
    }
  }

  /**
   * Carries only the validated sentence, so two Errors for equal sentences are equal.
   */
  final class Error implements WritingAssistantState {
    private final SentenceValidity.ValidSentence sentenceState;

    public Error(SentenceValidity.ValidSentence sentenceState) {
      this.sentenceState = sentenceState;
    }

    public final SentenceValidity.ValidSentence getSentenceState() {
      return sentenceState;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Error)) {
        return false;
      }
      Error other = (Error) o;
      if (!Objects.equals(sentenceState, other.sentenceState)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return sentenceState.hashCode();
    }

    @Override
    public String toString() {
      return "Error(sentenceState=" + sentenceState + ")";
    }
  }

  /**
   * Holds the message, button label, button target and an icon flag. All three strings must be
   * non-null before hashCode is called.
   */
  final class OpenLinkPrompt implements WritingAssistantState {
    private final String message;
    private final String buttonText;
    private final String buttonUrl;
    private final boolean showAiIcon;

    public OpenLinkPrompt(String message, String buttonText, String buttonUrl, boolean showAiIcon) {
      this.message = message;
      this.buttonText = buttonText;
      this.buttonUrl = buttonUrl;
      this.showAiIcon = showAiIcon;
    }

    public final String getButtonText() {
      return buttonText;
    }

    public final String getButtonUrl() {
      return buttonUrl;
    }

    public final String getMessage() {
      return message;
    }

    public final boolean getShowAiIcon() {
      return showAiIcon;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof OpenLinkPrompt)) {
        return false;
      }
      OpenLinkPrompt other = (OpenLinkPrompt) o;
      if (!Objects.equals(message, other.message)) {
        return false;
      }
      if (!Objects.equals(buttonText, other.buttonText)) {
        return false;
      }
      if (!Objects.equals(buttonUrl, other.buttonUrl)) {
        return false;
      }
      // The boolean is compared only after all three strings match.
      return showAiIcon == other.showAiIcon;
    }

    @Override
    public int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false, so two prompts that differ only
      // in showAiIcon hash 6 apart.
      return ((message.hashCode() * 31 + buttonText.hashCode()) * 31 + buttonUrl.hashCode()) * 31
          + Boolean.hashCode(showAiIcon);
    }

    @Override
    public String toString() {
      return "OpenLinkPrompt(message=" + message + ", buttonText=" + buttonText + ", buttonUrl=" + buttonUrl
          + ", showAiIcon=" + showAiIcon + ")";
    }
  }

  /**
   * Has the same shape as OpenLinkPrompt without a URL. Because each equals checks its own class,
   * this prompt never equals an OpenLinkPrompt with the same text.
   */
  final class OpenSubscribePagePrompt implements WritingAssistantState {
    private final String message;
    private final String buttonText;
    private final boolean showAiIcon;

    public OpenSubscribePagePrompt(String message, String buttonText, boolean showAiIcon) {
      this.message = message;
      this.buttonText = buttonText;
      this.showAiIcon = showAiIcon;
    }

    public final String getButtonText() {
      return buttonText;
    }

    public final String getMessage() {
      return message;
    }

    public final boolean getShowAiIcon() {
      return showAiIcon;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof OpenSubscribePagePrompt)) {
        return false;
      }
      OpenSubscribePagePrompt other = (OpenSubscribePagePrompt) o;
      if (!Objects.equals(message, other.message)) {
        return false;
      }
      if (!Objects.equals(buttonText, other.buttonText)) {
        return false;
      }
      return showAiIcon == other.showAiIcon;
    }

    @Override
    public int hashCode() {
      return (message.hashCode() * 31 + buttonText.hashCode()) * 31 + Boolean.hashCode(showAiIcon);
    }

    @Override
    public String toString() {
      return "OpenSubscribePagePrompt(message=" + message + ", buttonText=" + buttonText + ", showAiIcon="
          + showAiIcon + ")";
    }
  }

  /**
   * Like Loading, this is a single-instance state with a fixed hash that fits its class-only
   * equality.
   */
  final class Examples implements WritingAssistantState {
    public static final Examples INSTANCE = new Examples();

    private Examples() {}

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Examples)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 166526739;
    }

    @Override
    public String toString() {
      return "Examples";
    }
  }

  /**
   * Single-instance state. equals accepts any TooLongText, and the private constructor means that
   * is only INSTANCE.
   */
  final class TooLongText implements WritingAssistantState {
    public static final TooLongText INSTANCE = new TooLongText();

    private TooLongText() {}

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof TooLongText)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return -1146936269;
    }

    @Override
    public String toString() {
      return "TooLongText";
    }
  }

  /**
   * Single-instance state with the same equals, hash and toString pattern as Loading.
   */
  final class Onboarding implements WritingAssistantState {
    public static final Onboarding INSTANCE = new Onboarding();

    private Onboarding() {}

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Onboarding)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return -1153135003;
    }

    @Override
    public String toString() {
      return "Onboarding";
    }
  }

  /**
   * Single-instance state. Its constant hash differs from that of TooLongText, though equals alone
   * separates them.
   */
  final class TooShortText implements WritingAssistantState {
    public static final TooShortText INSTANCE = new TooShortText();

    private TooShortText() {}

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof TooShortText)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 954116767;
    }

    @Override
    public String toString() {
      return "TooShortText";
    }
  }

  /**
   * The last single-instance state. toString returns the bare class name, like the other data-free
   * states.
   */
  final class CouldntUnderstand implements WritingAssistantState {
    public static final CouldntUnderstand INSTANCE = new CouldntUnderstand();

    private CouldntUnderstand() {}

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof CouldntUnderstand)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 668420635;
    }

    @Override
    public String toString() {
      return "CouldntUnderstand";
    }
  }
}
