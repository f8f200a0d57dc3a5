/*
 * Three send states, each tied to a fixed integer value.
 */
package com.obvolia.android.models.db

enum class SendState(val value: Int) {
    LOADING(0),
    ERROR(1),
    SUCCESS(2),
}
