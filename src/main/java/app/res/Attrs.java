/*
 * Holds two independent sets of ids. The numeric fields sit under type byte 0x01, and each name
 * gives its value in hexadecimal. The final constants are named for what they refer to, and each
 * is copied from an R.anim entry when the class initializes.
 */
package app.res;

public final class Attrs {
    /**
     * 2130771999 is 0x7F01001F, which is 0x7F000000 plus 0x010000 plus 31, the entry index held in
     * the low 16 bits.
     */
    public static int attr7f01001f = 2130771999;
    public static int attr7f010020 = 2130772000;
    public static int attr7f010038 = 2130772024;
    public static int attr7f010039 = 2130772025;
    public static int attr7f01003c = 2130772028;
    public static int attr7f01003d = 2130772029;
    public static int attr7f010040 = 2130772032;

    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int candidateHighlight = R.anim.candidateHighlight;
    /**
     * Each constant from here down reads R.anim, so each holds an animation id.
     */
    public static final int closeEnterAnim = R.anim.closeEnterAnim;
    public static final int closeExitAnim = R.anim.closeExitAnim;
    public static final int close_enter = R.anim.close_enter;
    public static final int close_exit = R.anim.close_exit;
    public static final int finishEnter = R.anim.finishEnter;
    public static final int finishExit = R.anim.finishExit;
    public static final int finish_enter_anim = R.anim.finish_enter_anim;
    public static final int finish_exit_anim = R.anim.finish_exit_anim;
    public static final int openEnter = R.anim.openEnter;
    public static final int openEnterAnim = R.anim.openEnterAnim;
    public static final int openExit = R.anim.openExit;
    public static final int openExitAnim = R.anim.openExitAnim;
    public static final int open_enter = R.anim.open_enter;
    public static final int open_exit = R.anim.open_exit;
    public static final int pendingAnimation = R.anim.pendingAnimation;
}
