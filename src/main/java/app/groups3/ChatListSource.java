package app.groups3;

import app.flow.Flow;

import reactive.Completable;
import reactive.Observable;

public interface ChatListSource {
    
    Observable observeChats();
    
    Flow observeUnread();
    
    Flow observeMembers();
    
    Observable observeTyping();
    
    Observable observeOnline();
    
    /**
     * Completable signals only completion or failure, never a value.
     */
    Completable refresh();
}
