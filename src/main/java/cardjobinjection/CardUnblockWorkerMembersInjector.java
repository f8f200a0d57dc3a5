/*
 * Static helper that writes the given TaskApi into a CardUnblockWorker's taskRepository field,
 * public since the worker is in another package.
 */
package cardjobinjection;

import com.obvolia.android.data.jobs.card.CardUnblockWorker;
import app.tasks.TaskApi;

import dagger.MembersInjector;

public abstract class CardUnblockWorkerMembersInjector implements MembersInjector<CardUnblockWorker> {
  public static void injectTaskRepository(CardUnblockWorker instance, TaskApi taskRepository) {
    instance.taskRepository = taskRepository;
  }
}
