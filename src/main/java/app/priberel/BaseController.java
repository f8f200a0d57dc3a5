package app.priberel;

import app.mvi.AndroidInjector;

/**
 * Declares no members; subclasses supply everything c_2 requires.
 */
public abstract class BaseController implements AndroidInjector {
}
