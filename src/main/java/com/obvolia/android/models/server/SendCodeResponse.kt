package com.obvolia.android.models.server

import ye.c_2

/**
 * wait is a non-nullable Long, so every instance carries a value.
 */
data class SendCodeResponse(
    @c_2("wait")
    val wait: Long,
)
