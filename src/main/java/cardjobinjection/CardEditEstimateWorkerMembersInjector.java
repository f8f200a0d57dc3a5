/*
 * Static helper that writes the given TaskApi into a CardEditEstimateWorker's taskRepository
 * field, which is public since the worker is in another package.
 */
package cardjobinjection;

import com.obvolia.android.data.jobs.card.CardEditEstimateWorker;
import app.tasks.TaskApi;

import dagger.MembersInjector;

public abstract class CardEditEstimateWorkerMembersInjector implements MembersInjector<CardEditEstimateWorker> {
  public static void injectTaskRepository(CardEditEstimateWorker instance, TaskApi taskRepository) {
    instance.taskRepository = taskRepository;
  }
}
