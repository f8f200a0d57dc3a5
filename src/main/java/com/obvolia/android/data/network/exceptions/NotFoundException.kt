/*
 * Pins the status to HTTP 404 and passes the URL and server text to the base exception.
 */
package com.obvolia.android.data.network.exceptions

import java.net.HttpURLConnection

class NotFoundException(
    url: String,
    messageServer: String,
    serverFullAnswer: String?
) : RetrofitException(
    HttpURLConnection.HTTP_NOT_FOUND,
    url,
    messageServer,
    serverFullAnswer
)
