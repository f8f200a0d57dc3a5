/*
 * Checks that extractVideoId finds the same id after a plain /videos/ path and after a
 * percent-encoded /embed/ path.
 */
package player

import org.junit.Assert.assertEquals
import org.junit.Test

class YouTubeUrlParserTest {

    @Test
    fun theIdFollowsAVideosPathOrAnEncodedEmbedPath() {
        assertEquals("abc123", extractVideoId("https://www.youtube.com/videos/abc123"))
        assertEquals("abc123", extractVideoId("https%3A%2F%2Fwww.youtube.com%2Fembed%2Fabc123"))
    }
}
