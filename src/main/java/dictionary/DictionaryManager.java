/*
 * Keeps the dictionaries used for suggestions and learning in one DictionaryGroup for a locale,
 * and answers lookups, learning and suggestion requests against whichever group is current. reload
 * builds a new group on the calling thread, reusing the old main dictionary when allowed, and
 * swaps it in under the lock. When the main dictionary is missing, it starts a background task
 * that opens the main, spell correction and native dictionaries and counts down the latch that
 * awaitLoaded waits on. Learning goes through the "history" dictionary, storing each word in typed
 * or lowercase form by comparing frequencies, and remembers recent lowercase choices so later
 * contexts match. getSuggestions queries each requested dictionary type and merges the results
 * into a general collection and an optional English one.
 */
package dictionary;

import app.perf.Experiments;

import dictionary.WordProperty;

import dictionary.HistoryDictionary;

import app.zalvozo.AnalyticsParams;

import app.core.AppServices;

import app.flags.ExperimentVariants;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.inputmethod.keyboard.ProximityInfo;
import com.ixtebex.keyboard.input.inputconnection.NgramContext;
import com.ixtebex.keyboard.input.inputconnection.NgramContext.NgramWord;
import com.ixtebex.keyboard.input.wordcomposer.WordComposer;
import com.ixtebex.suggestions.englishsuggestions.EnglishLanguageModel;
import com.ixtebex.suggestions.englishsuggestions.dict.Dictionary;
import suggestions.SuggestionCollection;


import app.dictionary.HistoryDictionaries;

import request.SuggestionRequest;

import app.suggestions2.SuggestedWords;

import com.ixtebex.suggestions.englishsuggestions.dict.utils.ExecutorUtils;

import app.toggles.FeatureToggles;

import java.util.Arrays;

import java.util.Iterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DictionaryManager {
    public static final String LOG_TAG = "b";
    /**
     * Guards swaps of dictionaryGroup and the installation of loaded dictionaries into it; readers
     * take the field without locking.
     */
    private final Object lock = new Object();
    /**
     * The current group. It starts as an empty group with a null locale and loaded false, and
     * reload and reset replace it as a whole, while loadDictionaries fills in dictionaries of the
     * group it matched.
     */
    private DictionaryGroup dictionaryGroup = new DictionaryGroup();
    /**
     * Starts with count 0 so awaitLoaded returns at once before any load; loadDictionariesAsync
     * replaces it with a fresh one-count latch that its task counts down.
     */
    private volatile CountDownLatch latch = new CountDownLatch(0);

    /**
     * Records, for the five most recently added distinct typed words, whether learnNgram stored
     * them in lowercase. removeEldestEntry evicts the oldest insertion when a sixth key arrives,
     * and lowercaseContext reads the map to lowercase matching context words.
     */
    private final LinkedHashMap<String, Boolean> lowercasedWords =
            new LinkedHashMap<String, Boolean>() {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, Boolean> eldest) {
                    return size() > 5;
                }
            };

    /**
     * Every type name that reset passes to closeDictionary.
     */
    public static final String[] ALL_TYPES = {"main", "aosp_native_dict",
            "history"};

    /**
     * Type lists that select which dictionaries a lookup consults: DEFAULT_TYPES for ordinary
     * layouts, NATIVE_TYPES for the native layout (see getDictionaryTypes), and HISTORY_TYPES for
     * the cleanup scan in reload.
     */
    public static final String[] DEFAULT_TYPES = {"main", "history"};
    public static final String[] NATIVE_TYPES = {"aosp_native_dict", "history"};
    public static final String[] HISTORY_TYPES = {"history"};
    public static final String[] MAIN_TYPES = {"main", "aosp_native_dict"};

    /**
     * Package-private, so instances come from DictionaryManagerProvider or other code in this
     * package.
     */
    DictionaryManager() {
    }

    public Dictionary getMainDictionary() {
        return dictionaryGroup.mainDictionary;
    }

    /**
     * Returns -1 for an empty word; otherwise returns the highest frequency across the layout's
     * dictionaries, but never less than 0, so a word unknown everywhere yields 0.
     */
    private int getMaxFrequency(String word, String layoutName) {
        if (TextUtils.isEmpty(word)) {
            return -1;
        }
        final String[] dictionaryTypes = getDictionaryTypes(layoutName);
        // Example: with 120 in "main" and -1 in "history" the result is 120; with -1 in both it
        // stays 0.
        int freqMax = 0;
        for (String type : dictionaryTypes) {
            final Dictionary dictionary = dictionaryGroup.getDictionary(type);
            if (dictionary != null) {
                final int curFreq = dictionary.getFrequency(word);
                // Uses >= so an equal frequency still replaces the running maximum; a lower value
                // cannot lower the floor of 0.
                if (curFreq >= freqMax) {
                    freqMax = curFreq;
                }
            }
        }
        return freqMax;
    }

    public HistoryDictionary getUserHistoryDictionary() {
        return dictionaryGroup.getUserDictionary("history");
    }

    /**
     * Only the "history" name yields a dictionary. Any other name, or a SecurityException or
     * IllegalArgumentException from HistoryDictionaries.getInstance, gives null, which the
     * DictionaryGroup constructor then skips.
     */
    private static HistoryDictionary createHistoryDictionary(
            String dictName, Context context, Locale locale) {
        if (dictName.equals("history")) {
            try {
                return HistoryDictionaries.getInstance(context, locale);
            } catch ( SecurityException | IllegalArgumentException e) {
                Log.e(LOG_TAG, "Cannot create dictionary: " + dictName, e);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns the group itself only when its locale equals the given one; Locale.equals(null) is
     * false, so the initial group with a null locale never matches.
     */
    static DictionaryGroup getGroupForLocale(
            final DictionaryGroup dictionaryGroup, final Locale locale) {
        if (locale.equals(dictionaryGroup.locale))
            return dictionaryGroup;
        return null;
    }

    /**
     * Returns a trace named by dictionary type plus "_load" or "_lookup", which callers start and
     * stop. Example: a lookup in a "main" dictionary of any language other than "mlen" gives
     * "aosp_main_dict_lookup". Null means no tracing, for a null dictionary, a null or unknown
     * type, or an unsampled lookup.
     */
    public static AnalyticsParams getDictionaryTracker(final Dictionary dictionary, boolean loading) {
        if (dictionary == null) return null;

        final String dictionaryType = dictionary.mDictType;
        if (dictionaryType == null) return null;

        // Lookups are only traced when enabled; loading is always traced.
        if (!loading && !Experiments.isSampled()) return null;

        final String tag;
        switch (dictionaryType) {
            case "aosp_native_dict":
                tag = "aosp_native_dict";
                break;
            case "main":
                // A main dictionary with the "mlen" locale is the spell correction dictionary.
                final boolean isMedc = (dictionary.mLocale != null && "mlen".
                        equals(dictionary.mLocale.getLanguage()));
                tag = isMedc ? "aosp_spell_correct_dict" : "aosp_main_dict";
                break;
            case "history":
                tag = "aosp_user_history_dict";
                break;
            default:
                return null;
        }

        final String traceTag = tag + (loading ? "_load" : "_lookup");
        final AnalyticsParams perfTracker = AppServices.getPerfTracker().newTrace(traceTag);
        return perfTracker;
    }

    /**
     * Waits on whichever latch is current at call time; the boolean result of await is dropped, so
     * the caller cannot tell a timeout from a finished load.
     */
    public void awaitLoaded(long timeout, TimeUnit unit) throws InterruptedException {
        latch.await(timeout, unit);
    }

    /**
     * True when the current group is not marked loaded or has no main dictionary. reload calls it
     * right after setting loaded, so there only a missing main dictionary triggers the background
     * load.
     */
    public boolean needsLoading() {
        final DictionaryGroup group = dictionaryGroup;
        return !group.loaded || group.getDictionary("main") == null;
    }

    public boolean isCurrentLocale(Locale locale) {
        return locale != null && locale.equals(this.dictionaryGroup.locale);
    }

    public boolean isLoaded() {
        return dictionaryGroup.loaded;
    }

    /**
     * Exact negation of needsLoading, read from one snapshot of the group so both checks see the
     * same group.
     */
    public boolean isReady() {
        final DictionaryGroup group = dictionaryGroup;
        return group.loaded && group.getDictionary("main") != null;
    }

    /**
     * Only the exact name "AOSP_NATIVE_LAYOUT" selects the native dictionary; any other name,
     * including one in a different case, uses the main dictionary, and a null name throws.
     */
    public String[] getDictionaryTypes(String layoutName) {
        return layoutName.equals("AOSP_NATIVE_LAYOUT") ? NATIVE_TYPES : DEFAULT_TYPES;
    }

    /**
     * Called with isReady() after each swap in reload and after each background load, so one
     * reload may notify twice, the first time possibly with false.
     */
    public interface DictionaryLoadListener {
        public void onUpdateMainDictionaryAvailability(boolean ready);
    }

    /**
     * Opens all three dictionaries before taking the lock, then installs them only if the group is
     * still for this locale. The group is the one current when the task runs, and it may already
     * have been replaced by a later reload.
     */
    void loadDictionaries(
            final Context context,
            final Locale locale,
            final DictionaryLoadListener listener,
            final CountDownLatch latch) {
        final DictionaryGroup group = getGroupForLocale(dictionaryGroup, locale);
        // Returning here skips both the listener and latch.countDown, so a waiter on this latch
        // waits out its timeout.
        if (group == null) {
            Log.w(LOG_TAG, "Expected a dictionary group for " + locale + " but none found");
            return;
        }
        final Dictionary mainDictionary = DictionaryFactory.create(
                "main", context, locale);
        // Load the medc dictionary which has "mlen" locale.
        final Dictionary medcMainDictionary = DictionaryFactory.create(
                "main", context, new Locale("mlen"));

        final Dictionary nativeDictionary = DictionaryFactory.create(
                "aosp_native_dict", context, new Locale("aosp_native"));

        synchronized (lock) {
            if (locale.equals(group.locale)) {
                // setMainDictionary itself closes a different previous main dictionary.
                group.setMainDictionary(mainDictionary);
                // A group replaced meanwhile has passed its secondary and native dictionaries on to
                // the current group, which still uses them, so only the current group closes them.
                if (group == dictionaryGroup && group.secondaryDictionary != null
                        && group.secondaryDictionary != medcMainDictionary) {
                    group.secondaryDictionary.close();
                }
                group.setSecondaryDictionary(medcMainDictionary);
                if (group == dictionaryGroup && group.nativeDictionary != null
                        && group.nativeDictionary != nativeDictionary) {
                    group.nativeDictionary.close();
                }
                group.setNativeDictionary(nativeDictionary);
            } else {
                // Dictionary facilitator has been reset for another locale.
                mainDictionary.close();
            }
        }
        // isReady reads the current group, which may differ from the group just filled.
        if (listener != null) {
            listener.onUpdateMainDictionaryAvailability(isReady());
        }
        latch.countDown();
    }

    /**
     * The new latch is installed before scheduling, so awaitLoaded called after reload returns
     * waits for this load; the task receives that same latch object even if a later call replaces
     * the field.
     */
    private void loadDictionariesAsync(
            final Context context, final Locale locale, final DictionaryLoadListener listener) {
        final CountDownLatch latch = this.latch = new CountDownLatch(1);
        ExecutorUtils.getBackgroundExecutor("Keyboard").execute(() ->
                loadDictionariesTask(context, locale, listener, latch));
    }

    private void loadDictionariesTask(Context context, Locale locale, DictionaryLoadListener listener, CountDownLatch latch) {
        loadDictionaries(context, locale, listener, latch);
    }

    /**
     * Runs on the caller's thread. It decides what to keep from the current group, builds the
     * replacement, swaps it under the lock and reports readiness, then closes what the old group
     * holds that the new one does not.
     */
    public void reload(
            final Context context,
            final Locale locale,
            final boolean useHistoryDictionary,
            final boolean forceReloadMainDictionary,
            final DictionaryLoadListener listener) {
        final Map<Locale, ArrayList<String>> groupsToCleanUp = new HashMap<>();
        final Set<String> dictionaryTypesForHistory = new HashSet<>();
        // Without this flag the new group has no user dictionaries, and learnNgram and
        // addWordToHistory then return without storing anything.
        if (useHistoryDictionary) {
            dictionaryTypesForHistory.add("history");
        }


        // Collect the dictionaries of the current group that are closed once the new group
        // is in place.
        final ArrayList<String> groupContents = new ArrayList<>();
        // Only the requested locale gets an entry; the main dictionary of an old group of another
        // locale is closed after the swap.
        groupsToCleanUp.put(locale, groupContents);
        // Because hasDictionary("history") is false, this scan adds only "main", and only when the
        // current group has this locale and a main dictionary.
        final DictionaryGroup dictionaryGroupToCleanUp = getGroupForLocale(dictionaryGroup, locale);
        if (null != dictionaryGroupToCleanUp) {
            for (final String type : HISTORY_TYPES) {
                if (dictionaryGroupToCleanUp.hasDictionary(type)) groupContents.add(type);
            }
            if (dictionaryGroupToCleanUp.hasDictionary("main")) {
                groupContents.add("main");
            }
        }


        final Dictionary mainDict;
        final DictionaryGroup dictionaryGroup = getGroupForLocale(
                this.dictionaryGroup, locale);
        final ArrayList<String> dictionariesToCleanUp = groupsToCleanUp.get(locale);
        final boolean noExistingDictionary = (null == dictionaryGroup);

        // The existing main dictionary is kept, and not cleaned up, unless a reload is requested.
        if (!forceReloadMainDictionary && !noExistingDictionary && dictionaryGroup.hasDictionary("main")
                && !FeatureToggles.alwaysReloadMainDictionary()) {
            mainDict = dictionaryGroup.getDictionary("main");
            // Removing "main" from the cleanup list keeps the reused dictionary open in its new
            // group.
            dictionariesToCleanUp.remove("main");
        } else {
            // A null main dictionary makes needsLoading true after the swap, which starts the
            // background load.
            mainDict = null;
        }

        final Map<String, HistoryDictionary> existingHistoryDicts = new HashMap<>();
        for (String key : dictionaryTypesForHistory) {
            final HistoryDictionary dict;
            // With hasDictionary("history") returning false, this branch is taken for "history",
            // so the dictionary comes from HistoryDictionaries.getInstance rather than from the
            // old group.
            if (noExistingDictionary || !dictionaryGroup.hasDictionary(key)) {
                dict = createHistoryDictionary(key, context, locale);
            } else {
                // Reuse an existing history dictionary.
                dict = dictionaryGroup.getUserDictionary(key);
                dictionariesToCleanUp.remove(key);
            }
            existingHistoryDicts.put(key, dict);
        }

        final DictionaryGroup newDictionaryGroup = new DictionaryGroup(
                locale, mainDict, existingHistoryDicts);
        // The spell correction and native dictionaries pass over from the current group unchanged,
        // whatever its locale, so they are not in any cleanup list; loadDictionaries later
        // replaces them and closes the old ones.
        newDictionaryGroup.setSecondaryDictionary(
                this.dictionaryGroup.secondaryDictionary);
        newDictionaryGroup.setNativeDictionary(
                this.dictionaryGroup.nativeDictionary);

        final DictionaryGroup oldDictionaryGroup;
        synchronized (lock) {
            oldDictionaryGroup = this.dictionaryGroup;
            this.dictionaryGroup = newDictionaryGroup;
            // loaded is set before needsLoading runs, so the check depends only on whether a main
            // dictionary is present; scheduling inside the lock ties the load to the group just
            // installed.
            newDictionaryGroup.loaded = true;
            if (needsLoading()) {
                loadDictionariesAsync(
                        context,
                        locale,
                        listener);
            }
        }
        if (listener != null) {
            listener.onUpdateMainDictionaryAvailability(isReady());
        }

        // Close the dictionaries of the old group that were not carried over.
        for (Locale key : groupsToCleanUp.keySet()) {
            final DictionaryGroup groupToClean = getGroupForLocale(oldDictionaryGroup, key);
            for (final String type : groupsToCleanUp.get(key)) {
                groupToClean.closeDictionary(type);
            }
        }
        // A main dictionary of another locale cannot be reused, so it is closed here; for the same
        // locale it was either carried over or already closed through the cleanup list.
        if (!locale.equals(oldDictionaryGroup.locale)) {
            oldDictionaryGroup.closeDictionary("main");
        }
    }

    /**
     * Swaps in an empty group under the lock, then outside it closes the old group's main and user
     * dictionaries and its spell correction dictionary. Until the next reload, isLoaded is false
     * and lookups find no dictionaries.
     */
    public void reset() {
        final DictionaryGroup oldDictionaryGroup;
        synchronized (lock) {
            oldDictionaryGroup = dictionaryGroup;
            dictionaryGroup = new DictionaryGroup();
        }
        for (String dictType : ALL_TYPES) {
            oldDictionaryGroup.closeDictionary(dictType);
        }
        if (oldDictionaryGroup.secondaryDictionary != null) {
            oldDictionaryGroup.secondaryDictionary.close();
        }
    }

    public boolean hasMainDictionary() {
        return getMainDictionary() != null;
    }

    /** Removes word from the user dictionary of the given type (for example "history"). */
    public void removeWord(String dictType, String word) {
        // A group without a dictionary of that type, or a null word, makes this a no-op.
        final HistoryDictionary dictionary = dictionaryGroup.getUserDictionary(dictType);
        if (dictionary != null && word != null) {
            HistoryDictionaries.removeWord(dictionary, word);
        }
    }

    /** Saves what was learned in this input session. */
    public void onFinishInput() {
        final HistoryDictionary dictionary = getUserHistoryDictionary();
        if (dictionary != null) {
            dictionary.flush();
        }
    }

    /**
     * True as soon as any dictionary of the layout's types accepts the word; types the current
     * group lacks are skipped, and an empty or null word is never valid.
     */
    public boolean isValidWord(final String word, String layoutName) {
        if (TextUtils.isEmpty(word)) {
            return false;
        }
        String[] dictionaryTypes = getDictionaryTypes(layoutName);
        for (String type : dictionaryTypes) {
            final Dictionary dictionary = dictionaryGroup.getDictionary(type);
            if (dictionary != null && dictionary.isValidWord(word)) return true;
        }
        return false;
    }

    /**
     * Consults only the main dictionary. It returns null when that dictionary is absent or has no
     * property for the word, and MISSING when the stored frequency is 0 or below. Otherwise it
     * returns NON_ENGLISH or VALID_ENGLISH according to the isNonEnglish flag.
     */
    public WordValidity getWordValidity(String word) {
        final Dictionary dictionary = dictionaryGroup.getDictionary("main");
        if (dictionary == null) {
            return null;
        }
        WordProperty wordProperty = dictionary.getWordProperty(word, false);
        if (wordProperty == null) {
            return null;
        }
        if (wordProperty.getFrequency() > 0) {
            if (wordProperty.isNonEnglish) {
                return WordValidity.NON_ENGLISH;
            }
            return WordValidity.VALID_ENGLISH;
        }
        return WordValidity.MISSING;
    }

    /**
     * Adds word to the history dictionary after its context. The steps run in order: locale check,
     * frequency gate, choice of typed or lowercase form, lowercasing of the context, then the add.
     * The boolean passed to the add says whether freq was positive.
     */
    private void learnNgram(
            final DictionaryGroup dictionaryGroup, final NgramContext ngramContext, final String word,
            final boolean invalidateNgramContext,
            final int timeStampInSeconds, final boolean learnOnlyExistingWords,
            final String layoutName) {
        final HistoryDictionary userHistoryDictionary = dictionaryGroup.getUserDictionary(
                "history");
        if (userHistoryDictionary != null
                && !isCurrentLocale(userHistoryDictionary.mLocale)) {
            return; // Can't store history for an invalid locale.
        }
        final int freq = getMaxFrequency(word, layoutName);
        // getMaxFrequency returns 0 for a word no dictionary knows, so this check stops new words.
        if (freq == 0 && learnOnlyExistingWords) {
            return; // Don't know the frequency. Don't save new words.
        }

        if (userHistoryDictionary == null) {
            return;
        }

        // Get the locale to be used with this word.
        Locale locale = userHistoryDictionary.mLocale;
        final String lowerCaseWord = word.toLowerCase(locale);
        String forcedWord;

        // The word keeps its typed capitalization only where the lowercase form would be
        // unknown or clearly less frequent; otherwise it is stored in lowercase.
        if (invalidateNgramContext) {
            // Example at a sentence start: "Paris" is kept when it is valid but "paris" is not,
            // while "The" is stored as "the" when "the" is valid.
            forcedWord = lowerCaseWord;
            if (isValidWord(word, layoutName) && !isValidWord(forcedWord, layoutName)) {
                forcedWord = word;
            }
        } else {
            // Frequency of the lowercase form in the main dictionary alone, or -1 when the group
            // has no main dictionary.
            int maxFreqInMainDicts = dictionaryGroup.hasDictionary("main")
                    ? dictionaryGroup.getDictionary("main").getFrequency(lowerCaseWord) : -1;
            // Example: typed "Apple" with freq 100 is stored as "apple" when "apple" has 180,
            // since 100 < 180 and 180 >= 140; if "apple" has 130, "Apple" is kept.
            if (freq < maxFreqInMainDicts && maxFreqInMainDicts >= 140) {
                forcedWord = lowerCaseWord;
            } else {
                forcedWord = word;
            }
        }
        // The context is lowercased before this word is recorded, so only earlier decisions apply
        // to it.
        final NgramContext lowerNgramContext = lowercaseContext(ngramContext, locale);
        // True whenever the lowercase form is stored, including for a word typed in lowercase;
        // lowercaseContext later uses it when this word appears as context.
        final boolean wasAutoCapitalized = forcedWord.equals(lowerCaseWord);
        lowercasedWords.put(word, wasAutoCapitalized);

        HistoryDictionaries.addNgramEntry(userHistoryDictionary, lowerNgramContext, forcedWord,
                freq > 0, timeStampInSeconds);
    }

    /**
     * Learns each word of the sentence in the context of the words before it.
     */

    public void learnSentence(
            String sentence,
            final boolean invalidateNgramContext, final NgramContext ngramContext,
            final long timeStampInSeconds, final boolean learnOnlyExistingWords,
            final String layoutName) {
        // Splitting on single spaces leaves empty tokens for repeated spaces; they are skipped
        // without extending the context.
        String[] tokens = sentence.split(" ");
        NgramContext lastNgramContext = ngramContext;
        for (int i = 0; i < tokens.length; ++i) {
            if (TextUtils.isEmpty(tokens[i])) {
                continue;
            }
            NgramContext currentNgramContext = lastNgramContext;
            // Only the first token takes invalidateNgramContext; later tokens follow a word of the
            // same sentence.
            boolean invalidate = (i == 0 && invalidateNgramContext);
            learnNgram(dictionaryGroup, currentNgramContext, tokens[i], invalidate,
                    (int) timeStampInSeconds, learnOnlyExistingWords, layoutName);
            NgramWord ngramWord = new NgramContext.NgramWord(tokens[i]);
            // Each learned token is prepended, so the next token sees it as its nearest previous
            // word; the timestamp is narrowed to int when passed on.
            lastNgramContext = lastNgramContext.prepend(ngramWord);
        }
    }

    private void addWordsToHistory(String word) {
        // Every space-separated token, empty ones included, goes through addWordToHistory.
        String[] tokens = word.split(" ");
        for (String s : tokens) {
            addWordToHistory(dictionaryGroup, s);
        }
    }

    public void learnText(String text, int learningMode) {
        // Mode 1 adds words through HistoryDictionaries.addWord after a locale check; any other
        // mode calls learnWord on the "history" dictionary directly, without that check.
        if (learningMode == 1) {
            addWordsToHistory(text);
        } else {
            addWordsToDictionary("history", text);
        }
    }

    public void addWordsToDictionary(String dictType, String word) {
        // Does nothing when the group has no user dictionary of dictType; otherwise every
        // space-separated token, empty ones included, goes to learnWord.
        final HistoryDictionary userHistoryDictionary = dictionaryGroup
                .getUserDictionary(dictType);
        if (userHistoryDictionary != null) {
            String[] tokens = word.split(" ");
            for (String token : tokens) {
                userHistoryDictionary.learnWord(token);
            }
        }
    }

    /**
     * Lowercases every non-null previous word with the given locale and keeps each word's
     * beginning-of-sentence flag, while null entries and null words stay null. The result is built
     * with the single-argument NgramContext constructor from the words alone.
     */
    private static NgramContext lowercaseNgramContext(NgramContext ngramContext, Locale locale) {
        if (ngramContext == null) {
            return null;
        }
        NgramWord[] ngramWords = ngramContext.getPrevWords();
        NgramWord[] newWords = new NgramWord[ngramWords.length];
        for (int i = 0; i < ngramWords.length; ++i) {
            NgramWord nw = ngramWords[i];
            if (nw == null) {
                newWords[i] = null;
            } else {
                CharSequence cs = nw.word;
                String word = cs != null ? cs.toString().toLowerCase(locale) : null;
                newWords[i] = new NgramContext.NgramWord(word, nw.beginningOfSentence);
            }
        }
        return new NgramContext(newWords);
    }

    /**
     * Lowercases a context word only when lowercasedWords recorded that its typed form was stored
     * in lowercase, so history lookups match what learnNgram stored. Example: after "Apple" was
     * stored as "apple", a context word "Apple" becomes "apple"; a word kept capitalized, or one
     * no longer among the last five entries, is passed unchanged. Absent or null words are copied
     * through, and the order value is kept.
     */
    private NgramContext lowercaseContext(NgramContext ngramContext, Locale locale) {
        NgramWord[] inputWords = ngramContext.getPrevWords();
        int length = ngramContext.getWordCount();
        int booleanFlags = ngramContext.getOrder();
        NgramWord[] resultWords = new NgramWord[length];
        for (int i = 0; i < length; ++i) {
            NgramWord nw = inputWords[i];
            if (nw == null || !nw.isPresent()) {
                resultWords[i] = nw;
            } else {
                String word = nw.word.toString().toLowerCase(locale);
                Boolean wasAutoCapitalized = lowercasedWords.get(nw.word.toString());
                if (wasAutoCapitalized != null && wasAutoCapitalized) {
                    resultWords[i] = new NgramContext.NgramWord(word);
                } else {
                    resultWords[i] = nw;
                }
            }
        }
        return new NgramContext(booleanFlags, resultWords);
    }

    public void clearLowercasedWords() {
        // Afterwards lowercaseContext passes every context word unchanged until words are learned
        // again.
        lowercasedWords.clear();
    }

    /**
     * Closes the history dictionary but leaves it in the group, so later calls still find it.
     */
    public void closeUserHistoryDictionary() {
        final HistoryDictionary userHistoryDictionary = dictionaryGroup
                .getUserDictionary("history");
        if (userHistoryDictionary != null) {
            userHistoryDictionary.close();
        }
    }

    /**
     * Skips the word when there is no history dictionary or its locale is not the current group's
     * locale.
     */
    private void addWordToHistory(final DictionaryGroup dictionaryGroup, final String word) {
        final HistoryDictionary userHistoryDictionary = dictionaryGroup.getUserDictionary(
                "history");
        if (userHistoryDictionary != null
                && isCurrentLocale(userHistoryDictionary.mLocale)) {
            HistoryDictionaries.addWord(userHistoryDictionary, word);
        }
    }

    /**
     * The spell correction dictionary that loadDictionaries builds for the "mlen" locale, or null
     * before the first load.
     */
    public Dictionary getSecondaryDictionary() {
        return dictionaryGroup.secondaryDictionary;
    }

    /**
     * A group of dictionaries that work together for a single language.
     */
    public static class DictionaryGroup {
        /**
         * Null only for the empty group made by the no-argument constructor, which
         * getGroupForLocale never matches.
         */
        public final Locale locale;
        private Dictionary mainDictionary;
        private Dictionary secondaryDictionary;
        private Dictionary nativeDictionary;
        /**
         * reload sets this to true right after the swap, possibly before any main dictionary
         * exists; isReady also requires the main dictionary.
         */
        public boolean loaded = false;
        /**
         * Null values are never stored here: putUserDictionary filters them, and ConcurrentHashMap
         * rejects them anyway.
         */
        public final ConcurrentHashMap<String, HistoryDictionary> userDictionaries;

        public DictionaryGroup() {
            this(null /* locale */, null /* mainDictionary */, Collections.emptyMap());
        }

        public DictionaryGroup(final Locale locale, final Dictionary mainDict,
                               Map<String, HistoryDictionary> userDictionaries) {
            this.locale = locale;
            this.userDictionaries = new ConcurrentHashMap<>();
            setMainDictionary(mainDict);
            for (Map.Entry<String, HistoryDictionary> e : userDictionaries.entrySet()) {
                putUserDictionary(e.getKey(), e.getValue());
            }
        }

        private void putUserDictionary(String key, HistoryDictionary value) {
            if (value != null) userDictionaries.put(key, value);
        }

        public HistoryDictionary getUserDictionary(String key) {
            return userDictionaries.get(key);
        }

        /**
         * "main" is closed but stays in its field, while any other type is removed from the map
         * before it is closed; a type that is not present is a no-op.
         */
        public void closeDictionary(String key) {
            Dictionary dict;
            if ("main".equals(key)) {
                dict = mainDictionary;
            } else {
                dict = userDictionaries.remove(key);
            }
            if (dict != null) dict.close();
        }

        /**
         * Every name other than "main" and "aosp_native_dict" is looked up among the user
         * dictionaries, so an unknown name gives null.
         */
        public Dictionary getDictionary(final String dictName) {
            if ("main".equals(dictName)) {
                return mainDictionary;
            } else if ("aosp_native_dict".equals(dictName)) {
                return nativeDictionary;
            } else {
                return getUserDictionary(dictName);
            }
        }

        public boolean hasDictionary(final String dictName) {
            if ("main".equals(dictName)) {
                return mainDictionary != null;
            } else if ("history".equals(dictName)) {
                // History dictionaries are never reported as present, so a reload creates them anew.
                return false;
            } else {
                return userDictionaries.containsKey(dictName);
            }
        }

        /**
         * Unlike setMainDictionary, this does not close the previous dictionary; loadDictionaries
         * closes it itself.
         */
        public void setNativeDictionary(Dictionary dictionary) {
            nativeDictionary = dictionary;
        }

        /**
         * Closes the previous main dictionary unless the same object is set again; passing null
         * closes the old one and leaves none.
         */
        public void setMainDictionary(Dictionary mainDictionary) {
            final Dictionary oldDict = this.mainDictionary;
            this.mainDictionary = mainDictionary;
            if (null != oldDict && mainDictionary != oldDict) {
                oldDict.close();
            }
        }

        /**
         * Like setNativeDictionary, this leaves closing the previous dictionary to the caller.
         */
        public void setSecondaryDictionary(Dictionary medcDictionary) {
            this.secondaryDictionary = medcDictionary;
        }
    }

    /**
     * Result of getWordValidity, where null means that no decision could be made rather than
     * MISSING.
     */
    public enum WordValidity {
        VALID_ENGLISH, NON_ENGLISH, MISSING
    }

    /**
     * Queries each requested type in order against the current group and merges the results. When
     * enabled, the English collection receives every result, while the general collection drops
     * results flagged offensive that come from dictionaries other than history. History results
     * are flagged offensive and trusted unless the main dictionary rates them valid English, and
     * are still added to both collections.
     */
    public SuggestionResults getSuggestions(WordComposer proximityInfoHandle, NgramContext ngramContext, ProximityInfo proximityInfo, String[] dictTypes) {
        EnglishLanguageModel elm = EnglishLanguageModel.getInstance();
        // English prediction applies only while a word is being composed and the English model is
        // available, and never to the history dictionary.
        boolean isUsingEnglishPrediction = proximityInfoHandle.isComposingWord() &&
                elm.isAvailable();

        // Collection capacity is 18 by default, or 200 with English prediction and the
        // larger-limit experiment; each request separately asks for 200 whenever English
        // prediction is used, regardless of the experiment.
        int arraysize = 18;
        if (isUsingEnglishPrediction && ExperimentVariants.higherNextWordPrefixSearchLimit) {
            arraysize = 200;
        }

        // The native proximity handle is read once and passed to every request.
        long time = proximityInfo.getNativeProximityInfo();
        SuggestionCollection suggestionCollection;
        SuggestionCollection englishSuggestionCollection;
        // Only the English collection depends on the toggle; when the toggle is off it stays null,
        // and getEnglishSuggestions then returns null.
        if (FeatureToggles.isEnglishSuggestionsEnabled()) {
            suggestionCollection = new SuggestionCollection(arraysize, ngramContext.isFirstWordBeginningOfSentence(), false);
            englishSuggestionCollection = new SuggestionCollection(arraysize, ngramContext.isFirstWordBeginningOfSentence(), false);
        } else {
            suggestionCollection = new SuggestionCollection(arraysize, ngramContext.isFirstWordBeginningOfSentence(), false);
            englishSuggestionCollection = null;
        }

        for (final String dictType : dictTypes) {
            boolean isHistoryDictionary = "history".equals(dictType);
            Dictionary dictionaryToUse = dictionaryGroup.getDictionary(dictType);
            // Types the current group lacks are skipped without tracing.
            if (dictionaryToUse == null) continue;

            AnalyticsParams tracker = getDictionaryTracker(dictionaryToUse, false);
            if (tracker != null) {
                tracker.start();
            }

            NgramContext ngramContext2;
            // The context is lowercased only while composing: history uses the recorded
            // capitalization decisions, and other dictionaries get every word lowercased.
            if (proximityInfoHandle.isComposingWord()) {
                if (isHistoryDictionary) {
                    ngramContext2 = lowercaseContext(ngramContext, dictionaryToUse.mLocale);
                } else {
                    ngramContext2 = lowercaseNgramContext(ngramContext, dictionaryToUse.mLocale);
                }
            } else {
                ngramContext2 = ngramContext;
            }
            boolean isUsingEnglishPredictionForDictionary = isUsingEnglishPrediction && !isHistoryDictionary;

            SuggestionRequest suggestionRequest = new SuggestionRequest(proximityInfoHandle,
                    ngramContext2, time,
                    FeatureToggles.isEnglishSuggestionsEnabled(),
                    isUsingEnglishPredictionForDictionary ? 200 : 18);

            List<SuggestedWords.SuggestedWord> results;
            if (isUsingEnglishPredictionForDictionary) {
                results = elm.getNextWordSuggestions(dictionaryToUse, suggestionRequest);
            } else {
                results = dictionaryToUse.getSuggestions(suggestionRequest);
            }

            // The tracker is stopped before the null check, so a lookup that returns no results is
            // still timed.
            if (tracker != null) {
                tracker.stop();
            }
            if (results == null) {
                continue;
            }

            if (isHistoryDictionary) {
                for (SuggestedWords.SuggestedWord suggestedWord : results) {
                    String word = suggestedWord.wordFromDictionary;
                    if (TextUtils.isEmpty(word)) {
                        continue;
                    }

                    // History words that are not valid English words in the main dictionary
                    // are flagged before they are added.
                    if (getWordValidity(word) != WordValidity.VALID_ENGLISH) {
                        suggestedWord.markOffensive();
                        suggestedWord.markTrusted();
                    }
                    suggestionCollection.add(suggestedWord);
                    if (englishSuggestionCollection != null) {
                        englishSuggestionCollection.add(suggestedWord);
                    }
                }
            } else {
                for (SuggestedWords.SuggestedWord suggestedWord : results) {
                    if (englishSuggestionCollection != null) {
                        englishSuggestionCollection.add(suggestedWord);
                    }
                    // Offensive results still reach the English collection; only the general one
                    // skips them.
                    if (suggestedWord.hasOffensiveFlag()) {
                        continue;
                    }
                    suggestionCollection.add(suggestedWord);
                }
            }
        }

        return new SuggestionResults(suggestionCollection, englishSuggestionCollection);
    }

    /**
     * Value holder for the two collections; equality and hash use both, and a null English
     * collection equals only another null.
     */
    public static final class SuggestionResults {
        private final SuggestionCollection suggestions;
        private final SuggestionCollection englishSuggestions;

        public SuggestionResults(SuggestionCollection suggestions, SuggestionCollection englishSuggestions) {
            this.suggestions = suggestions;
            this.englishSuggestions = englishSuggestions;
        }

        public SuggestionCollection getEnglishSuggestions() {
            return englishSuggestions;
        }

        public SuggestionCollection getSuggestions() {
            return suggestions;
        }

        private boolean isEqualTo(Object obj) {
            if (!(obj instanceof SuggestionResults)) {
                return false;
            }
            SuggestionResults other = (SuggestionResults) obj;
            return Objects.equals(this.suggestions, other.suggestions) &&
                    Objects.equals(this.englishSuggestions, other.englishSuggestions);
        }

        private Object[] toValues() {
            return new Object[]{this.suggestions, this.englishSuggestions};
        }

        @Override
        public final boolean equals(Object obj) {
            return isEqualTo(obj);
        }

        @Override
        public final int hashCode() {
            return Objects.hash(suggestions, englishSuggestions);
        }

        @Override
        public final String toString() {
            return "SuggestionResults" + Arrays.toString(toValues());
        }
    }
}
