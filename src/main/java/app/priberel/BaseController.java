package app.priberel;

import app.mvi.AndroidInjector;

/**
 * Declares no members; subclasses supply everything AndroidInjector requires.
 */
public abstract class BaseController implements AndroidInjector {
}
