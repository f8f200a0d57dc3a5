package cardjobinjection;

import com.obvolia.android.data.jobs.card.CardSaveWorker;
import app.cards2.CardRepository;

import dagger.MembersInjector;

public abstract class CardSaveWorkerMembersInjector implements MembersInjector<CardSaveWorker> {
  public static void injectCardRepository(CardSaveWorker instance, CardRepository repo) {
    instance.repo = repo;
  }
}
