/*
 * Defines the calls a keyboard view receives to show and update key previews and to create, show
 * and dismiss more-keys panels, plus a shared implementation that does nothing.
 */
package keyboard.preview;

import pointer.Pointer;

import keyboard.key.style.Key;

public interface KeyDrawingProxy {
    /**
     * A shared instance of the empty implementation, in which every call is ignored.
     */
    public static final KeyDrawingProxy NONE = new EmptyKeyDrawingProxy();

    void showPreview(Pointer pointer);

    void updatePreview(Pointer pointer, boolean updateText);

    com.ixtebex.keyboard.layout.morekey.MoreKeysPanel createMoreKeys(Key key,
            Pointer pointer);

    int getViewWidth();

    void showMoreKeys(Key key, boolean delayedShow);

    void dismissMoreKeys(Key key, boolean left);

    void dismiss();

    class EmptyKeyDrawingProxy implements KeyDrawingProxy {

        @Override
        public void showPreview(Pointer pointer) { }

        @Override
        public void updatePreview(Pointer pointer, boolean animateNext) { }

        @Override
        public com.ixtebex.keyboard.layout.morekey.MoreKeysPanel createMoreKeys(Key key, Pointer pointer) {
            // Returns null, so a caller that uses NONE never gets a more-keys panel back.
            return null;
        }

        @Override
        public int getViewWidth() {
            // Reports a view width of zero.
            return 0;
        }

        @Override
        public void showMoreKeys(Key key, boolean animateNext) { }

        @Override
        public void dismissMoreKeys(Key key, boolean animateKey) { }

        @Override
        public void dismiss() { }
    }
}
