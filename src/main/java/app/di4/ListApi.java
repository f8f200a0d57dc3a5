package app.di4;

import cw.b_2;

import java.util.List;

public interface ListApi {

    /**
     * The List parameter is raw, so element types are not checked at this level.
     */
    public b_2 moveCards(List listId);
    public b_2 markRead(long messageId);
    public b_2 updateAll(List input);
    public b_2 archiveAll(List input);
    public b_2 removeItem(long messageId);
}
