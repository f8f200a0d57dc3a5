package app.organization4;

import com.obvolia.android.models.db.UserModel;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;

public interface UserRepository {
	UserModel getCurrentUser();
	Observable observeSession();
	Single loadBoard(long boardId);
	boolean hasAccess(long boardId);
	/**
	 * private_ carries the card's private flag. The underscore is needed because private is a Java
	 * keyword.
	 */
	Completable createCard(long boardId, String title, String color, String body, boolean private_);
	Single signIn(String email, String password);
	Single uploadAttachment(File file);
}
