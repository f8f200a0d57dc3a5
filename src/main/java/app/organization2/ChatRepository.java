/*
 * Declares chat loading calls. getChatList, getMessageStream and loadChat return a raw Single, so
 * callers must cast what they emit.
 */
package app.organization2;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface ChatRepository {
    
    Single getChatList();
    
    Observable<java.util.List<ui.organization.OrgUserItem>> getChatUpdates();
    
    long getLastSyncTime();
    
    Single<Boolean> getChatStream();
    
    Single getMessageStream();
    
    Single loadChat(long chatId, boolean force);
}
