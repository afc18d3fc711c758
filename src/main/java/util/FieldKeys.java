package util;

import android.view.inputmethod.EditorInfo;

/** A key naming a text field: its app, field id and input type. */
public final class FieldKeys {
    public final String packageName;
    public final int fieldId;
    public final int inputType;

    private FieldKeys(String packageName, int fieldId, int inputType) {
        this.packageName = packageName;
        this.fieldId = fieldId;
        this.inputType = inputType;
    }

    public static FieldKeys fromEditorInfo(EditorInfo editorInfo) {
        if (editorInfo == null) {
            return new FieldKeys(null, 0, 0);
        }
        return new FieldKeys(editorInfo.packageName, editorInfo.fieldId, editorInfo.inputType);
    }

    public static String toKey(FieldKeys field) {
        return field.packageName + "/" + field.fieldId + "/" + field.inputType;
    }
}
