/*
 * Abstract base for injector components that adds only a public no-argument constructor to
 * AndroidInjector.
 */
package app.inject;

import app.mvi.AndroidInjector;

public abstract class BaseComponent implements AndroidInjector {
    public BaseComponent() {
    }
}
