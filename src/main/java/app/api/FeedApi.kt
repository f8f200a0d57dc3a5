/*
 * Declares one Retrofit endpoint that reads the feed from a start event; a null offsetId leaves
 * from_serial out.
 */
package app.api

import com.obvolia.android.models.server.FeedWrapper
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface FeedApi {
    @GET("feed.get")
    fun getFeed(
        @Query(value = "from_event") startDate: Long,
        @Query(value = "from_serial") offsetId: Long?
    ): Observable<FeedWrapper>
}
