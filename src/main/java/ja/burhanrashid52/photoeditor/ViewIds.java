/*
 * View ids that PhotoEditor passes to findViewById to reach a sticker's text field, image content
 * and border frame, and its delete, flip, rotate and scale buttons. The first eight fields are not
 * final, so reassigning one changes every later lookup; the three final constants are read from R.
 */
package ja.burhanrashid52.photoeditor;

import app.res.R;

public final class ViewIds {
    public static int rootId = 2131427740;
    public static int textEditorId = 2131427814;
    public static int borderFrameId = 2131427979;
    public static int deleteButtonId = 2131428086;
    public static int flipButtonId = 2131428087;
    public static int imageContentId = 2131428088;
    public static int scaleButtonId = 2131428089;
    public static int rotateButtonId = 2131428090;

    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int promptButtonText = R.id.promptButtonText;
    public static final int starAndMessageImage = R.id.starAndMessageImage;
    public static final int starOnlyImage = R.id.starOnlyImage;
}
