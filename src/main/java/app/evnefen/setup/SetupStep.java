/*
 * Lists three ordered setup steps, each carrying a step number from 1 to 3 that matches its
 * declaration order.
 */
package app.evnefen.setup;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SetupStep {
    ENABLE(1),
    CHOOSE(2),
    CUSTOMIZE(3);

    /**
     * Built once at class load, so getEntries returns one shared list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int stepInt;

    public static EnumEntries<SetupStep> getEntries() {
        return $ENTRIES;
    }

    SetupStep(int stepInt) {
        this.stepInt = stepInt;
    }

    public final int getStepInt() {
        return this.stepInt;
    }
}
