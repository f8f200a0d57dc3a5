package app.result2

/**
 * Success holds Any?, so null is a valid result and callers must cast.
 */
sealed class Result2 {
    data class Success(val data: Any?) : Result2()
    data class Error(val message: String) : Result2()
    object Loading : Result2()
}
