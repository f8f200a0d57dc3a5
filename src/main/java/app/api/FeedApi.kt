package app.api

import com.obvolia.android.models.server.FeedWrapper
import io.reactivex.Observable as p_2
import retrofit2.http.GET
import retrofit2.http.Query

interface FeedApi {
    /**
     * from_serial is nullable; with null only from_event is sent.
     */
    @GET("feed.get")
    fun getFeed(
        @Query(value = "from_event") startDate: Long,
        @Query(value = "from_serial") offsetId: Long?
    ): p_2<FeedWrapper>
}
