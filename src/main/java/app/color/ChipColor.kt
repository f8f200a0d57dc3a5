/*
 * A closed set of chip colors, each holding a color resource id. LightYellow and LightYellowAlt
 * share one resource, and so do all three BlueTight variants, so each group resolves to the same
 * color.
 */
package app.color

import net.obvolia.android.R

sealed class ChipColor private constructor(private val colorRes: Int) {
    object BlueTightColor : ChipColor(R.color.appBlueTight)
    object LightYellowColor : ChipColor(R.color.appLightYellow)
    object LightYellowAltColor : ChipColor(R.color.appLightYellow)
    object GreenLightColor : ChipColor(R.color.appGreenLight)
    object LightRedColor : ChipColor(R.color.appLightRed)
    object BlueTightAltColor : ChipColor(R.color.appBlueTight)
    object BlueTightSecondColor : ChipColor(R.color.appBlueTight)
}
