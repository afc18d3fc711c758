package com.ixtebex.keyboard.input.inputconnection;

import app.common.StringUtils;

import android.text.TextUtils;

import java.util.Arrays;

/** A class to carry a set of ngram context words. */
public class NgramContext {
  // Max previous word count. ngram is built with this max count + 1.
  private static final int MAX_PREV_WORD_COUNT_FOR_N_GRAM = 2;

  /** Context whose only previous word is absent. */
  public static final NgramContext ABSENT_CONTEXT =
      new NgramContext(new NgramWord[] {NgramWord.ABSENT});

  /** The ngram context begins with beginning-of-sentence. */
  public static final NgramContext SENTENCE_START_CONTEXT =
      new NgramContext(new NgramWord[] {NgramWord.SENTENCE_START});

  private final int wordCount;
  private final NgramWord[] prevWords;
  private final int order;

  /**
   * The array is stored as given, not copied, and getPrevWords returns it directly. Callers must
   * not modify it afterwards.
   */
  public NgramContext(int order, NgramWord... prevWords) {
    this.prevWords = prevWords;
    this.wordCount = prevWords.length;
    this.order = order;
  }

  public NgramContext(NgramWord... prevWords) {
    // The default order is 3, i.e. two previous words plus the predicted one.
    this(MAX_PREV_WORD_COUNT_FOR_N_GRAM + 1, prevWords);
  }

  /** Order of the N-Gram model. */
  public int getOrder() {
    return order;
  }

  /**
   * Get context that contains new word as the first previous word and words of this context
   * following it.
   *
   * <p>If the size of returned context would exceed the order, the trailing context words are
   * truncated.
   */
  public NgramContext prepend(NgramWord newPrevWord) {
    // Example: order 3 and context [a, b, c]. Prepending x gives min(3, 4) = 3 slots, [x, a, b],
    // and c is dropped.
    final int newWordCount = Math.min(order, this.wordCount + 1);
    final NgramWord[] newPrevWords = new NgramWord[newWordCount];
    newPrevWords[0] = newPrevWord;
    System.arraycopy(this.prevWords, 0, newPrevWords, 1, newWordCount - 1);

    return new NgramContext(order, newPrevWords);
  }

  /**
   * @param prevWordIndex 1-base index of previous word. ngramContext.getPrevWordText(1) will return
   *     the 1st previous word. Note that the given word index starts from 1.
   */
  public CharSequence getPrevWordText(int prevWordIndex) {
    // The index is 1-based. Out-of-range indexes return null, and so does an ABSENT word.
    if (prevWordIndex <= 0 || prevWordIndex > this.wordCount) {
      return null;
    }
    return this.prevWords[prevWordIndex - 1].word;
  }

  public int getWordCount() {
    return wordCount;
  }

  public NgramWord[] getPrevWords() {
    return prevWords;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof NgramContext)) {
      return false;
    }
    NgramContext otherContext = (NgramContext) o;
    // Contexts of different lengths can be equal. The shared prefix must match, and the extra
    // words in the longer one must be null or ABSENT, so [a] equals [a, ABSENT].
    int l1 = wordCount;
    int l2 = otherContext.wordCount;
    int minLength = Math.min(l1, l2);

    for (int i = 0; i < minLength; i++) {
      if (!prevWords[i].equals(otherContext.prevWords[i])) {
        return false;
      }
    }

    NgramWord[] prevWords;
    if (l1 > l2) {
      l2 = l1;
      prevWords = this.prevWords;
    } else {
      prevWords = otherContext.prevWords;
    }
    for (int i = minLength; i < l2; ++i) {
      NgramWord word = prevWords[i];
      if (word != null && !NgramWord.ABSENT.equals(word)) {
        return false;
      }
    }
    return true;
  }

  public boolean isFirstWordBeginningOfSentence() {
    // An empty context has no first word and yields false.
    return wordCount > 0 && prevWords[0].beginningOfSentence;
  }

  public boolean hasNoText() {
    // Null entries, ABSENT (null text) and SENTENCE_START (empty text) all count as no text.
    for (NgramWord w : prevWords) {
      if (w != null && !TextUtils.isEmpty(w.word)) {
        return false;
      }
    }
    return true;
  }

  public boolean isFirstWordPresent() {
    return wordCount > 0 && prevWords[0].isPresent();
  }

  @Override
  public int hashCode() {
    int hash = 0;
    for (NgramWord word : prevWords) {
      if (!NgramWord.ABSENT.equals(word)) {
        break;
      }
      hash = hash ^ word.hashCode();
    }
    return hash;
  }

  /**
   * Both arrays must hold at least wordCount entries. Null or absent words become empty code-point
   * arrays with the flag false.
   */
  public void fillCodePoints(int[][] prevWordCodePointArrays, boolean[] isBeginningOfSentenceArray) {
    for (int i = 0; i < wordCount; i++) {
      NgramWord word = prevWords[i];
      if (word == null || !word.isPresent()) {
        prevWordCodePointArrays[i] = new int[] {};
        isBeginningOfSentenceArray[i] = false;
      } else {
        prevWordCodePointArrays[i] = StringUtils.toCodePoints(word.word);
        isBeginningOfSentenceArray[i] = word.beginningOfSentence;
      }
    }
  }

  /** returns true if the nth word in the ngram is at the beginning of a sentence. */
  public boolean isNthPrevWordBeginningOfSentence(int nthPrevWord) {
    // The index is 1-based. Out-of-range indexes yield false.
    if (nthPrevWord <= 0 || nthPrevWord > this.wordCount) {
      return false;
    }
    return prevWords[nthPrevWord - 1].beginningOfSentence;
  }

  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < wordCount; i++) {
      NgramWord nGramWord = prevWords[i];
      sb.append("PrevWord[");
      sb.append(i);
      sb.append("]: ");
      if (nGramWord == null) {
        sb.append("null. ");
      } else if (!nGramWord.isPresent()) {
        sb.append("Empty. ");
      } else {
        sb.append(nGramWord.word);
        sb.append(", isBeginningOfSentence: ");
        sb.append(nGramWord.beginningOfSentence);
        sb.append(". ");
      }
    }
    return sb.toString();
  }

  /** Represents a previous word and whether it is at the beginning of a sentence. */
  public static class NgramWord {
    /**
     * ABSENT has a null word and is not present. SENTENCE_START is present but has empty text and
     * is flagged as beginning of sentence.
     */
    public static final NgramWord ABSENT = new NgramWord((CharSequence) null);
    public static final NgramWord SENTENCE_START = new NgramWord();

    public final CharSequence word;
    public final boolean beginningOfSentence;

    private NgramWord() {
      this.word = "";
      this.beginningOfSentence = true;
    }

    public NgramWord(CharSequence word) {
      this.word = word;
      this.beginningOfSentence = false;
    }

    public NgramWord(CharSequence word, boolean isBeginningOfSentence) {
      this.word = word;
      this.beginningOfSentence = isBeginningOfSentence;
    }

    public boolean isPresent() {
      return word != null;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof NgramWord)) {
        return false;
      }
      NgramWord otherWord = (NgramWord) o;
      // A null word equals only another null word. Otherwise TextUtils.equals compares the
      // characters, so different CharSequence types with the same text match.
      if (this.word == null || otherWord.word == null) {
        return this.word == otherWord.word
            && this.beginningOfSentence == otherWord.beginningOfSentence;
      }
      return TextUtils.equals(this.word, otherWord.word)
          && this.beginningOfSentence == otherWord.beginningOfSentence;
    }

    @Override
    public int hashCode() {
      return Arrays.hashCode(new Object[] {this.word, this.beginningOfSentence});
    }
  }
}
