/*
 * Holds a fixed, ordered list of EmojiData entries that is built once when the class initializes.
 * Each entry comes from EmojiData.factory, given a comma-separated hex string and Category.NATURE.
 * One shared instance exposes the category and the list through getters, and a public sortOrder
 * constant sits alongside them. Setup depends on static field order: instance and category must be
 * assigned before the list initializer runs, because every factory call reads the category through
 * instance.
 */
package app.emoji;

import kotlin.collections.CollectionsKt;
import emoji.EmojiData;
import emoji.EmojiData.Category;

import java.util.List;

/**
 * Declared final, with a private constructor, so no subclass can exist and only this class can
 * create objects of it.
 */
public final class NatureEmoji {
	/**
	 * Private, so code outside this class cannot call it; the only object it builds is the one
	 * stored in instance.
	 */
	private NatureEmoji() {}

	/**
	 * Must stay above emojis. Static initializers run in textual order, so if this line moved
	 * below the list, each instance.getCategory() call would run on a null reference. The
	 * resulting NullPointerException would surface as an ExceptionInInitializerError and leave the
	 * class unusable.
	 */
	public static final NatureEmoji instance = new NatureEmoji();

	/**
	 * A static final int with a literal value is a compile-time constant, so javac copies the
	 * value 8 into every class that reads it. Changing it therefore takes effect only in callers
	 * that are recompiled. Nothing in this class reads it.
	 */
	public static final int sortOrder = 8;
	
	/**
	 * Category.NATURE is an enum constant rather than a compile-time constant, so this field is
	 * assigned in textual order during class initialization. It must stay above emojis. Otherwise
	 * getCategory would still return null while the list is built, and every entry would be
	 * created with a null category.
	 */
	private static final Category category = Category.NATURE;
	/**
	 * An instance method that reads a static field, so every NatureEmoji object returns the same
	 * value. The list initializer calls it through instance, which is why both instance and
	 * category must already be assigned at that point.
	 */
	public Category getCategory() { return category; }
	
	/**
	 * Built once, during class initialization, by passing each factory result to Kotlin's listOf,
	 * which keeps the entries in the order written here. Each string holds one or more lowercase
	 * hex parts separated by commas. For example, "1f490" has one part, and "1f43b,200d,2744,fe0f"
	 * has four. How the parts are split or checked is left to EmojiData.factory. If any create
	 * call throws, class initialization fails and no later access to NatureEmoji succeeds. Every
	 * call passes instance.getCategory(), so all entries share the category NATURE.
	 */
	private static final List<EmojiData> emojis =
		CollectionsKt.<EmojiData>listOf(
			EmojiData.factory.create("1f490", instance.getCategory()),
			EmojiData.factory.create("1f338", instance.getCategory()),
			EmojiData.factory.create("1f4ae", instance.getCategory()),
			EmojiData.factory.create("1f3f5,fe0f", instance.getCategory()),
			EmojiData.factory.create("1f339", instance.getCategory()),
			EmojiData.factory.create("1f940", instance.getCategory()),
			EmojiData.factory.create("1f33a", instance.getCategory()),
			EmojiData.factory.create("1f33b", instance.getCategory()),
			EmojiData.factory.create("1f33c", instance.getCategory()),
			EmojiData.factory.create("1f337", instance.getCategory()),
			EmojiData.factory.create("1fabb", instance.getCategory()),
			EmojiData.factory.create("1f331", instance.getCategory()),
			EmojiData.factory.create("1f332", instance.getCategory()),
			EmojiData.factory.create("1f333", instance.getCategory()),
			EmojiData.factory.create("1f334", instance.getCategory()),
			EmojiData.factory.create("1f335", instance.getCategory()),
			EmojiData.factory.create("1f33e", instance.getCategory()),
			EmojiData.factory.create("1f33f", instance.getCategory()),
			EmojiData.factory.create("2618,fe0f", instance.getCategory()),
			EmojiData.factory.create("1f340", instance.getCategory()),
			EmojiData.factory.create("1f341", instance.getCategory()),
			EmojiData.factory.create("1f342", instance.getCategory()),
			EmojiData.factory.create("1f343", instance.getCategory()),
			EmojiData.factory.create("1f435", instance.getCategory()),
			EmojiData.factory.create("1f412", instance.getCategory()),
			EmojiData.factory.create("1f98d", instance.getCategory()),
			EmojiData.factory.create("1f436", instance.getCategory()),
			EmojiData.factory.create("1f415", instance.getCategory()),
			EmojiData.factory.create("1f429", instance.getCategory()),
			EmojiData.factory.create("1f43a", instance.getCategory()),
			EmojiData.factory.create("1f98a", instance.getCategory()),
			EmojiData.factory.create("1f99d", instance.getCategory()),
			EmojiData.factory.create("1f431", instance.getCategory()),
			EmojiData.factory.create("1f408", instance.getCategory()),
			EmojiData.factory.create("1f981", instance.getCategory()),
			EmojiData.factory.create("1f42f", instance.getCategory()),
			EmojiData.factory.create("1f405", instance.getCategory()),
			EmojiData.factory.create("1f406", instance.getCategory()),
			EmojiData.factory.create("1f434", instance.getCategory()),
			EmojiData.factory.create("1face", instance.getCategory()),
			EmojiData.factory.create("1facf", instance.getCategory()),
			EmojiData.factory.create("1f40e", instance.getCategory()),
			EmojiData.factory.create("1f984", instance.getCategory()),
			EmojiData.factory.create("1f993", instance.getCategory()),
			EmojiData.factory.create("1f98c", instance.getCategory()),
			EmojiData.factory.create("1f42e", instance.getCategory()),
			EmojiData.factory.create("1f402", instance.getCategory()),
			EmojiData.factory.create("1f403", instance.getCategory()),
			EmojiData.factory.create("1f404", instance.getCategory()),
			EmojiData.factory.create("1f437", instance.getCategory()),
			EmojiData.factory.create("1f416", instance.getCategory()),
			EmojiData.factory.create("1f417", instance.getCategory()),
			EmojiData.factory.create("1f648", instance.getCategory()),
			EmojiData.factory.create("1f649", instance.getCategory()),
			EmojiData.factory.create("1f64a", instance.getCategory()),
			EmojiData.factory.create("1f43d", instance.getCategory()),
			EmojiData.factory.create("1f40f", instance.getCategory()),
			EmojiData.factory.create("1f411", instance.getCategory()),
			EmojiData.factory.create("1f410", instance.getCategory()),
			EmojiData.factory.create("1f42a", instance.getCategory()),
			EmojiData.factory.create("1f42b", instance.getCategory()),
			EmojiData.factory.create("1f999", instance.getCategory()),
			EmojiData.factory.create("1f992", instance.getCategory()),
			EmojiData.factory.create("1f418", instance.getCategory()),
			EmojiData.factory.create("1f98f", instance.getCategory()),
			EmojiData.factory.create("1f99b", instance.getCategory()),
			EmojiData.factory.create("1f42d", instance.getCategory()),
			EmojiData.factory.create("1f401", instance.getCategory()),
			EmojiData.factory.create("1f400", instance.getCategory()),
			EmojiData.factory.create("1f439", instance.getCategory()),
			EmojiData.factory.create("1f430", instance.getCategory()),
			EmojiData.factory.create("1f407", instance.getCategory()),
			EmojiData.factory.create("1f43f,fe0f", instance.getCategory()),
			EmojiData.factory.create("1f994", instance.getCategory()),
			EmojiData.factory.create("1f987", instance.getCategory()),
			EmojiData.factory.create("1f43b", instance.getCategory()),
			EmojiData.factory.create("1f428", instance.getCategory()),
			EmojiData.factory.create("1f43c", instance.getCategory()),
			EmojiData.factory.create("1f998", instance.getCategory()),
			EmojiData.factory.create("1f9a1", instance.getCategory()),
			EmojiData.factory.create("1f43e", instance.getCategory()),
			EmojiData.factory.create("1f983", instance.getCategory()),
			EmojiData.factory.create("1f414", instance.getCategory()),
			EmojiData.factory.create("1f413", instance.getCategory()),
			EmojiData.factory.create("1f423", instance.getCategory()),
			EmojiData.factory.create("1f424", instance.getCategory()),
			EmojiData.factory.create("1f425", instance.getCategory()),
			EmojiData.factory.create("1f426", instance.getCategory()),
			EmojiData.factory.create("1f426,200d,2b1b", instance.getCategory()),
			EmojiData.factory.create("1f427", instance.getCategory()),
			EmojiData.factory.create("1f54a,fe0f", instance.getCategory()),
			EmojiData.factory.create("1f985", instance.getCategory()),
			EmojiData.factory.create("1f986", instance.getCategory()),
			EmojiData.factory.create("1f9a2", instance.getCategory()),
			EmojiData.factory.create("1f989", instance.getCategory()),
			EmojiData.factory.create("1f99a", instance.getCategory()),
			EmojiData.factory.create("1f99c", instance.getCategory()),
			EmojiData.factory.create("1fabd", instance.getCategory()),
			EmojiData.factory.create("1fabf", instance.getCategory()),
			EmojiData.factory.create("1f426,200d,1f525", instance.getCategory()),
			EmojiData.factory.create("1f438", instance.getCategory()),
			EmojiData.factory.create("1f40a", instance.getCategory()),
			EmojiData.factory.create("1f422", instance.getCategory()),
			EmojiData.factory.create("1f98e", instance.getCategory()),
			EmojiData.factory.create("1f40d", instance.getCategory()),
			EmojiData.factory.create("1f432", instance.getCategory()),
			EmojiData.factory.create("1f409", instance.getCategory()),
			EmojiData.factory.create("1f995", instance.getCategory()),
			EmojiData.factory.create("1f996", instance.getCategory()),
			EmojiData.factory.create("1f433", instance.getCategory()),
			EmojiData.factory.create("1f40b", instance.getCategory()),
			EmojiData.factory.create("1f42c", instance.getCategory()),
			EmojiData.factory.create("1f41f", instance.getCategory()),
			EmojiData.factory.create("1f420", instance.getCategory()),
			EmojiData.factory.create("1f421", instance.getCategory()),
			EmojiData.factory.create("1f988", instance.getCategory()),
			EmojiData.factory.create("1f419", instance.getCategory()),
			EmojiData.factory.create("1f41a", instance.getCategory()),
			EmojiData.factory.create("1f40c", instance.getCategory()),
			EmojiData.factory.create("1f98b", instance.getCategory()),
			EmojiData.factory.create("1f41b", instance.getCategory()),
			EmojiData.factory.create("1f41c", instance.getCategory()),
			EmojiData.factory.create("1f41d", instance.getCategory()),
			EmojiData.factory.create("1f41e", instance.getCategory()),
			EmojiData.factory.create("1f997", instance.getCategory()),
			EmojiData.factory.create("1f577,fe0f", instance.getCategory()),
			EmojiData.factory.create("1f578,fe0f", instance.getCategory()),
			EmojiData.factory.create("1f982", instance.getCategory()),
			EmojiData.factory.create("1f99f", instance.getCategory()),
			EmojiData.factory.create("1f9a0", instance.getCategory()),
			EmojiData.factory.create("1f9ab", instance.getCategory()),
			EmojiData.factory.create("1fab2", instance.getCategory()),
			EmojiData.factory.create("1f9ac", instance.getCategory()),
			EmojiData.factory.create("1f408,200d,2b1b", instance.getCategory()),
			EmojiData.factory.create("1fab3", instance.getCategory()),
			EmojiData.factory.create("1f9a4", instance.getCategory()),
			EmojiData.factory.create("1fab6", instance.getCategory()),
			EmojiData.factory.create("1f9a9", instance.getCategory()),
			EmojiData.factory.create("1fab0", instance.getCategory()),
			EmojiData.factory.create("1f9ae", instance.getCategory()),
			EmojiData.factory.create("1f9a3", instance.getCategory()),
			EmojiData.factory.create("1f9a7", instance.getCategory()),
			EmojiData.factory.create("1f9a6", instance.getCategory()),
			EmojiData.factory.create("1f43b,200d,2744,fe0f", instance.getCategory()),
			EmojiData.factory.create("1fab4", instance.getCategory()),
			EmojiData.factory.create("1f9ad", instance.getCategory()),
			EmojiData.factory.create("1f415,200d,1f9ba", instance.getCategory()),
			EmojiData.factory.create("1f9a8", instance.getCategory()),
			EmojiData.factory.create("1f9a5", instance.getCategory()),
			EmojiData.factory.create("1fab1", instance.getCategory()),
			EmojiData.factory.create("1fab8", instance.getCategory()),
			EmojiData.factory.create("1fabc", instance.getCategory()),
			EmojiData.factory.create("1fab7", instance.getCategory()),
			EmojiData.factory.create("1fab9", instance.getCategory()),
			EmojiData.factory.create("1faba", instance.getCategory())
		);

	/**
	 * Returns the same list object on every call, without copying it. All callers therefore see
	 * one shared list, in the order it was written above.
	 */
	public List<EmojiData> getEmojis() { return emojis; }

}
