/*
 * Splits text into words and computes three numbers: the word count, how many words use only the
 * listed South Asian and Arabic script blocks, and how many chars the text has. It returns them as
 * a PerformanceTypingData. analyze walks the text one UTF-16 char at a time and gathers word
 * characters in a buffer. flushWord counts that buffer, tests it with containsNativeScript and
 * empties it. Whitespace, emoji-like characters and some zero-width characters end a word. The
 * character sets are fixed in the static block, and the private constructor leaves INSTANCE as the
 * only object.
 */
package com.ixtebex.analytics.performance;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.List;
import java.util.Set;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class TypingAnalyzer {
  public static final TypingAnalyzer INSTANCE;

  /**
   * Only space, newline and tab separate words; other whitespace, such as a carriage return, stays
   * inside a word.
   */
  private static final Set<Character> whitespaceChars;

  private static final List<Character.UnicodeBlock> nativeBlocks;

  private static final List<Character.UnicodeBlock> emojiBlocks;

  /**
   * These characters stay inside a word but are ignored when deciding whether it is native script,
   * and in the span after an emoji they end a word.
   */
  private static final Set<Character> zeroWidthChars;

  public static final int maxWordLength;

  private TypingAnalyzer() {}

  static  {
    INSTANCE = new TypingAnalyzer();
    whitespaceChars = SetsKt.setOf(new Character[] { ' ', '\n' , '\t' });
    nativeBlocks = CollectionsKt.listOf(new Character.UnicodeBlock[] { 
          Character.UnicodeBlock.DEVANAGARI, 
          Character.UnicodeBlock.DEVANAGARI_EXTENDED, 
          Character.UnicodeBlock.BENGALI, 
          Character.UnicodeBlock.GURMUKHI, 
          Character.UnicodeBlock.GUJARATI, 
          Character.UnicodeBlock.ORIYA, 
          Character.UnicodeBlock.TAMIL, 
          Character.UnicodeBlock.TELUGU, 
          Character.UnicodeBlock.KANNADA, 
          Character.UnicodeBlock.MALAYALAM, 
          Character.UnicodeBlock.SINHALA, 
          Character.UnicodeBlock.BENGALI, 
          Character.UnicodeBlock.ARABIC, 
          Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_B, 
          Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_A, 
          Character.UnicodeBlock.ARABIC_SUPPLEMENT });
    emojiBlocks = CollectionsKt.listOf(Character.UnicodeBlock.EMOTICONS, Character.UnicodeBlock.DINGBATS, Character.UnicodeBlock.MISCELLANEOUS_SYMBOLS_AND_PICTOGRAPHS, Character.UnicodeBlock.MISCELLANEOUS_SYMBOLS, Character.UnicodeBlock.ENCLOSED_ALPHANUMERICS);
    zeroWidthChars = SetsKt.setOf('\u200b', '\u200c', '\u200d', '\ufeff');
    maxWordLength = 8;
  }

  // True if the word has at least one visible character and all of them are in native script blocks.
  private final boolean containsNativeScript(String word) {
    final int length = word.length();
    boolean onlyZeroWidth = true;
    int i = 0;
    while (i < length) {
      final char charAt = word.charAt(i);
      if (!TypingAnalyzer.zeroWidthChars.contains(charAt)) {
        if (!TypingAnalyzer.nativeBlocks.contains(Character.UnicodeBlock.of(charAt))) {
          return false;
        }
        onlyZeroWidth = false;
      }
      ++i;
    }
    return onlyZeroWidth ^ true;
  }

  /**
   * Counts and clears the buffered word; an empty buffer is skipped, so runs of separators and
   * separators at the start or end add no empty words.
   */
  private static final void flushWord(StringBuilder sb, Ref.IntRef wordCount, Ref.IntRef nativeWordCount) {
    if (sb.length() == 0) {
      return;
    }
    ++wordCount.element;
    final TypingAnalyzer instance = TypingAnalyzer.INSTANCE;
    final String string = sb.toString();
    Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
    if (instance.containsNativeScript(string)) {
      ++nativeWordCount.element;
    }
    StringsKt.clear(sb);
  }

  /**
   * Treats each half of a surrogate pair as emoji, so any character outside the Basic Multilingual
   * Plane, emoji or not, splits words; U+FE0F, the emoji presentation selector, and the listed
   * symbol blocks also count.
   */
  public final boolean isEmojiChar(char ch) {
    return CharsKt.isSurrogate(ch) || ch == '\ufe0f' || TypingAnalyzer.emojiBlocks.contains(Character.UnicodeBlock.of(ch));
  }

  public final PerformanceTypingData analyze(String textBefore) {
    Intrinsics.checkNotNullParameter(textBefore, "textBefore");
    final Ref.IntRef wordCount = new Ref.IntRef();
    final Ref.IntRef nativeWordCount = new Ref.IntRef();
    final StringBuilder sb = new StringBuilder();
    final int length = textBefore.length();
    // Raised for every char, so it ends equal to textBefore.length(), counting separators and both
    // halves of surrogate pairs; empty input gives 0, 0 and 0.
    int sentenceLength = 0;
    boolean afterEmoji = false;
    for (int i = 0; i < length; ++i) {
      final char ch = textBefore.charAt(i);
      ++sentenceLength;
      final boolean emojiChar = isEmojiChar(ch);
      if (TypingAnalyzer.whitespaceChars.contains(ch) || emojiChar) {
        flushWord(sb, wordCount, nativeWordCount);
        afterEmoji = emojiChar;
      }
      else if (afterEmoji && TypingAnalyzer.zeroWidthChars.contains(ch)) {
        // A zero-width character following an emoji ends the word instead of joining it.
        flushWord(sb, wordCount, nativeWordCount);
      }
      else {
        sb.append(ch);
      }
    }
    // Counts the last word when the text does not end with a separator; for example, "नमस्ते hi"
    // gives two words, one native, and a sentence length of 9.
    flushWord(sb, wordCount, nativeWordCount);
    return new PerformanceTypingData(wordCount.element, nativeWordCount.element, sentenceLength);
  }

  /**
   * Holds the three counts; equality and hash use all three values.
   */
  public static final class PerformanceTypingData {
      private final int wordCount;

      private final int nativeWordCount;

      private final int sentenceLength;

      public PerformanceTypingData(int n, int nativeWordCount, int sentenceLength) {
        this.wordCount = n;
        this.nativeWordCount = nativeWordCount;
        this.sentenceLength = sentenceLength;
      }

      public final int getNativeWordCount() {
        return this.nativeWordCount;
      }

      public final int getSentenceLength() {
        return this.sentenceLength;
      }

      public final int getWordCount() {
        return this.wordCount;
      }

      @Override
      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof PerformanceTypingData)) {
          return false;
        }
        final PerformanceTypingData performanceTypingData = (PerformanceTypingData)other;
        return this.wordCount == performanceTypingData.wordCount && this.nativeWordCount == performanceTypingData.nativeWordCount && this.sentenceLength == performanceTypingData.sentenceLength;
      }

      @Override
      public int hashCode() {
        // For counts 2, 1 and 9: (2 * 31 + 1) * 31 + 9 = 1962.
        return (this.wordCount * 31 + this.nativeWordCount) * 31 + this.sentenceLength;
      }

      @Override
      public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("PerformanceTypingData(wordCount=");
        sb.append(this.wordCount);
        sb.append(", nativeWordCount=");
        sb.append(this.nativeWordCount);
        sb.append(", sentenceLength=");
        sb.append(this.sentenceLength);
        sb.append(')');
        return sb.toString();
      }
    }
}
