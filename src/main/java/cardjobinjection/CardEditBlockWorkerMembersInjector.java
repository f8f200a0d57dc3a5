/*
 * Static helper that writes the given TaskApi into a CardEditBlockWorker's taskRepository field,
 * public since the worker is in another package.
 */
package cardjobinjection;

import com.obvolia.android.data.jobs.card.CardEditBlockWorker;
import app.tasks.TaskApi;

import dagger.MembersInjector;

public abstract class CardEditBlockWorkerMembersInjector implements MembersInjector<CardEditBlockWorker> {
  public static void injectTaskRepository(CardEditBlockWorker instance, TaskApi taskRepository) {
    instance.taskRepository = taskRepository;
  }
}
