package app.theme;

import m1.m1_2;
import m1.o1_2;

public abstract class ThemeColors {
    /**
     * These constants feed both lightColors and darkColors, sometimes in different slots. A change
     * here affects both color sets.
     */
    private static final long colorPrimary = o1_2.d(4294955994L);
    private static final long colorOnPrimary = o1_2.d(4281470998L);
    private static final long colorSecondary = o1_2.d(4293587190L);
    private static final long colorOnSecondary = o1_2.d(4279770153L);
    private static final long colorTertiary = o1_2.d(4282401865L);
    private static final long colorBackground = o1_2.d(4292929261L);
    private static final long colorSurface = o1_2.d(4280427042L);
    private static final long colorError = o1_2.d(4279966491L);
    private static final long colorOutline = o1_2.d(4287135123L);
    private static final long colorOnBackground = o1_2.d(4284852060L);
    /**
     * The trailing 4095 and null follow Kotlin's default-argument constructor form. 4095 sets bits
     * 0 to 11, so the first twelve parameters take their defaults and the zeros passed there are
     * ignored.
     */
    private static final AppColors lightColors = new AppColors(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, o1_2.d(4280361249L), o1_2.d(3428276055L), m1_2.b.f(), colorBackground, colorBackground, m1_2.b.a(), m1_2.b.f(), colorPrimary, colorOnPrimary, colorSecondary, colorOnSecondary, m1_2.b.f(), o1_2.d(4294309365L), colorSecondary, o1_2.d(4292402402L), o1_2.d(4294175991L), 4095, null);
    /**
     * Uses the same mask as lightColors, so again only the arguments after the first twelve take
     * effect.
     */
    private static final AppColors darkColors = new AppColors(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, o1_2.d(4294112501L), o1_2.d(4286220953L), o1_2.d(4280494125L), o1_2.d(4279836195L), o1_2.d(4280098077L), m1_2.b.f(), m1_2.b.a(), o1_2.d(4284824129L), colorPrimary, colorTertiary, colorSecondary, colorError, colorSurface, colorSurface, o1_2.d(4282402381L), o1_2.d(4281676088L), 4095, null);

    public static final AppColors getDarkColors() {
        return darkColors;
    }

    public static final long getColorOnBackground() {
        return colorOnBackground;
    }

    public static final long getColorSecondary() {
        return colorSecondary;
    }

    public static final long getColorBackground() {
        return colorBackground;
    }

    public static final long getColorPrimary() {
        return colorPrimary;
    }

    public static final long getColorOutline() {
        return colorOutline;
    }

    public static final AppColors getLightColors() {
        return lightColors;
    }
}
