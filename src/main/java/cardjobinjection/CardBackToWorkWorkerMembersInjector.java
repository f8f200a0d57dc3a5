/*
 * Static helper that writes the given TaskApi into a CardBackToWorkWorker's taskRepository field,
 * public since the worker is in another package.
 */
package cardjobinjection;

import com.obvolia.android.data.jobs.card.CardBackToWorkWorker;
import app.tasks.TaskApi;

import dagger.MembersInjector;

public abstract class CardBackToWorkWorkerMembersInjector implements MembersInjector<CardBackToWorkWorker> {
  public static void injectTaskRepository(CardBackToWorkWorker instance, TaskApi taskRepository) {
    instance.taskRepository = taskRepository;
  }
}
