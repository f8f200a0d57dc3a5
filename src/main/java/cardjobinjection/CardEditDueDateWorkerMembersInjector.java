/*
 * Static helper that writes the given TaskApi into a CardEditDueDateWorker's taskRepository field,
 * which is public since the worker is in another package.
 */
package cardjobinjection;

import com.obvolia.android.data.jobs.card.CardEditDueDateWorker;
import app.tasks.TaskApi;

import dagger.MembersInjector;

public abstract class CardEditDueDateWorkerMembersInjector implements MembersInjector<CardEditDueDateWorker> {
  public static void injectTaskRepository(CardEditDueDateWorker instance, TaskApi taskRepository) {
    instance.taskRepository = taskRepository;
  }
}
