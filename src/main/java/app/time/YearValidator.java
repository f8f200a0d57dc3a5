package app.time;

import java.time.LocalDate;

import app.extensions.TimeUtils;

import q0.s3_2;

/**
 * Year
 */
public final class YearValidator implements s3_2 {
	public static final YearValidator INSTANCE = new YearValidator();

	@Override
	public boolean a(int year) {
		// The current year counts as valid; uses the device clock and zone.
		return year >= LocalDate.now().getYear();
	}

	@Override
	public boolean b(long dateMillis) {
		// Inclusive: a value exactly at the bound passes.
		return dateMillis >= TimeUtils.toMillis(TimeUtils.getTodayStartEpoch());
	}

	private YearValidator() {
	}
}
