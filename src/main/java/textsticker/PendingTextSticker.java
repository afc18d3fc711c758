package textsticker;

/**
 * A text sticker asked for outside the keyboard (for example from the text editor screen), held
 * until the keyboard opens again and takes it to show it.
 */
public final class PendingTextSticker {
    public static final PendingTextSticker INSTANCE = new PendingTextSticker();

    private String text;

    private PendingTextSticker() {
    }

    public synchronized void set(String text) {
        this.text = text;
    }

    /** The pending text, once: it is cleared as it is taken. Null when nothing is pending. */
    public synchronized String take() {
        final String pending = text;
        text = null;
        return pending;
    }
}
