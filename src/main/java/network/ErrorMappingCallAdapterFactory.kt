/*
 * Wraps Retrofit's RxJava2 adapters so that errors from Observable, Single and Completable
 * endpoints reach subscribers as the app's own exception types. The factory declines raw Call
 * return types and anything the Rx factory rejects, so other registered factories can handle them.
 * The inner adapter lets the Rx adapter build the reactive type, then attaches an error handler
 * that passes each throwable through mapException.
 */
package network

import com.obvolia.android.data.network.exceptions.NetworkUnavailableException
import com.obvolia.android.data.network.exceptions.RetrofitException
import com.obvolia.android.data.network.exceptions.RetrofitExceptionFactory
import com.obvolia.android.data.network.exceptions.UnexpectedError
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.ProtocolException
import java.net.SocketTimeoutException
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Call adapter factory that wraps the Rx call adapters and translates their errors
 * to the custom [Exception]'s defined in the `exceptions` package.
 */
class ErrorMappingCallAdapterFactory : CallAdapter.Factory() {
  /**
   * Builds the actual Rx types; this class only adds error translation on top of them.
   */
  private val delegate = RxJava2CallAdapterFactory.create()

  override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
    val isCall: Boolean =
      returnType is ParameterizedType && Call::class.java.isAssignableFrom(getRawType(returnType))
    // Returning null hands Call return types to the next factory, since they have no Rx stream
    // whose errors could be mapped.
    if (isCall) return null

    // Null here means the return type is not one the Rx factory supports, so this factory declines
    // as well.
    val callAdapter = delegate.get(returnType, annotations, retrofit) ?: return null
    // The wrapper only forwards values, so treating both type parameters as Any? is enough.
    @Suppress("UNCHECKED_CAST")
    return ErrorMappingCallAdapter(callAdapter as CallAdapter<Any?, Any?>)
  }

  private class ErrorMappingCallAdapter(private val delegate: CallAdapter<Any?, Any?>) :
    CallAdapter<Any?, Any?> {
    private val errorMapper = RetrofitExceptionFactory()

    override fun responseType(): Type {
      // Forwarded so Retrofit converts the body to the type the Rx adapter expects.
      return delegate.responseType()
    }

    override fun adapt(call: Call<Any?>): Any {
      val delegatedResponse = delegate.adapt(call)

      return when (delegatedResponse) {
        is Observable<*> -> {
          delegatedResponse.onErrorResumeNext { thr: Throwable ->
            Observable.error(mapException(thr))
          }
        }
        is Single<*> -> {
          delegatedResponse.onErrorResumeNext { thr: Throwable ->
            Single.error(mapException(thr))
          }
        }
        is Completable -> {
          delegatedResponse.onErrorResumeNext { thr: Throwable ->
            if (thr is ProtocolException && thr.message?.contains("204") == true) {
              // HTTP 204 (No Content): there is no body to read, so this counts as success.
              Completable.complete()
            } else {
              Completable.error(mapException(thr))
            }
          }
        }
        else -> {
          // Other Rx types the delegate produces, such as Maybe or Flowable, are returned without
          // error mapping.
          delegatedResponse!!
        }
      }
    }

    /**
     * The first matching branch wins. An HTTP error with a response is built into an exception by
     * RetrofitExceptionFactory, and submitServerException is then called with the same response;
     * without a response it becomes UnexpectedError. FileNotFoundException and
     * SocketTimeoutException are IOExceptions, but their check comes first, so they pass through
     * unchanged rather than becoming NetworkUnavailableException. For example, a ConnectException
     * reaches the IOException branch and becomes NetworkUnavailableException, while any non-IO
     * failure becomes UnexpectedError carrying its message.
     */
    private fun mapException(throwable: Throwable): Throwable {
      var retrofitException: Throwable = throwable
      when {
        throwable is HttpException -> {
          val resp: Response<*>? = throwable.response()
          if (resp != null) {
            retrofitException = errorMapper.toRetrofitException(resp)
            (retrofitException as RetrofitException?)?.submitServerException(resp)
          } else {
            retrofitException = UnexpectedError(throwable.message ?: "")
          }
        }
        throwable is FileNotFoundException || throwable is SocketTimeoutException -> {
          // passed on unchanged
        }
        throwable is IOException -> {
          retrofitException = NetworkUnavailableException()
        }
        else -> {
          retrofitException = UnexpectedError(throwable.message ?: "")
        }
      }
      return retrofitException
    }

  }
}
