/*
 * An empty final class: it has no members and cannot be subclassed.
 */
package ja.burhanrashid52.photoeditor;

public final class PhotoEditorConstants {
}
