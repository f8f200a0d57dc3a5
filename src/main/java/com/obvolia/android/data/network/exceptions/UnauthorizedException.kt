/*
 * Pins the status to HTTP 401 and passes the URL and server text to the base exception.
 */
package com.obvolia.android.data.network.exceptions

import java.net.HttpURLConnection

class UnauthorizedException(
    url: String,
    messageServer: String,
    fullAnswer: String?
) : RetrofitException(
    HttpURLConnection.HTTP_UNAUTHORIZED,
    url,
    messageServer,
    fullAnswer
)
