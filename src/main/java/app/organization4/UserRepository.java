/*
 * Sets the contract for the current user, organizations, boards, cards, sign-in and attachment
 * upload. Only getCurrentUser and hasAccess answer directly; the other methods return RxJava
 * Observable, Single or Completable results.
 */
package app.organization4;

import com.obvolia.android.models.db.OrganizationModel;
import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.server.FileModel;
import com.obvolia.android.models.server.OrgInfoResponse;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.List;

public interface UserRepository {
	UserModel getCurrentUser();
	Observable<List<OrganizationModel>> observeSession();
	Single<OrgInfoResponse> loadBoard(long boardId);
	boolean hasAccess(long boardId);
	/**
	 * private_ holds the private flag, since private is a Java keyword and cannot name a
	 * parameter.
	 */
	Completable createCard(long boardId, String title, String color, String body, boolean private_);
	Single<Long> signIn(String email, String password);
	Single<FileModel> uploadAttachment(File file);
}
