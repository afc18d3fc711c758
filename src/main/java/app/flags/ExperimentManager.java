/*
 * Holds experiment state in static fields shared through INSTANCE. loadExperiments takes the
 * active feature-flag experiments, assigns each a variant from a hash of the installation id,
 * groups them by channel and then calls refresh. refresh picks at most one experiment per channel
 * from the remote "remotely_set_experiments" string and the settings marks. It replaces the
 * override map and active-id set that getOverride and isActive read, then copies four group keys
 * from remote config into the event logger. Until loadExperiments runs, every query sees empty
 * collections.
 */
package app.flags;

import kotlin.collections.CharIterator;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

import app.analytics2.EventLogger;
import app.core.AppServices;
import app.settings.KeyboardSettings;

import kotlin.comparisons.ComparisonsKt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

public final class ExperimentManager {
    public static final ExperimentManager INSTANCE = new ExperimentManager();
    /**
     * Channel to that channel's experiments; rebuilt only by loadExperiments.
     */
    private static Map<String, ? extends List<ExperimentOverride>> experimentsByGroup = MapsKt.emptyMap();
    /**
     * Merged override values of the experiments picked by the last refresh; replaced as a whole,
     * not edited in place.
     */
    private static Map<String, ? extends Object> overrides = MapsKt.emptyMap();
    /**
     * Ids picked by the last refresh; replaced together with overrides.
     */
    private static Set<String> activeIds = SetsKt.emptySet();

    /**
     * Remote-config keys whose values syncGroupProperties forwards to the event logger.
     */
    private static final Set<String> groupExperimentIds = SetsKt.setOf("group",
                                                                 "exp2_group",
                                                                 "exp3_group",
                                                                 "exp4_group");
    public static final int MAX_SLOTS = 8;

    private ExperimentManager() {
    }

    // Per channel, keeps a marked experiment that is still listed remotely,
    // else activates and marks the first one switched on remotely.
    private final void applyExperiments(boolean experimentLoadingComplete) {
        // Read once per refresh, so both passes for every channel see the same remote map.
        Map<String, Boolean> parseRemotelySetExperiments = parseRemotelySetExperiments();
        HashMap newOverrides = new HashMap();
        HashSet newActiveIds = new HashSet();
        l1:
        for (Map.Entry entry : experimentsByGroup.entrySet()) {
            // The comparator puts EXPERIMENT_LOADING_COMPLETE experiments first; the sort is
            // stable, so ties keep flag-list order, and the first match in either pass wins.
            List sortedWith = CollectionsKt.sortedWith((Iterable) entry.getValue(), new ActivationComparator());
            Iterator it = sortedWith.iterator();
            while (it.hasNext()) {
                ExperimentOverride experimentOverride = (ExperimentOverride) it.next();
                boolean isExperimentMarked = KeyboardSettings.getInstance().isExperimentMarked(experimentOverride.getId());
                boolean hasOverride = hasOverride(parseRemotelySetExperiments, experimentOverride.getId());
                // Any remote entry, even "id:0", keeps a previously marked experiment; the halted
                // flag is not checked in this pass.
                if (isExperimentMarked && hasOverride) {
                    newOverrides.putAll(experimentOverride.getOverrides());
                    newActiveIds.add(experimentOverride.getId());
                    // Skips the second pass for this channel, so a channel contributes at most one
                    // experiment.
                    continue l1;
                }
            }
            Iterator it2 = sortedWith.iterator();
            while (it2.hasNext()) {
                ExperimentOverride experimentOverride2 = (ExperimentOverride) it2.next();
                boolean isForcedOn = isForcedOn(parseRemotelySetExperiments,
                                                experimentOverride2);
                boolean activationReady = true;
                // An experiment waiting on EXPERIMENT_LOADING_COMPLETE may only start when refresh
                // got true; loadExperiments passes false, so it never starts one on its own.
                switch (experimentOverride2.getActivationEvent()) {
                    case EXPERIMENT_LOADING_COMPLETE:
                        activationReady = experimentLoadingComplete;
                        break;
                    case REMOTE_CONFIG_FETCH_COMPLETE:
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                if (isForcedOn && activationReady) {
                    // The mark lets the first pass of later refreshes keep this experiment even
                    // after its remote value turns to 0.
                    KeyboardSettings.getInstance().markExperiment(experimentOverride2.getId());
                    // Overrides from all channels share one map; if two picked experiments set the
                    // same key, the channel visited later in HashMap order wins.
                    newOverrides.putAll(experimentOverride2.getOverrides());
                    newActiveIds.add(experimentOverride2.getId());
                    break;
                }
            }
        }
        // Both fields are swapped in only after every channel is done.
        overrides = newOverrides;
        activeIds = newActiveIds;
    }

    /**
     * On only when not halted and the remote value is true; a missing id counts as off.
     */
    private static final boolean isForcedOn(Map<String, Boolean> remotelySetMap, ExperimentOverride experimentOverride) {
        if (!experimentOverride.getHasHalted()) {
            Boolean bool = remotelySetMap.get(experimentOverride.getId());
            return bool != null ? bool.booleanValue() : false;
        }
        return false;
    }

    private static final boolean hasOverride(Map<String, Boolean> remotelySetMap, String id) {
        return remotelySetMap.containsKey(id);
    }

    private final Map<String, List<ExperimentOverride>> buildExperimentGroups() {
        Map groups = new HashMap();
        Iterator it = FeatureFlags.INSTANCE.getFlags().iterator();
        while (it.hasNext()) {
            Experiment experiment = (Experiment) it.next();
            // Inactive experiments are left out entirely, so neither pass can keep or pick them.
            if (experiment.isActive()) {
                String installationId = KeyboardSettings.getInstance().getInstallationId();
                Intrinsics.checkNotNullExpressionValue(installationId, "getInstallationId(...)");
                // The bucket depends only on installation id and experiment id, so the same pair
                // always gets the same variant.
                Map<String, Object> pickVariantOverrides = pickVariantOverrides(experiment, installationId);
                String channel = experiment.getChannel();
                ExperimentOverride experimentOverride = new ExperimentOverride(experiment.getId(),
                                                                               channel,
                                                                               experiment.getActivationEvent(),
                                                                               pickVariantOverrides,
                                                                               experiment.getHasHalted());
                Object obj = groups.get(channel);
                if (obj == null) {
                    ArrayList arrayList = new ArrayList();
                    groups.put(channel, arrayList);
                    obj = arrayList;
                }
                ((List) obj).add(experimentOverride);
            }
        }
        return groups;
    }

    /**
     * Variant 1 is always counted; each non-null variant 2, 3 or 4 adds one, giving 1 to 4.
     */
    private final int countVariants(Experiment experiment) {
        int i = 1;
        if (experiment.getVariant2Values() != null) {
            i = 1 + 1;
        }
        if (experiment.getVariant3Values() != null) {
            i++;
        }
        return experiment.getVariant4Values() != null ? i + 1 : i;
    }

    public static final boolean hasExperiments() {
        return !experimentsByGroup.isEmpty();
    }

    /**
     * Rebuilds the groups and re-picks variants, then applies them without the loading-complete
     * event.
     */
    public static final void loadExperiments() {
        experimentsByGroup = INSTANCE.buildExperimentGroups();
        refresh(false);
    }

    /**
     * Records the raw string with the crash reporter unless the settings flag for this error is
     * current. The flag is set after recording, so later failures can be skipped by the check
     * above.
     */
    private void reportParseError(String raw) {
        if (KeyboardSettings.getInstance().isFlagVersionCurrent("active_experiment_parse_error")) {
            return;
        }
        AppServices.getCrashReporter().recordException(new Exception("Error parsing active experiments: " + raw));
        KeyboardSettings.getInstance().setFlagVersion("active_experiment_parse_error");
    }

    public static final void refresh(boolean experimentLoadingComplete) {
        INSTANCE.applyExperiments(experimentLoadingComplete);
        INSTANCE.syncGroupProperties();
    }

    private final void syncGroupProperties() {
        Iterator it = groupExperimentIds.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            String value = RemoteConfig.getString(key);
            // Blank remote values are sent as "0", so each of the four keys always gets a value.
            if (StringsKt.isBlank(value)) {
                value = "0";
            }
            EventLogger.setPreference(key, value);
        }
    }

    public final Set<String> getGroupExperimentIds() {
        return groupExperimentIds;
    }

    // Buckets 0 and 1 are control groups, the rest map to variants 1..4.
    public final Map<String, Object> pickVariantOverrides(Experiment experiment, String seed) {
        Intrinsics.checkNotNullParameter(experiment, "experiment");
        Intrinsics.checkNotNullParameter(seed, "seed");
        Map<String, Object> variantOverrides;
        String id = experiment.getId();
        int countVariants = countVariants(experiment);
        int i = countVariants + 1;

        // The modulus is the variant count plus two. Example: with variants 1 and 2 set,
        // countVariants is 2 and the bucket is the hash mod 4; bucket 0 or 1 picks the controls
        // with label id_c1 or id_c2, and bucket 3 picks variant 2 with label id_v2.
        int bucket = Math.abs((seed + id).hashCode()) % (i + 1);
        if (bucket < 2) {
            // The channel itself becomes an override key whose value names the assigned arm.
            return MapsKt.plus(experiment.getControlValues(), kotlin.TuplesKt.to(experiment.getChannel(), id + "_c" + (bucket + 1)));
        }
        // Shifting by one maps bucket 2 to variant 1.
        int i2 = bucket - 1;
        String variantName = id + "_v" + i2;
        if (i2 == 1) {
            variantOverrides = experiment.getVariant1Values();
        } else if (i2 == 2) {
            // Variants 2 to 4 fall back to an empty map when absent, leaving only the channel
            // label as an override.
            variantOverrides = experiment.getVariant2Values();
            if (variantOverrides == null) {
                variantOverrides = MapsKt.emptyMap();
            }
        } else if (i2 == 3) {
            variantOverrides = experiment.getVariant3Values();
            if (variantOverrides == null) {
                variantOverrides = MapsKt.emptyMap();
            }
        } else if (i2 == 4) {
            variantOverrides = experiment.getVariant4Values();
            if (variantOverrides == null) {
                variantOverrides = MapsKt.emptyMap();
            }
        } else {
            throw new IllegalStateException("Invalid variant number");
        }
        return MapsKt.plus(variantOverrides, kotlin.TuplesKt.to(experiment.getChannel(), variantName));
    }

    /**
     * Null when no picked experiment set the key, including before any refresh.
     */
    public final Object getOverride(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return overrides.get(key);
    }

    // Parses "id:1,id:0" pairs; malformed input yields an empty map.
    public final Map<String, Boolean> parseRemotelySetExperiments() {
        Boolean bool;
        String raw = RemoteConfig.getString("remotely_set_experiments");
        // Blank input means no remote experiments and is not reported.
        if (StringsKt.isBlank(raw)) {
            return MapsKt.emptyMap();
        }
        HashMap map = new HashMap();
        StringBuilder sb = new StringBuilder();
        CharIterator it = StringsKt.iterator(raw);
        while (it.hasNext()) {
            char ch = it.nextChar();
            // A colon ends the id collected so far, and the single character after it must be '0'
            // or '1'. Example: "a:1,b:0" gives {a=true, b=false}, while "a:2" or a trailing "a:"
            // reports and returns an empty map. An empty id before the colon is accepted.
            if (ch == ':') {
                if (!it.hasNext()) {
                    reportParseError(raw);
                    return MapsKt.emptyMap();
                }
                String key = sb.toString();
                Intrinsics.checkNotNullExpressionValue(key, "toString(...)");
                char valueChar = it.nextChar();
                if (valueChar != '0') {
                    if (valueChar == '1') {
                        bool = Boolean.TRUE;
                    } else {
                        reportParseError(raw);
                        return MapsKt.emptyMap();
                    }
                } else {
                    bool = Boolean.FALSE;
                }
                // A repeated id keeps its last value.
                map.put(key, bool);
                StringsKt.clear(sb);
            } else if (ch != ',') {
                sb.append(ch);
            } else if (sb.length() > 0) {
                reportParseError(raw);
                return MapsKt.emptyMap();
            }
        }

        // Leftover id text means a pair was not finished; for example "a:10" leaves "0" here.
        if (sb.length() > 0) {
            reportParseError(raw);
            return MapsKt.emptyMap();
        } else if (!map.isEmpty() || raw.length() <= 0) {
            return map;
        } else {
            reportParseError(raw);
            return MapsKt.emptyMap();
        }
    }

    /**
     * True only for ids picked by the last refresh.
     */
    public static final boolean isActive(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return activeIds.contains(id);
    }

    /**
     * Orders EXPERIMENT_LOADING_COMPLETE experiments before the rest. With obj on that event and
     * obj2 not, this returns compareValues(0, 1), which is negative, so obj comes first.
     */
    public static final class ActivationComparator<T> implements Comparator {
        @Override
        public final int compare(Object obj, Object obj2) {
            Experiment.ActivationEvent otherEvent = ((ExperimentOverride) obj2).getActivationEvent();
            Experiment.ActivationEvent activationEvent = Experiment.ActivationEvent.EXPERIMENT_LOADING_COMPLETE;
            return ComparisonsKt.compareValues(otherEvent == activationEvent ? 1 : 0, ((ExperimentOverride) obj).getActivationEvent() == activationEvent ? 1 : 0);
        }
    }

    /**
     * Per-install snapshot of an experiment: its chosen variant overrides, channel, activation
     * event and halted flag, compared by value.
     */
    public static final class ExperimentOverride {
        private final Experiment.ActivationEvent activationEvent;
        private final String channel;
        private final String experimentId;
        private final boolean hasHalted;
        private final Map<String, Object> overrides;

        public ExperimentOverride(String id, String channel, Experiment.ActivationEvent activationEvent, Map<String, ? extends Object> overrides, boolean hasHalted) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(channel, "channel");
            Intrinsics.checkNotNullParameter(activationEvent, "activationEvent");
            Intrinsics.checkNotNullParameter(overrides, "overrides");
            this.experimentId = id;
            this.channel = channel;
            this.activationEvent = activationEvent;
            // Keeps the caller's map as given; no copy is made here.
            this.overrides = (Map<String, Object>) overrides;
            this.hasHalted = hasHalted;
        }

        public final Experiment.ActivationEvent getActivationEvent() {
            return this.activationEvent;
        }

        public final boolean getHasHalted() {
            return this.hasHalted;
        }

        public final String getId() {
            return this.experimentId;
        }

        public final Map<String, Object> getOverrides() {
            return this.overrides;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ExperimentOverride)) {
                return false;
            }
            ExperimentOverride experimentOverride = (ExperimentOverride) obj;
            if (!Intrinsics.areEqual(this.experimentId, experimentOverride.experimentId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.channel, experimentOverride.channel)) {
                return false;
            }
            if (this.activationEvent != experimentOverride.activationEvent) {
                return false;
            }
            return Intrinsics.areEqual(this.overrides, experimentOverride.overrides) && this.hasHalted == experimentOverride.hasHalted;
        }

        public int hashCode() {
            return (((((((this.experimentId.hashCode() * 31) + this.channel.hashCode()) * 31) + this.activationEvent.hashCode()) * 31) + this.overrides.hashCode()) * 31) + Boolean.hashCode(this.hasHalted);
        }

        public String toString() {
            String id = this.experimentId;
            String channel = this.channel;
            Experiment.ActivationEvent activationEvent = this.activationEvent;
            Map<String, Object> map = this.overrides;
            boolean halted = this.hasHalted;
            return "ExperimentOverride(id=" + id + ", channel=" + channel + ", activationEvent=" + activationEvent + ", overrides=" + map + ", hasHalted=" + halted + ")";
        }
    }
}
