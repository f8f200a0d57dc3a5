/*
 * Static helper that writes the given TaskApi into a CardAcceptWorker's taskRepository field,
 * public since the worker is in another package.
 */
package cardjobinjection;

import com.obvolia.android.data.jobs.card.CardAcceptWorker;
import app.tasks.TaskApi;

import dagger.MembersInjector;

public abstract class CardAcceptWorkerMembersInjector implements MembersInjector<CardAcceptWorker> {
  public static void injectTaskRepository(CardAcceptWorker instance, TaskApi taskRepository) {
    instance.taskRepository = taskRepository;
  }
}
