/*
 * Declares a list source that mixes RxJava Observables and a Completable with Kotlin Flows, one of
 * which emits PagingData of OrgUserItemLite for paged loading.
 */
package app.groups3;

import androidx.paging.PagingData;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import kotlinx.coroutines.flow.Flow;
import org.talsara.lite.OrgUserItemLite;

public interface ChatListSource {
    
    Observable<Integer> observeChats();
    
    Flow<List<MenuGroupItem>> observeUnread();
    
    Flow<PagingData<OrgUserItemLite>> observeMembers();
    
    Observable<Integer> observeTyping();
    
    Observable<Boolean> observeOnline();
    
    Completable refresh();
}
