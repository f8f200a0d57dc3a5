/*
 * Holds the fields shared by playlist types: base URI, tag list and the independent-segments flag.
 */
package hls.parser;

import java.util.Collections;
import java.util.List;

import parsing.Playlist;

public abstract class HlsPlaylistBase implements Playlist {

    public final String baseUri;
    public final List tags;
    public final boolean hasIndependentSegments;

    protected HlsPlaylistBase(
            String baseUri, List tags, boolean hasIndependentSegments) {
        this.baseUri = baseUri;
        // Wraps the given list in a read-only view, so callers cannot modify tags through it; a
        // null list throws NullPointerException here.
        this.tags = Collections.unmodifiableList(tags);
        this.hasIndependentSegments = hasIndependentSegments;
    }
}
