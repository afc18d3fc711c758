/*
 * Contract that DialogManager relies on: show() reports whether the dialog appeared, and close()
 * hides it.
 */
package app.dialog;

public interface ShowableDialog {
    void close();

    boolean show();
}
