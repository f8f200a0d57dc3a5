/*
 * Sends a phone verification code through AuthRepository and keeps the last phone and the server's
 * wait value as shared state, guarded by the object's lock. A successful send, or a
 * "timeout_not_left" bad request whose body still carries a response, stores both; getVersion then
 * counts waitTime down per call and isLoggedIn turns true once it falls below zero.
 */
package app.data2

import auth.AuthRepository
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.obvolia.android.data.network.exceptions.BadRequestException
import com.obvolia.android.models.server.SendCodeResponse
import io.reactivex.Completable
import io.reactivex.Single

class PhoneCodeSender(private val authRepository: AuthRepository, private val gson: Gson) : SettingsStorage {
    private var phone: String? = null
    private var waitTime: Long = 0

    @Synchronized
    override fun getVersion(): Int {
        // Decrements before reading: after a stored wait of 2, calls return 1, 0, -1, and
        // isLoggedIn becomes true after the third.
        return (--waitTime).toInt()
    }

    @Synchronized
    override fun isLoggedIn(): Boolean = waitTime < 0

    override fun putString(phone: String, flag: Boolean): Completable =
        authRepository.sendCode(phone, flag)
            .onErrorResumeNext { toSendCodeResult(it) }
            .doOnSuccess {
                synchronized(this@PhoneCodeSender) {
                    waitTime = it.wait
                    this.phone = phone
                }
            }
            .ignoreElement()

    override fun getToken(): String? = phone

    override fun putBoolean(flag: Boolean): Completable =
        phone?.let { putString(it, flag) } ?: Completable.error(IllegalArgumentException("phone is null"))

    // A "timeout_not_left" error still carries the send-code response in its "data" field.
    private fun toSendCodeResult(e: Throwable): Single<SendCodeResponse> {
        var result: SendCodeResponse? = null
        if ((e is BadRequestException) && e.fieldValidationCode == "timeout_not_left") {
            result = gson.fromJson(e.serverFullAnswer, JsonObject::class.java)
                ?.get("data")
                ?.toString()
                ?.let {
                    gson.fromJson(it, SendCodeResponse::class.java)
                }
        }
        return result?.let { Single.just(it) } ?: Single.error(e)
    }

    companion object
}
