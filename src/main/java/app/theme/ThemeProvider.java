package app.theme;

import t0.l_2;
import t0.o_2;

public final class ThemeProvider {
    /**
     * Eagerly created single instance; the private constructor prevents others.
     */
    public static final ThemeProvider instance = new ThemeProvider();

    private ThemeProvider() {
    }

    public final AppColors getColors(l_2 $composer, int $changed) {
        // The key passed here is repeated in the U call below. Keep the two keys equal if the key
        // changes.
        $composer.y(-1486917662);
        if (o_2.I()) {
            o_2.U(-1486917662, $changed, -1, "com.example.android.refactoring.base.ui.theme.AppTheme.<get-colors> (ThemeProvider.kt:9)");
        }
        // Reads the colors local from ThemeLocals and casts it to AppColors. The cast fails if the
        // local holds any other type.
        AppColors appColors = (AppColors) $composer.Q(ThemeLocals.getColorsLocal());
        if (o_2.I()) {
            o_2.T();
        }
        // Must run on every path after the y call above, so the two calls stay paired.
        $composer.O();
        return appColors;
    }

    public final AppTypography getTypography(l_2 $composer, int $changed) {
        // This uses a different key from getColors and getShapes; each accessor keeps its own key.
        $composer.y(343578339);
        if (o_2.I()) {
            o_2.U(343578339, $changed, -1, "com.example.android.refactoring.base.ui.theme.AppTheme.<get-typography> (ThemeProvider.kt:13)");
        }
        AppTypography typography = (AppTypography) $composer.Q(ThemeLocals.getTypographyLocal());
        if (o_2.I()) {
            o_2.T();
        }
        $composer.O();
        return typography;
    }

    public final AppShapes getShapes(l_2 $composer, int $changed) {
        $composer.y(-1995932627);
        if (o_2.I()) {
            o_2.U(-1995932627, $changed, -1, "com.example.android.refactoring.base.ui.theme.AppTheme.<get-shapes> (ThemeProvider.kt:17)");
        }
        AppShapes shape = (AppShapes) $composer.Q(ThemeLocals.getShapesLocal());
        if (o_2.I()) {
            o_2.T();
        }
        $composer.O();
        return shape;
    }
}
