package com.obvolia.android.data.db;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.flow.g_2;

public interface CardLoader {

    g_2 observeAll();

    /**
     * Both methods are Kotlin suspend functions, so the Object result may be a suspension marker.
     */
    Object loadAll(Continuation $completion);

    Object insertAll(List cards, Continuation $completion);
}
