package app.organization2;

import reactive.Observable;
import reactive.Single;

/**
 * Results are raw reactive types, so callers cast the emitted values.
 */
public interface ChatRepository {
    
    Single getChatList();
    
    Observable getChatUpdates();
    
    long getLastSyncTime();
    
    Single getChatStream();
    
    Single getMessageStream();
    
    Single loadChat(long chatId, boolean force);
}
