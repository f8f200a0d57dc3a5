package app.item;

import app.adapter.model.ListItem;

/**
 * A card component row (check option, vote option, subtask): its id and proxy type name the
 * component, and pos orders the rows.
 */
public interface AbstractComponent extends ListItem {

    long getId();

    String getType();

    float getPos();
}
