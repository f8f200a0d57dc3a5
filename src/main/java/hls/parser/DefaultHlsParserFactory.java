/*
 * Supplies ExoPlayer's HlsPlaylistParser: the no-argument method returns a parser with no prior
 * context, and the two-argument one passes the multivariant playlist and previous media playlist
 * straight to the parser constructor. Each call returns a new parser.
 */
package hls.parser;

import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.source.hls.playlist.d_2;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

public final class DefaultHlsParserFactory implements HlsParserFactory {

    @Override
    public ParsingLoadable.Parser createPlaylistParser() {
        return new HlsPlaylistParser();
    }

    @Override
    public ParsingLoadable.Parser createPlaylistParser(
            d_2 multivariantPlaylist,
            HlsMediaPlaylist previousMediaPlaylist) {
        return new HlsPlaylistParser(multivariantPlaylist, previousMediaPlaylist);
    }
}
