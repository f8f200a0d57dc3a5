/*
 * Carries an HTTP 400 failure, with the optional validation code and the entity/field pair taken
 * from the error body.
 */
package com.obvolia.android.data.network.exceptions

import java.net.HttpURLConnection

class BadRequestException(
    url: String,
    messageServer: String,
    fullAnswer: String?,
    val fieldValidationCode: String? = null,
    val error: BadRequestField? = null
) : RetrofitException(HttpURLConnection.HTTP_BAD_REQUEST, url, messageServer, fullAnswer) {

    companion object

    data class BadRequestField(
        private val entity: String?,
        val field: String?
    )
}
