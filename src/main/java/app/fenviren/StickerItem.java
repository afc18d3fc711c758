package app.fenviren;

public interface StickerItem {

    boolean isEnabled();

    void setDescription(String description);

    void reset();

    String getDescription();

    /** True once the user has closed this prompt; it then stays hidden until reset. */
    boolean isDismissed();

    /** Called each time the prompt is put on screen, with the keyboard session it shows in. */
    void onShown(String sessionId);
}
