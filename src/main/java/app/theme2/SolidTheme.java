package app.theme2;

import Vc.Intrinsics;

import app.effects.EffectStyle;

import java.util.List;

public class SolidTheme extends ThemeDefinition {
    private final EffectStyle visualEffect;

    /**
     * All base fields, including i, go to ThemeDefinition; only the effect style is held in this
     * class.
     */
    public SolidTheme(String id, String name, boolean isDark, int vectorRes, int previewRes, List<String> oldIds, int i, EffectStyle visualEffect2) {
        super(id, name, isDark, vectorRes, previewRes, oldIds, i);
        Intrinsics.f(id, "id");
        Intrinsics.f(name, "name");
        Intrinsics.f(oldIds, "oldIds");
        Intrinsics.f(visualEffect2, "visualEffect");
        this.visualEffect = visualEffect2;
    }

    public final EffectStyle getVisualEffect() {
        return this.visualEffect;
    }
}
