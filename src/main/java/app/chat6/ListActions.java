package app.chat6;

import cw.b_2;

import java.util.List;

/**
 * Every operation takes a raw List, so element types go unchecked at compile time.
 */
public interface ListActions {
    cw.w_2 fetchFirst(List items);

    b_2 observeAll(List items);

    cw.w_2 deleteAll(List items);

    b_2 observeCount(List items);

    cw.w_2 saveAll(List items);

    cw.w_2 updateAll(List items);

    cw.w_2 refreshAll(List items);
}
