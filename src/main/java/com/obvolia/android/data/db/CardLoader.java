/*
 * Card loading contract that pairs a Flow of all cards with suspending loadAll and insertAll
 * calls, which report their results through a Continuation.
 */
package com.obvolia.android.data.db;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface CardLoader {

    Flow observeAll();

    Object loadAll(Continuation $completion);

    Object insertAll(List cards, Continuation $completion);
}
