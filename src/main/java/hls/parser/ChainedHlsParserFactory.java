/*
 * Decorates another HlsParserFactory: both create methods ask the delegate for its parser, then
 * wrap it in a ChainedPlaylistParser together with the extras list. The same extras list goes to
 * every parser this factory creates.
 */
package hls.parser;

import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.d_2;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.util.List;

import parsing.ChainedPlaylistParser;

public final class ChainedHlsParserFactory implements HlsParserFactory {

    private final HlsParserFactory delegate;
    private final List extras;

    public ChainedHlsParserFactory(HlsParserFactory delegate, List extras) {
        this.delegate = delegate;
        this.extras = extras;
    }

    @Override
    public ParsingLoadable.Parser createPlaylistParser() {
        return new ChainedPlaylistParser(delegate.createPlaylistParser(), extras);
    }

    @Override
    public ParsingLoadable.Parser createPlaylistParser(
            d_2 multivariantPlaylist,
            HlsMediaPlaylist previousMediaPlaylist) {
        // The multivariant and previous playlists go only to the delegate; the wrapper receives
        // just the delegate's parser and the extras.
        return new ChainedPlaylistParser(delegate.createPlaylistParser(multivariantPlaylist, previousMediaPlaylist), extras);
    }
}
