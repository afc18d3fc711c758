package com.ixtebex.keyboard.input.inputconnection;

import java.util.Arrays;
import java.util.regex.Pattern;

import app.keyboard3.VoiceInput;

public final class NgramContextFactory {

  private static final Pattern NEWLINE_PATTERN = Pattern.compile("[\\r\\n]+");

  private static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s+");

  /**
   * Extract an n-gram context (previous words with order and beginning-of-sentence info) from the
   * surrounding text.
   *
   * @param textBeforeCursor Sequence containing characters before the selection in the text field.
   * @param textStart Offset, counted in words from the end of the last line, of the first previous
   *     word.
   */
  public static NgramContext createFromText(
          CharSequence textBeforeCursor, VoiceInput voiceInput, int textStart) {
    // With no text available, the context is ABSENT rather than a sentence start.
    if (textBeforeCursor == null) {
      return NgramContext.ABSENT_CONTEXT;
    }

    final String[] lines = NEWLINE_PATTERN.split(textBeforeCursor);
    // Text made only of line breaks splits into zero lines, because Pattern.split drops trailing
    // empty strings. That case counts as a sentence start.
    if (lines.length == 0) {
      return new NgramContext(new NgramContext.NgramWord[] {NgramContext.NgramWord.SENTENCE_START});
    }
    final String lastLine = lines[lines.length - 1];
    final String[] words = WHITESPACE_PATTERN.split(lastLine);
    // Three slots match the default order. Slot 0 holds the nearest word, and slots left unfilled
    // stay ABSENT.
    final NgramContext.NgramWord[] prevWords = new NgramContext.NgramWord[3];
    Arrays.fill(prevWords, NgramContext.NgramWord.ABSENT);
    for (int i = 0; i < 3; i++) {
      // textStart must be at least 1, or words[words.length] is read. Example: the words [I, like,
      // tea] with textStart 1 fill tea, like, I.
      int indexEnd = words.length - textStart - i;
      // Stop when the word following this one begins with a word connector.
      if (indexEnd + 1 >= 0
              && indexEnd + 1 < words.length
              && !words[indexEnd + 1].isEmpty()
              && voiceInput.isWordConnector(words[indexEnd + 1].charAt(0))) {
        break;
      }
      // Running past the start of the line marks a sentence start.
      if (indexEnd < 0) {
        prevWords[i] = NgramContext.NgramWord.SENTENCE_START;
        break;
      }
      final String word = words[indexEnd];
      int length = word.length();
      // Leading whitespace splits into an empty first word, and that also marks a sentence start.
      if (length <= 0) {
        prevWords[i] = NgramContext.NgramWord.SENTENCE_START;
        break;
      }

      char lastChar = word.charAt(length - 1);
      if (voiceInput.isSentenceTerminator(lastChar)) {
        prevWords[i] = NgramContext.NgramWord.SENTENCE_START;
        break;
      }
      // A word ending in a separator or connector stops the scan without being used, leaving its
      // slot ABSENT.
      if (voiceInput.isWordSeparator(lastChar) || voiceInput.isWordConnector(lastChar)) {
        break;
      }
      prevWords[i] = new NgramContext.NgramWord(word);
    }
    return new NgramContext(prevWords);
  }
}
