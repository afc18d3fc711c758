/*
 * Builds a fixed, ordered list of emoji entries once, when the class loads, and exposes it through
 * one shared instance. All entries share one category. The static block creates every entry
 * through EmojiData.factory and asks the instance for the category. So it depends on instance and
 * category being assigned before that block runs. getEmojis and getCategory return those static
 * values, and maxRecent is set alongside the list.
 */
package app.emoji;

import kotlin.collections.CollectionsKt;

import emoji.EmojiData;

import java.util.List;

public final class EmojiCatalog {

  /**
   * Declared first so it is non-null when the static block calls instance.getCategory(). Java runs
   * static initializers in text order, so moving this below the block would throw a
   * NullPointerException during class initialization.
   */
  public static final EmojiCatalog instance = new EmojiCatalog();
  /**
   * Must stay above the static block, because getCategory() reads this field; if it were assigned
   * later, every entry would be created with a null category.
   */
  private static final EmojiData.Category category = EmojiData.Category.ACTIVITY;
  /**
   * Assigned only in the static block, and keeps the entries in the array's exact order.
   */
  private static final List<EmojiData> emojis;

  /**
   * Given its value in the static block rather than here, so it is not a compile-time constant:
   * other classes read it at run time, which triggers this class's initialization.
   */
  public static final int maxRecent;

  static {
    // Every entry is made by this one factory with the catalog's category, so all entries carry
    // the same category.
    EmojiData.Factory factory = EmojiData.factory;
    // Each key is hex code points joined by commas, as the glyph comments show. A multi-part key
    // such as 2764,fe0f,200d,1f525 stands for one emoji built from four code points.
    EmojiData[] emojiArr = {
      factory.create("2728", instance.getCategory()), // ✨
      factory.create("2b50", instance.getCategory()), // ⭐
      factory.create("1f31f", instance.getCategory()), // 🌟
      factory.create("1f4ab", instance.getCategory()), // 💫
      factory.create("1f4a5", instance.getCategory()), // 💥
      factory.create("1f4af", instance.getCategory()), // 💯
      factory.create("2764,fe0f,200d,1f525", instance.getCategory()), // ❤️‍🔥
      factory.create("1f383", instance.getCategory()), // 🎃
      factory.create("1f384", instance.getCategory()), // 🎄
      factory.create("1f386", instance.getCategory()), // 🎆
      factory.create("1f387", instance.getCategory()), // 🎇
      factory.create("1f9e8", instance.getCategory()), // 🧨
      factory.create("1f388", instance.getCategory()), // 🎈
      factory.create("1f389", instance.getCategory()), // 🎉
      factory.create("1f38a", instance.getCategory()), // 🎊
      factory.create("1f38b", instance.getCategory()), // 🎋
      factory.create("1f38d", instance.getCategory()), // 🎍
      factory.create("1f38e", instance.getCategory()), // 🎎
      factory.create("1f38f", instance.getCategory()), // 🎏
      factory.create("1f390", instance.getCategory()), // 🎐
      factory.create("1f391", instance.getCategory()), // 🎑
      factory.create("1f9e7", instance.getCategory()), // 🧧
      factory.create("1f380", instance.getCategory()), // 🎀
      factory.create("1f381", instance.getCategory()), // 🎁
      factory.create("1f397,fe0f", instance.getCategory()), // 🎗️
      factory.create("1f39f,fe0f", instance.getCategory()), // 🎟️
      factory.create("1f3ab", instance.getCategory()), // 🎫
      factory.create("1f396,fe0f", instance.getCategory()), // 🎖
      factory.create("1f3c6", instance.getCategory()), // 🏆
      factory.create("1f3c5", instance.getCategory()), // 🏅
      factory.create("1f947", instance.getCategory()), // 🥇
      factory.create("1f948", instance.getCategory()), // 🥈
      factory.create("1f949", instance.getCategory()), // 🥉
      factory.create("26bd", instance.getCategory()), // ⚽
      factory.create("26be", instance.getCategory()), // ⚾
      factory.create("1f94e", instance.getCategory()), // 🥎
      factory.create("1f3c0", instance.getCategory()), // 🏀
      factory.create("1f3d0", instance.getCategory()), // 🏐
      factory.create("1f3c8", instance.getCategory()), // 🏈
      factory.create("1f3c9", instance.getCategory()), // 🏉
      factory.create("1f3be", instance.getCategory()), // 🎾
      factory.create("1f94f", instance.getCategory()), // 🥏
      factory.create("1f3b3", instance.getCategory()), // 🎳
      factory.create("1f3cf", instance.getCategory()), // 🏏
      factory.create("1f3d1", instance.getCategory()), // 🏑
      factory.create("1f3d2", instance.getCategory()), // 🏒
      factory.create("1f94d", instance.getCategory()), // 🥍
      factory.create("1f3d3", instance.getCategory()), // 🏓
      factory.create("1f3f8", instance.getCategory()), // 🏸
      factory.create("1f94a", instance.getCategory()), // 🥊
      factory.create("1f94b", instance.getCategory()), // 🥋
      factory.create("1f945", instance.getCategory()), // 🥅
      factory.create("26f3", instance.getCategory()), // ⛳
      factory.create("26f8,fe0f", instance.getCategory()), // ⛸️
      factory.create("1f3a3", instance.getCategory()), // 🎣
      factory.create("1f3bd", instance.getCategory()), // 🎽
      factory.create("1f3bf", instance.getCategory()), // 🎿
      factory.create("1f6f7", instance.getCategory()), // 🛷
      factory.create("1f94c", instance.getCategory()), // 🥌
      factory.create("1f3af", instance.getCategory()), // 🎯
      factory.create("1f3b1", instance.getCategory()), // 🎱
      factory.create("1f52e", instance.getCategory()), // 🔮
      factory.create("1f9ff", instance.getCategory()), // 🧿
      factory.create("1f3ae", instance.getCategory()), // 🎮
      factory.create("1f579,fe0f", instance.getCategory()), // 🕹️
      factory.create("1f3b0", instance.getCategory()), // 🎰
      factory.create("1f3b2", instance.getCategory()), // 🎲
      factory.create("1f9e9", instance.getCategory()), // 🧩
      factory.create("1f9f8", instance.getCategory()), // 🧸
      factory.create("2660,fe0f", instance.getCategory()), // ♠️
      factory.create("2665,fe0f", instance.getCategory()), // ♥️
      factory.create("2666,fe0f", instance.getCategory()), // ♦️
      factory.create("2663,fe0f", instance.getCategory()), // ♣️
      factory.create("265f,fe0f", instance.getCategory()), // ♟️
      factory.create("1f0cf", instance.getCategory()), // 🃏
      factory.create("1f004", instance.getCategory()), // 🀄
      factory.create("1f3b4", instance.getCategory()), // 🎴
      factory.create("1f3ad", instance.getCategory()), // 🎭
      factory.create("1f5bc,fe0f", instance.getCategory()), // 🖼️
      factory.create("1f3a8", instance.getCategory()), // 🎨
      factory.create("1f9f5", instance.getCategory()), // 🧵
      factory.create("1f9f6", instance.getCategory()), // 🧶
      factory.create("1f93f", instance.getCategory()), // 🤿
      factory.create("1fa81", instance.getCategory()), // 🪁
      factory.create("1faa2", instance.getCategory()), // 🪢
      factory.create("1fa84", instance.getCategory()), // 🪄
      factory.create("1fa86", instance.getCategory()), // 🪆
      factory.create("1fa85", instance.getCategory()), // 🪅
      factory.create("1faa1", instance.getCategory()), // 🪡
      factory.create("1fa80", instance.getCategory()), // 🪀
      factory.create("1faac", instance.getCategory()), // 🪬
      factory.create("1faa9", instance.getCategory()), // 🪩
    };
    // Wraps the array as a List with the same order; getEmojis returns this one list on every
    // call.
    emojis = CollectionsKt.listOf(emojiArr);
    maxRecent = 8;
  }

  /**
   * Private, so callers use instance instead of creating their own.
   */
  private EmojiCatalog() {}

  /**
   * Reads a static field, so the result does not depend on which instance it is called on.
   */
  public EmojiData.Category getCategory() {
    return category;
  }

  /**
   * Returns the shared list built at class load, the same object each time rather than a new one.
   */
  public List<EmojiData> getEmojis() {
    return emojis;
  }
}
