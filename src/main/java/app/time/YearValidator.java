/*
 * Compose date-picker rule that allows only the current year onward and only dates from the start
 * of today onward; it is shared as the single INSTANCE.
 */
package app.time;

import java.time.LocalDate;

import app.extensions.TimeUtils;

import androidx.compose.material3.SelectableDates;

/**
 * Year
 */
public final class YearValidator implements SelectableDates {
	public static final YearValidator INSTANCE = new YearValidator();

	@Override
	public boolean isSelectableYear(int year) {
		return year >= LocalDate.now().getYear();
	}

	@Override
	public boolean isSelectableDate(long dateMillis) {
		return dateMillis >= TimeUtils.toMillis(TimeUtils.getTodayStartEpoch());
	}

	private YearValidator() {
	}
}
