/*
 * Declares two ways to obtain a playlist parser: one with no context, and one given a multivariant
 * playlist and the previous media playlist.
 */
package hls.parser;

import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.d_2;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

public interface HlsParserFactory {

    ParsingLoadable.Parser createPlaylistParser();

    ParsingLoadable.Parser createPlaylistParser(d_2 multivariantPlaylist,
                                              HlsMediaPlaylist previousMediaPlaylist);

}
