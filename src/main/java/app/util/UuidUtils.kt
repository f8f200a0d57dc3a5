package app.util

import java.util.UUID

/**
 * Returns a random UUID as a 36-character hyphenated string.
 */
object UuidUtils {

    /**
     * Генерация уникального идентификатора.
     *
     * @return Уникальный идентификатор на основе UUID
     */
    @JvmStatic
    fun generateUuid(): String = UUID.randomUUID().toString()
}
