/*
 * Declares an empty abstract base that implements Marker and adds no members.
 */
package app.cards2;

public abstract class AbstractMarker implements Marker {
}
