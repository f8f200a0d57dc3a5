/*
 * LongIdEntity event with a null id that carries a separate long value.
 */
package app.events2;

public final class ValueEvent extends LongIdEntity {
    private final long value;

    public ValueEvent(long value) {
        super((Long) null);
        this.value = value;
    }

    public final long getValue() {
        return this.value;
    }
}
