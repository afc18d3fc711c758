package app.fenviren;

public interface StickerItem {

    boolean isEnabled();

    void setDescription(String description);

    void reset();

    String getDescription();
}
