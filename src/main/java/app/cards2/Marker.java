/*
 * Declares an empty interface with no methods, which AbstractMarker implements.
 */
package app.cards2;

public interface Marker {
}
