package category;

/**
 * One tab of the GIF panel: a trending tab, a keyword tab from the tag list, or the tab for the
 * user's search query. The label is also the keyword searched for.
 */
public final class GifCategory {

    public enum Kind {
        TRENDING,
        NORMAL,
        SEARCH
    }

    private final String label;
    private final Kind kind;

    /**
     * The class has no equals, so two tabs with the same label and kind are still different
     * objects.
     */
    public GifCategory(String label, Kind kind) {
        this.label = label;
        this.kind = kind;
    }

    public String getLabel() {
        return label;
    }

    public Kind getKind() {
        return kind;
    }
}
