package emoji.popup;

import static org.junit.Assert.assertEquals;

import emoji.EmojiData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 24 (skin tones): a tone picked for one emoji is shown for every emoji with tones; other variants stay per emoji. */
@RunWith(RobolectricTestRunner.class)
public class EmojiRepositoryTest {
    private final EmojiRepository repository = EmojiRepository.INSTANCE;

    @Before
    public void setUp() {
        repository.load(RuntimeEnvironment.getApplication());
        // Clearing the tone preferences keeps a tone picked by an earlier test from leaking in.
        RuntimeEnvironment.getApplication().getSharedPreferences("emoji_skin_tone", 0).edit().clear().commit();
    }

    private String shown(String head) {
        // A PEOPLE emoji built from its hex head; what is shown may carry the saved tone after a
        // comma.
        return repository.getDisplayedEmoji(EmojiData.Factory.fromHex(head, EmojiData.Category.PEOPLE, false));
    }

    @Test
    public void pickedToneBecomesEveryEmojisTone() {
        // A choice for an emoji the palette does not have is ignored.
        repository.saveUserChoice("abcdef", "abcdef,1f3fd");
        // "abcdef" is not in the palette, so no global tone is set and "270b" is shown as it is.
        assertEquals(null, repository.getGlobalSkinTone());
        assertEquals("270b", shown("270b"));
        repository.saveUserChoice("1f44d", "1f44d,1f3fd");
        // A toned choice for one emoji sets the global tone; other toned emojis then show the same
        // modifier, e.g. "270b,1f3fd".
        assertEquals(EmojiRepository.EmojiItem.MEDIUM, repository.getGlobalSkinTone());
        assertEquals("1f44d,1f3fd", shown("1f44d"));
        assertEquals("270b,1f3fd", shown("270b"));
        // The plain yellow one is the golden tone.
        repository.saveUserChoice("270b", "270b");
        assertEquals(EmojiRepository.EmojiItem.GOLDEN, repository.getGlobalSkinTone());
        // Going back to the bare form drops the tone from every emoji.
        assertEquals("1f44d", shown("1f44d"));
    }
}
