package app.result2

/**
 * A loaded value of type T, an error message, or loading.
 */
sealed class Result2<out T> {
    data class Success<out T>(val data: T) : Result2<T>()
    data class Error(val message: String) : Result2<Nothing>()
    object Loading : Result2<Nothing>()
}
