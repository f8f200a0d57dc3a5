/*
 * Couples progress with a model that may be null, although T itself excludes nullable types.
 */
package com.obvolia.android.models.domain

data class ProgressWithModel<T: Any>(
    val progressInformation: ProgressInformation,
    val model: T?
)
