package app.organization4;

import com.obvolia.android.models.db.UserModel;

import cw.b_2;
import cw.p_2;
import cw.w_2;

import java.io.File;

public interface UserRepository {
	UserModel getCurrentUser();
	p_2 observeSession();
	w_2 loadBoard(long boardId);
	boolean hasAccess(long boardId);
	/**
	 * private_ carries the card's private flag. The underscore is needed because private is a Java
	 * keyword.
	 */
	b_2 createCard(long boardId, String title, String color, String body, boolean private_);
	w_2 signIn(String email, String password);
	w_2 uploadAttachment(File file);
}
