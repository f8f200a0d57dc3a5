/*
 * Enum with a single constant, USER_AND_ORG_IDS.
 */
package com.obvolia.android.models.beagle

enum class BeagleEnum {
    USER_AND_ORG_IDS
}
