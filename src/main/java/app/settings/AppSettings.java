/*
 * Contract for app-wide settings: auth token, first-launch, notification, sound and debug flags,
 * update-warning state, a BehaviorRelay of Long pairs and a PublishRelay for the theme. The nested
 * UpdateWarnPeriod lists selectable warning spans. SettingsDefaults resolves the default argument
 * of saveLastUpdateWarnTime.
 */
package app.settings;

import kotlin.Pair;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

import org.jetbrains.annotations.NotNull;

public interface AppSettings {
    void saveLastUpdateWarnTime(boolean flag);

    String getAuthToken();
    boolean isFirstLaunch();
    boolean isNotificationsEnabled();
    Pair getUpdateWarning();
    UpdateWarnPeriod getUpdateWarnPeriod();
    BehaviorRelay<Pair<Long, Long>> getSubscription();
    PublishRelay getCurrentTheme();
    void setAuthToken(String token);
    void setNotificationsEnabled(boolean enabled);
    void setUpdateWarning(Pair warning);
    void setUpdateWarnPeriod(UpdateWarnPeriod updateWarnPeriod);
    void setSoundEnabled(boolean enabled);
    void setDebugMode(boolean enabled);

    /**
     * Each period value matches its named span in seconds, counting a month as 30 days; for
     * example, 14 × 86,400 = 1,209,600 for TWO_WEEKS.
     */
    public enum UpdateWarnPeriod {
        TWO_WEEKS(1209600L),
        ONE_MONTH(2592000L),
        THREE_MONTHS(7776000L),
        HALF_A_YEAR(15552000L),
        /**
         * Long.MAX_VALUE is the largest long, so no finite span is longer than ALL_TIME.
         */
        ALL_TIME(Long.MAX_VALUE);

        private static final EnumEntries $ENTRIES;

        private final long period;

        private UpdateWarnPeriod(long period) {
            this.period = period;
        }

        @NotNull
        public static EnumEntries<UpdateWarnPeriod> getEntries() {
            return $ENTRIES;
        }

        public final long getPeriod() {
            return this.period;
        }

        static {
            // Runs after the constants above are created, so values() returns all five, in
            // declaration order.
            UpdateWarnPeriod[] updateWarnPeriodArrValues = values();
            $ENTRIES = EnumEntriesKt.enumEntries(updateWarnPeriodArrValues);
        }

    }


    /**
     * Static holder for the default-argument bridge; the class itself has no state.
     */
    public abstract static class SettingsDefaults {
        // Resolves Kotlin default arguments: bit 0 of the mask selects the default for flag
        public static void saveLastUpdateWarnTimeDefault(AppSettings appSettings, boolean flag, int mask, Object marker) {
            // A non-null marker means a super call, which this path rejects outright.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveLastUpdateWarnTime");
            }
            // Only bit 0 is read. With mask 1 and flag true, saveLastUpdateWarnTime(false) is
            // called; with mask 0, the caller's flag passes through unchanged.
            if ((mask & 1) != 0) {
                flag = false;
            }
            appSettings.saveLastUpdateWarnTime(flag);
        }
    }
}
