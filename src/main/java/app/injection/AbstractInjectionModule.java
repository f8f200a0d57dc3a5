/*
 * Abstract base with no members of its own; subclasses supply what AndroidInjector requires.
 */
package app.injection;

import app.mvi.AndroidInjector;

public abstract class AbstractInjectionModule implements AndroidInjector {}
