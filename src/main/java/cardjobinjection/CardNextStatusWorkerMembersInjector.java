/*
 * Static helper that writes the given TaskApi into a CardNextStatusWorker's taskRepository field,
 * public since the worker is in another package.
 */
package cardjobinjection;

import com.obvolia.android.data.jobs.card.CardNextStatusWorker;
import app.tasks.TaskApi;

import dagger.MembersInjector;

public abstract class CardNextStatusWorkerMembersInjector implements MembersInjector<CardNextStatusWorker> {
  public static void injectTaskRepository(CardNextStatusWorker instance, TaskApi taskRepository) {
    instance.taskRepository = taskRepository;
  }
}
