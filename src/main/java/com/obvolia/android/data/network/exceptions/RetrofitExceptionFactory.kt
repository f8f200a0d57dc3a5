/*
 * Turns an unsuccessful Retrofit response into a typed exception. The error body is read once,
 * parseServerMessage extracts its message, and the status code picks the subclass. A 400 goes
 * through parseBadRequest to also pull the validation code and entity/field, 401 and 404 get their
 * own types, and anything else gets the base class. Parsing failures fall back to a fixed message
 * or a bare BadRequestException, so a malformed body still produces an exception rather than a
 * parse error.
 */
package com.obvolia.android.data.network.exceptions

import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Response
import java.net.HttpURLConnection
import app.logging.Logger

class RetrofitExceptionFactory {

    companion object

    private fun parseBadRequest(
        url: String,
        messageServer: String,
        fullAnswer: String?
    ): BadRequestException {
        return try {
            // If fullAnswer is null, Gson returns null and body.get throws, so control lands in
            // the catch with no validation details.
            val body = Gson().fromJson(fullAnswer, JsonObject::class.java)
            val validationCode = body.get("code")?.asString
            val data = body.getAsJsonObject("data")?.let { data ->
                BadRequestException.BadRequestField(
                    entity = data.get("entity")?.asString,
                    field = data.get("field")?.asString
                )
            }
            BadRequestException(
                url = url,
                messageServer = messageServer,
                fullAnswer = fullAnswer,
                fieldValidationCode = validationCode,
                error = data
            )
        } catch (e: Exception) {
            Logger.instance.d(e)
            BadRequestException(url, messageServer, fullAnswer)
        }
    }

    private fun extractErrorDescription(errorJson: JsonObject): String {
        // Assumes that data and error_description both exist; parseServerMessage checks both
        // before calling this.
        return errorJson.getAsJsonObject("data")["error_description"].asString
    }

    private fun parseServerMessage(errorJson: String?): String {
        return try {
            val errorJson = Gson().fromJson(
                errorJson,
                JsonObject::class.java
            )

            when {
                // A top-level message wins over data.error_description, so
                // {"message":"x","data":{...}} yields x.
                errorJson.has("message") -> errorJson["message"].asString
                errorJson.has("data") && errorJson.getAsJsonObject("data")
                    .has("error_description") -> extractErrorDescription(
                    errorJson
                )

                else -> "Error while parsing server message"
            }
        } catch (e: Exception) {
            Logger.instance.d(e)
            "Error while parsing server message"
        }
    }

    /** Maps an unsuccessful response to a typed exception by its status code. */
    fun toRetrofitException(response: Response<*>): RetrofitException {
        val url = response.raw().request.url.toString()

        // errorBody().string() consumes the body, so it is read once here and shared with every
        // branch.
        val fullAnswer = response.errorBody()?.string()
        val message = parseServerMessage(fullAnswer)

        // A 403, for example, falls through to the generic RetrofitException and keeps code 403.
        val result = when (response.code()) {
            HttpURLConnection.HTTP_BAD_REQUEST -> parseBadRequest(
                url = url,
                messageServer = message,
                fullAnswer = fullAnswer
            )

            HttpURLConnection.HTTP_UNAUTHORIZED -> UnauthorizedException(
                url,
                message,
                fullAnswer
            )

            HttpURLConnection.HTTP_NOT_FOUND -> NotFoundException(
                url,
                message,
                fullAnswer
            )

            else -> RetrofitException(
                code = response.code(),
                url = url,
                messageServer = message,
                serverFullAnswer = fullAnswer
            )
        }
        return result
    }
}
