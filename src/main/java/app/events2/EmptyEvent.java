/*
 * LongIdEntity event that passes a null Long as its id.
 */
package app.events2;

public final class EmptyEvent extends LongIdEntity {
    public EmptyEvent() {
        super((Long) null);
    }
}
