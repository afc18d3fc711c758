/*
 * Lays out the unified menu's feature icons as one row. FeatureIcons builds an outer start-aligned
 * row. Inside it sits an evenly spaced inner row that fills the spare width and holds the icons
 * from unifiedMenuState.getIcons(). When getLastIcon() is non-null, a spacer, a centered box
 * holding that icon and a trailing spacer sized by getKeySizeAdjustedPadding follow. Each icon
 * goes through IconFromState, which hides it or picks the concrete icon composable from the icon
 * kind, the menu-open flag and the per-icon states in TopViewIconsState. Both composables fold
 * per-argument change bits into a dirty mask, skip when nothing changed, and on each exit path
 * register a lambda that calls them again through the recompose helpers.
 */
package featurerow;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.ixtebex.topview.TopView;
import com.ixtebex.topview.TopViewIconsState;
import com.ixtebex.topview.TopViewState;
import com.ixtebex.topview.TopViewViewModel;
import com.ixtebex.topview.unifiedmenu.UnifiedMenuState;

import app.extensions.ComposeExtensionsKt;

import app.menu.DynamicIconType;
import app.menu.IconState;

import app.topview.icons.ClipboardIconKt;
import app.topview.icons.CustomFontIconKt;
import app.topview.icons.FeaturesMenuIconKt;
import app.topview.icons.MicIconKt;
import icons.PromotedItemIconKt;
import app.topview.icons.QuickMessageKt;
import app.topview.icons.SettingsIconKt;
import app.topview.icons.StickerIconKt;
import app.topview.icons.TranslationIconKt;
import app.topview.icons.WritingAssistantIconKt;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.res.Dimens;

/* compiled from: FeatureIcons.kt */
public final class FeatureIconsKt {
    /**
     * Emits the icon row. changed holds three bits per argument, from bit 1 upward in parameter
     * order: state at 2/4, vm at 16/32 with 64 choosing identity comparison, modifier at 128/256,
     * and so on. defaults marks arguments the caller left out, and only bit 4 (modifier) changes
     * behavior, by substituting Modifier.Companion.
     */
    public static final void FeatureIcons(final TopViewIconsState state, final TopViewViewModel vm, Modifier modifier, final UnifiedMenuState unifiedMenuState, final boolean ocrLoading, final boolean showFeaturesMenu, Composer composer, final int changed, final int defaults) {
        int dirty;
        Modifier currentModifier;
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(vm, "vm");
        Intrinsics.checkNotNullParameter(unifiedMenuState, "unifiedMenuState");
        Composer restartComposer = composer.startRestartGroup(670322878);
        // Each slot is taken as given when its default bit is set or the caller already filled it.
        // Otherwise the composer compares the argument with the previous call and writes the
        // higher bit (changed) or the lower one (unchanged). Example: changed=0 and an unchanged
        // state give dirty=2.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (restartComposer.changedInstance(state) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= ((changed & 64) == 0 ? restartComposer.changed(vm) : restartComposer.changedInstance(vm)) ? 32 : 16;
        }
        // Kept in a local so that Modifier.Companion is substituted only after the skip test, when
        // the body really runs.
        int modifierDefault = defaults & 4;
        if (modifierDefault != 0) {
            dirty |= 384;
            currentModifier = modifier;
        } else if ((changed & 384) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.changed(currentModifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= restartComposer.changedInstance(unifiedMenuState) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= restartComposer.changed(ocrLoading) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= restartComposer.changed(showFeaturesMenu) ? 131072 : 65536;
        }
        // 74899 picks bit 0 plus the lower "unchanged" bit of each of the six slots. Equality with
        // 74898 means no forced run and every argument unchanged or defaulted, so the previous
        // output is reused. One changed argument, e.g. ocrLoading writing 16384 instead of 8192,
        // clears its masked bit and the body runs.
        if ((dirty & 74899) != 74898 || !restartComposer.getSkipping()) {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(670322878, dirty, -1, "com.ixtebex.topview.unifiedmenu.featurerow.FeatureIcons (FeatureIcons.kt:34)");
            }
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Vertical verticalAlignment = alignment.getCenterVertically();
            Arrangement arrangement = Arrangement.INSTANCE;
            // Outer row with start arrangement and children centered vertically. The node setup
            // below (create on insertion, reuse otherwise, then set policy, locals, key hash and
            // modifier) is paired with the endNode at the end of the body.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), verticalAlignment, restartComposer, 48);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, currentModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0<ComposeUiNode> factory = node.getConstructor();
            // A node can only be emitted when the composer has an applier; without one,
            // invalidApplier is called before any node work.
            if (!Objects.nonNull(restartComposer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = restartComposer;
            ComposeJava.setNode(updater, rowMeasurePolicy, node.getSetMeasurePolicy());
            ComposeJava.setNode(updater, localMap, node.getSetResolvedCompositionLocals());
            Function2 setKeyHash = node.getSetCompositeKeyHash();
            // The key hash is pushed to the node only on insertion or when it differs from the
            // remembered value, so a recomposition with the same hash leaves the node alone.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                updater.updateRememberedValue(Integer.valueOf(compositeKeyHash));
                updater.apply(Integer.valueOf(compositeKeyHash), setKeyHash);
            }
            ComposeJava.setNode(updater, materializedModifier, node.getSetModifier());
            // The inner row takes all width the trailing section leaves (weight 1, fill) and
            // spreads its icons evenly, so the last icon keeps a fixed place at the end of the
            // row.
            Modifier weightModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
            MeasurePolicy innerRowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getSpaceEvenly(), alignment.getCenterVertically(), restartComposer, 54);
            int innerCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap innerLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier innerMaterializedModifier = ComposedModifierKt.materializeModifier(restartComposer, weightModifier);
            Function0<ComposeUiNode> innerFactory = node.getConstructor();
            if (!Objects.nonNull(restartComposer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(innerFactory);
            } else {
                restartComposer.useNode();
            }
            Composer innerUpdater = restartComposer;
            ComposeJava.setNode(innerUpdater, innerRowMeasurePolicy, node.getSetMeasurePolicy());
            ComposeJava.setNode(innerUpdater, innerLocalMap, node.getSetResolvedCompositionLocals());
            Function2 innerSetKeyHash = node.getSetCompositeKeyHash();
            if (innerUpdater.getInserting() || !Intrinsics.areEqual(innerUpdater.rememberedValue(), Integer.valueOf(innerCompositeKeyHash))) {
                innerUpdater.updateRememberedValue(Integer.valueOf(innerCompositeKeyHash));
                innerUpdater.apply(Integer.valueOf(innerCompositeKeyHash), innerSetKeyHash);
            }
            ComposeJava.setNode(innerUpdater, innerMaterializedModifier, node.getSetModifier());
            // The loop has its own replace group because the number of icons can differ between
            // compositions. Icons are matched to earlier slots by their position in the list.
            restartComposer.startReplaceGroup(616534455);
            for (UnifiedMenuState.UnifiedMenuIcon icon : unifiedMenuState.getIcons()) {
                // 0x7e07e keeps bits 1-6 (state and vm) and bits 13-18 (ocrLoading and
                // showFeaturesMenu), which sit in the same slots in IconFromState. The icon and
                // menuOpen slots are left zero, so IconFromState compares those itself.
                IconFromState(state, vm, icon, unifiedMenuState.isInsideUnifiedMenu(), ocrLoading, showFeaturesMenu, restartComposer, dirty & 0x7e07e);
            }
            restartComposer.endReplaceGroup();
            // Closes the inner row, so the trailing section below is added to the outer row.
            restartComposer.endNode();
            // The replace group lets the spacer, box and spacer section appear or vanish as
            // getLastIcon() switches between null and non-null.
            restartComposer.startReplaceGroup(-1824762561);
            if (unifiedMenuState.getLastIcon() != null) {
                Modifier.Companion companion = Modifier.Companion;
                // Gap between the evenly spaced icons and the last icon, taken from the
                // feature_icon_spacing dimension.
                SpacerKt.Spacer(ComposeJava.width(companion, PrimitiveResources_androidKt.dimensionResource(Dimens.feature_icon_spacing, restartComposer, 0)), restartComposer, 0);
                // Centered box for the last icon, built with the same create-or-reuse node steps
                // as the two rows.
                MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                int boxCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
                CompositionLocalMap boxLocalMap = restartComposer.getCurrentCompositionLocalMap();
                Modifier boxMaterializedModifier = ComposedModifierKt.materializeModifier(restartComposer, companion);
                ComposeUiNode.Companion boxNode = ComposeUiNode.Companion;
                Function0<ComposeUiNode> boxFactory = boxNode.getConstructor();
                if (!Objects.nonNull(restartComposer.getApplier())) {
                    ComposablesKt.invalidApplier();
                }
                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(boxFactory);
                } else {
                    restartComposer.useNode();
                }
                Composer boxUpdater = restartComposer;
                ComposeJava.setNode(boxUpdater, boxMeasurePolicy, boxNode.getSetMeasurePolicy());
                ComposeJava.setNode(boxUpdater, boxLocalMap, boxNode.getSetResolvedCompositionLocals());
                Function2 boxSetKeyHash = boxNode.getSetCompositeKeyHash();
                if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), Integer.valueOf(boxCompositeKeyHash))) {
                    boxUpdater.updateRememberedValue(Integer.valueOf(boxCompositeKeyHash));
                    boxUpdater.apply(Integer.valueOf(boxCompositeKeyHash), boxSetKeyHash);
                }
                ComposeJava.setNode(boxUpdater, boxMaterializedModifier, boxNode.getSetModifier());
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                // The last icon gets the same flag masking as the loop above.
                // isInsideUnifiedMenu() becomes IconFromState's menuOpen argument.
                IconFromState(state, vm, unifiedMenuState.getLastIcon(), unifiedMenuState.isInsideUnifiedMenu(), ocrLoading, showFeaturesMenu, restartComposer, dirty & 0x7e07e);
                restartComposer.endNode();
                // Trailing gap after the last icon, sized from the key size with compact set to
                // false.
                SpacerKt.Spacer(ComposeJava.width(companion, getKeySizeAdjustedPadding(state.keySize, false, restartComposer, 48)), restartComposer, 0);
            }
            restartComposer.endReplaceGroup();
            // Closes the outer row after the optional trailing section.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed and the composer allows skipping, so the group's previous content is
            // kept.
            restartComposer.skipToGroupEnd();
        }
        // When the composer hands back a scope, the lambda lets it restart this call on its own,
        // with the same arguments and the modifier that was actually used.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            final Modifier scopeModifier = currentModifier;
            scope.updateScope(new Function2() {
                @Override
                public final Object invoke(Object scopeComposer, Object flags) {
                    return FeatureIconsKt.recomposeFeatureIcons(state, vm, scopeModifier, unifiedMenuState, ocrLoading, showFeaturesMenu, changed, defaults, (Composer) scopeComposer, ((Integer) flags).intValue());
                }
            });
        }
    }

    /**
     * Restart entry point. It ORs bit 0 into the original flags; the skip test requires bit 0 to
     * be clear, so the body runs again.
     */
    private static final Unit recomposeFeatureIcons(TopViewIconsState state, TopViewViewModel vm, Modifier modifier, UnifiedMenuState unifiedMenuState, boolean ocrLoading, boolean showFeaturesMenu, int changed, int defaults, Composer composer, int force) {
        FeatureIcons(state, vm, modifier, unifiedMenuState, ocrLoading, showFeaturesMenu, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Draws one icon slot, or nothing. It has no defaults mask, so every argument goes through the
     * change check. Its three exits (hidden, unsupported translation, normal) each close the
     * restart group and register their own restart lambda.
     */
    public static final void IconFromState(final TopViewIconsState state, final TopViewViewModel vm, final UnifiedMenuState.UnifiedMenuIcon icon, final boolean menuOpen, final boolean ocrLoading, final boolean showFeaturesMenu, Composer composer, final int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(vm, "vm");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Composer restartComposer = composer.startRestartGroup(1392582948);
        if ((changed & 6) == 0) {
            dirty = changed | (restartComposer.changedInstance(state) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= ((changed & 64) == 0 ? restartComposer.changed(vm) : restartComposer.changedInstance(vm)) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            // icon is compared with equals, since FeatureIcons always leaves this slot empty.
            dirty |= restartComposer.changed(icon) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= restartComposer.changed(menuOpen) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= restartComposer.changed(ocrLoading) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= restartComposer.changed(showFeaturesMenu) ? 131072 : 65536;
        }
        // Same skip test as FeatureIcons: 74899 covers bit 0 and the unchanged bit of all six
        // slots.
        if ((dirty & 74899) == 74898 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1392582948, dirty, -1, "com.ixtebex.topview.unifiedmenu.featurerow.IconFromState (FeatureIcons.kt:88)");
            }
            // With both flags set, every icon but the mic is left out
            if (!showFeaturesMenu || !ocrLoading || icon == UnifiedMenuState.UnifiedMenuIcon.MIC) {
                // An unsupported translation icon gives an empty slot. This check runs before the
                // switch, so the writing assistant option that TRANSLATION can show instead is
                // dropped too.
                if (icon != UnifiedMenuState.UnifiedMenuIcon.TRANSLATION || state.translationIconState.getIconState() != IconState.UNSUPPORTED) {
                    // Each branch wraps its icon in a replace group with its own key. When the
                    // chosen icon changes, the old icon's composition state is discarded rather
                    // than reused by the new one.
                    switch (icon) {
                        case STICKER:
                            restartComposer.startReplaceGroup(-1865899734);
                            // dirty & 0x70 passes vm's slot (bits 4-6) through unchanged, since vm
                            // is also the second argument here.
                            StickerIconKt.StickerIcon(state.stickerIconState.getIconState(), vm, restartComposer, dirty & 0x70);
                            restartComposer.endReplaceGroup();
                            break;
                        case CLIPBOARD:
                            restartComposer.startReplaceGroup(-1865896982);
                            // dirty >> 3 & 0xe moves vm's slot from bits 4-6 down to bits 1-3,
                            // because vm is the first argument of this icon.
                            ClipboardIconKt.ClipboardIcon(vm, restartComposer, dirty >> 3 & 0xe);
                            restartComposer.endReplaceGroup();
                            break;
                        case CUSTOM_FONT:
                            restartComposer.startReplaceGroup(-1865895120);
                            CustomFontIconKt.CustomFontIcon(state.customFontIconState.getIconState(), vm, restartComposer, dirty & 0x70);
                            restartComposer.endReplaceGroup();
                            break;
                        case TRANSLATION:
                            restartComposer.startReplaceGroup(-1865891921);
                            // The writing assistant icon takes the translation slot when
                            // showAiOptionInsteadOfTranslationIcon is set, and it uses its own
                            // icon state.
                            if (state.writingAssistantIconState.showAiOptionInsteadOfTranslationIcon) {
                                restartComposer.startReplaceGroup(-2008005695);
                                WritingAssistantIconKt.WritingAssistantIcon(state.writingAssistantIconState.getIconState(), vm, restartComposer, dirty & 0x70);
                                restartComposer.endReplaceGroup();
                            } else {
                                restartComposer.startReplaceGroup(-2007928629);
                                TranslationIconKt.TranslationIcon(state.translationIconState.getIconState(), vm, restartComposer, dirty & 0x70);
                                restartComposer.endReplaceGroup();
                            }
                            restartComposer.endReplaceGroup();
                            break;
                        case DYNAMIC_RIGHT_ICON:
                            restartComposer.startReplaceGroup(-2007805218);
                            // With the menu closed, the dynamic slot follows
                            // state.dynamicIconState.iconType. With it open, it shows either the features
                            // menu or settings, depending on showFeaturesMenu.
                            if (!menuOpen) {
                                restartComposer.startReplaceGroup(-2007778961);
                                DynamicIconType dynamicIconType = state.dynamicIconState.iconType;
                                switch (dynamicIconType) {
                                    case SETTINGS:
                                        restartComposer.startReplaceGroup(-1865880215);
                                        SettingsIconKt.SettingsIcon(vm, restartComposer, dirty >> 3 & 0xe);
                                        restartComposer.endReplaceGroup();
                                        break;
                                    case QUICK_MESSAGE:
                                        restartComposer.startReplaceGroup(-1865878370);
                                        // dirty << 3 & 0x380 moves vm's slot from bits 4-6 up to
                                        // bits 7-9, matching vm as the third argument. The first
                                        // two arguments get no flags.
                                        QuickMessageKt.QuickMessage(state.quickMessageState, state.dynamicIconState.getIconState(), vm, restartComposer, dirty << 3 & 0x380);
                                        restartComposer.endReplaceGroup();
                                        break;
                                    case PROMOTED_ITEM:
                                        restartComposer.startReplaceGroup(-1865873927);
                                        // vm is first here too, so its slot moves to bits 1-3;
                                        // null is passed as the third argument.
                                        PromotedItemIconKt.PromotedItemIcon(vm, state.promotedItemState, null, restartComposer, dirty >> 3 & 0xe, 4);
                                        restartComposer.endReplaceGroup();
                                        break;
                                    case FEATURES_MENU:
                                        restartComposer.startReplaceGroup(-1865870643);
                                        FeaturesMenuIconKt.FeaturesMenuIcon(vm, restartComposer, dirty >> 3 & 0xe);
                                        restartComposer.endReplaceGroup();
                                        break;
                                    // Reached only by a DynamicIconType value other than the four
                                    // listed. It opens and closes an empty group, then throws.
                                    default:
                                        restartComposer.startReplaceGroup(-1865882200);
                                        restartComposer.endReplaceGroup();
                                        throw new NoWhenBranchMatchedException();
                                }
                                restartComposer.endReplaceGroup();
                            } else {
                                restartComposer.startReplaceGroup(-2007375775);
                                if (showFeaturesMenu) {
                                    restartComposer.startReplaceGroup(-2007347224);
                                    FeaturesMenuIconKt.FeaturesMenuIcon(vm, restartComposer, dirty >> 3 & 0xe);
                                    restartComposer.endReplaceGroup();
                                } else {
                                    restartComposer.startReplaceGroup(-2007308660);
                                    SettingsIconKt.SettingsIcon(vm, restartComposer, dirty >> 3 & 0xe);
                                    restartComposer.endReplaceGroup();
                                }
                                restartComposer.endReplaceGroup();
                            }
                            restartComposer.endReplaceGroup();
                            break;
                        case MIC:
                            restartComposer.startReplaceGroup(-1865864926);
                            MicIconKt.MicIcon(state.micIconState.getIconState(), vm, restartComposer, dirty & 0x70);
                            restartComposer.endReplaceGroup();
                            break;
                        // Reached only by a UnifiedMenuIcon value not named above, which throws
                        // after an empty group.
                        default:
                            restartComposer.startReplaceGroup(-1865900170);
                            restartComposer.endReplaceGroup();
                            throw new NoWhenBranchMatchedException();
                    }
                    // Trace end for the drawing path. The two early exits below end the trace
                    // themselves, because they return before the shared group close at the end of
                    // the method.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    // The restart group opened on entry must still be closed before the early
                    // return. The registered lambda lets a later restart check support again.
                    ScopeUpdateScope unsupportedScope = restartComposer.endRestartGroup();
                    if (unsupportedScope != null) {
                        unsupportedScope.updateScope(new Function2() {
                            @Override
                            public final Object invoke(Object scopeComposer, Object flags) {
                                return FeatureIconsKt.recomposeUnsupportedIcon(state, vm, icon, menuOpen, ocrLoading, showFeaturesMenu, changed, (Composer) scopeComposer, ((Integer) flags).intValue());
                            }
                        });
                        return;
                    }
                    return;
                }
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // A hidden icon closes the restart group and registers its restart lambda before
                // returning, just like the unsupported case.
                ScopeUpdateScope hiddenScope = restartComposer.endRestartGroup();
                if (hiddenScope != null) {
                    hiddenScope.updateScope(new Function2() {
                        @Override
                        public final Object invoke(Object scopeComposer, Object flags) {
                            return FeatureIconsKt.recomposeHiddenIcon(state, vm, icon, menuOpen, ocrLoading, showFeaturesMenu, changed, (Composer) scopeComposer, ((Integer) flags).intValue());
                        }
                    });
                    return;
                }
                return;
            }
        }
        // Reached after a skip or after an icon was drawn; the lambda restarts the call with the
        // original changed flags.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Function2() {
                @Override
                public final Object invoke(Object scopeComposer, Object flags) {
                    return FeatureIconsKt.recomposeIconFromState(state, vm, icon, menuOpen, ocrLoading, showFeaturesMenu, changed, (Composer) scopeComposer, ((Integer) flags).intValue());
                }
            });
        }
    }

    /**
     * Restart entry points for the hidden, unsupported and normal exits. All three call
     * IconFromState again with bit 0 ORed into the original flags, so its skip test fails.
     */
    private static final Unit recomposeHiddenIcon(TopViewIconsState state, TopViewViewModel vm, UnifiedMenuState.UnifiedMenuIcon icon, boolean menuOpen, boolean ocrLoading, boolean showFeaturesMenu, int changed, Composer composer, int force) {
        IconFromState(state, vm, icon, menuOpen, ocrLoading, showFeaturesMenu, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    private static final Unit recomposeUnsupportedIcon(TopViewIconsState state, TopViewViewModel vm, UnifiedMenuState.UnifiedMenuIcon icon, boolean menuOpen, boolean ocrLoading, boolean showFeaturesMenu, int changed, Composer composer, int force) {
        IconFromState(state, vm, icon, menuOpen, ocrLoading, showFeaturesMenu, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    private static final Unit recomposeIconFromState(TopViewIconsState state, TopViewViewModel vm, UnifiedMenuState.UnifiedMenuIcon icon, boolean menuOpen, boolean ocrLoading, boolean showFeaturesMenu, int changed, Composer composer, int force) {
        IconFromState(state, vm, icon, menuOpen, ocrLoading, showFeaturesMenu, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Returns a width in dp as a plain float. It is 5 when the key size does not align emojis to
     * keys, or when TopView.getIconPadding gives 0 or less; otherwise it is that pixel padding
     * converted to dp. changed only feeds tracing.
     */
    public static final float getKeySizeAdjustedPadding(TopViewState.KeySize keySize, boolean compact, Composer composer, int changed) {
        float padding;
        Intrinsics.checkNotNullParameter(keySize, "keySize");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1114813230, changed, -1, "com.ixtebex.topview.unifiedmenu.featurerow.getKeySizeAdjustedPadding (FeatureIcons.kt:145)");
        }
        if (!keySize.getAlignEmojisToKeys()) {
            padding = 5.0f;
        } else {
            // The replace group wraps the density and dimension reads because they happen on this
            // branch only.
            composer.startReplaceGroup(515555196);
            // Turns the icon padding dimension into whole pixels, e.g. density 2.0 and a 6 dp
            // dimension give Math.round(12.0f) = 12.
            int basePaddingPx = Math.round(composer.consume(CompositionLocalsKt.getLocalDensity()).getDensity() * PrimitiveResources_androidKt.dimensionResource(Dimens.top_view_icon_padding, composer, 0));
            composer.endReplaceGroup();
            int iconPadding = TopView.getIconPadding(keySize, basePaddingPx, compact);
            // A result of zero or less falls back to the fixed 5 dp.
            if (iconPadding > 0) {
                padding = ComposeExtensionsKt.pxToDp(iconPadding, composer, 0);
            } else {
                padding = 5.0f;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return padding;
    }
}
