/*
 * Holds two user preferences: whether the user's phone is shown, and a feed period.
 */
package settings2

import app.settings.AppSettings

data class UserSettings(
	val showMyPhone: Boolean,
	val feedPeriodType: AppSettings.UpdateWarnPeriod,
)
