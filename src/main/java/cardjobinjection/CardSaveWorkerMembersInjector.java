/*
 * Writes the given app.cards2 CardDao into a CardSaveWorker's public repo field; the method's name
 * says CardRepository.
 */
package cardjobinjection;

import com.obvolia.android.data.jobs.card.CardSaveWorker;
import app.cards2.CardDao;

import dagger.MembersInjector;

public abstract class CardSaveWorkerMembersInjector implements MembersInjector<CardSaveWorker> {
  public static void injectCardRepository(CardSaveWorker instance, CardDao repo) {
    instance.repo = repo;
  }
}
