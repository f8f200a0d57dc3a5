package app.bus;

import cw.p_2;

/**
 * The screen is passed in through bind, while getState reports state on its own.
 */
public interface ScreenController {
    void bind(Screen screen);

    p_2 getState();
}
