/*
 * Describes the outcome of checking one sentence as a closed set of four cases: three data-free
 * markers for blank, too-long and too-short input, and one case that carries the accepted sentence
 * text and a preselection flag. Each marker has a private constructor and a shared INSTANCE, so
 * callers use that one object. Each marker's equals accepts any instance of its own class. Only
 * the valid case holds data, and its equality and hash both depend on the text and the flag
 * together.
 */
package com.ixtebex.writingassistant;

import kotlin.jvm.internal.Intrinsics;

public interface SentenceValidity {
   public static final class BlankSentence implements SentenceValidity {
      public static final SentenceValidity.BlankSentence INSTANCE = new SentenceValidity.BlankSentence();

      /**
       * A private constructor leaves INSTANCE as the only object of this class that outside code
       * can reach.
       */
      private BlankSentence() {
      }

      @Override
      public String toString() {
         return "Blank";
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof SentenceValidity.BlankSentence)) {
            return false;
         } else {
            return true;
         }
      }

      @Override
      public int hashCode() {
         // A fixed constant keeps the hash consistent with equals, which treats every instance of
         // this class as equal; the other two markers do the same with their own constants.
         return 1667965287;
      }
   }

   public static final class TooLongSentence implements SentenceValidity {
      public static final SentenceValidity.TooLongSentence INSTANCE = new SentenceValidity.TooLongSentence();

      private TooLongSentence() {
      }

      @Override
      public String toString() {
         return "TooLong";
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof SentenceValidity.TooLongSentence)) {
            return false;
         } else {
            return true;
         }
      }

      @Override
      public int hashCode() {
         return -215152317;
      }
   }

   public static final class TooShortSentence implements SentenceValidity {
      public static final SentenceValidity.TooShortSentence INSTANCE = new SentenceValidity.TooShortSentence();

      private TooShortSentence() {
      }

      @Override
      public String toString() {
         return "TooShort";
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof SentenceValidity.TooShortSentence)) {
            return false;
         } else {
            return true;
         }
      }

      @Override
      public int hashCode() {
         return 1926470293;
      }
   }

   public static final class ValidSentence implements SentenceValidity {
      /**
       * Non-null text, enforced in the constructor, so getSentence never returns null.
       */
      private final String sentence;
      private final boolean isPreselected;

      public ValidSentence(String sentence, boolean isPreselected) {
         super();
         // A null sentence fails here with Kotlin's null-parameter exception, before any field is
         // set.
         Intrinsics.checkNotNullParameter(sentence, "sentence");
         this.sentence = sentence;
         this.isPreselected = isPreselected;
      }

      public final String getSentence() {
         return this.sentence;
      }

      public final boolean isPreselected() {
         return this.isPreselected;
      }

      @Override
      public String toString() {
         return "Valid(sentence=" + this.sentence + ", isPreselected=" + this.isPreselected + ")";
      }

      @Override
      public int hashCode() {
         // Mixes both fields the same way equals compares them; for example, text "Hi" with
         // isPreselected true hashes to "Hi".hashCode() * 31 + 1231, and with false to the same
         // product + 1237.
         return this.sentence.hashCode() * 31 + Boolean.hashCode(this.isPreselected);
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof SentenceValidity.ValidSentence)) {
            return false;
         } else {
            SentenceValidity.ValidSentence otherSentence = (SentenceValidity.ValidSentence)other;
            // Compares text by value, not identity, so two separately built strings with the same
            // characters match.
            if (!Intrinsics.areEqual(this.sentence, otherSentence.sentence)) {
               return false;
            } else {
               // Equal text is not enough; a differing preselection flag makes the two results
               // unequal.
               return this.isPreselected == otherSentence.isPreselected;
            }
         }
      }
   }
}
