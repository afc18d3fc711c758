/*
 * A ThemeDefinition that adds one non-null visual effect style, passing the other seven arguments
 * to the superclass. A null id, name, oldIds or effect throws, but only after the super call has
 * run.
 */
package app.theme2;

import kotlin.jvm.internal.Intrinsics;

import app.effects.EffectStyle;

import java.util.List;

public class SolidTheme extends ThemeDefinition {
    private final EffectStyle visualEffect;

    public SolidTheme(String id, String name, boolean isDark, int vectorRes, int previewRes, List<String> oldIds, int i, EffectStyle visualEffect2) {
        super(id, name, isDark, vectorRes, previewRes, oldIds, i);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(oldIds, "oldIds");
        Intrinsics.checkNotNullParameter(visualEffect2, "visualEffect");
        this.visualEffect = visualEffect2;
    }

    public final EffectStyle getVisualEffect() {
        return this.visualEffect;
    }
}
