/*
 * Two static setters fill a ChatReadWorker's fields: the TgzDatabase goes into db and the
 * MessageStore into messagesRepository. Each writes one field only, so they may be called in
 * either order.
 */
package app.injection3;

import app.messages.MessageStore;

import com.obvolia.android.data.db.TgzDatabase;
import com.obvolia.android.data.jobs.ChatReadWorker;

import dagger.MembersInjector;

public abstract class ChatReadWorkerMembersInjector implements MembersInjector<ChatReadWorker> {
  public static void injectDatabase(ChatReadWorker instance, TgzDatabase database) {
    instance.db = database;
  }

  public static void injectChatRepository(ChatReadWorker instance, MessageStore chatRepository) {
    instance.messagesRepository = chatRepository;
  }
}
