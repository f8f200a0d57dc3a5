/*
 * LongIdEntity event that boxes its primitive id through Long.valueOf.
 */
package app.events2;

public final class IdEvent extends LongIdEntity {
    public IdEvent(long id) {
        super(Long.valueOf(id));
    }
}
