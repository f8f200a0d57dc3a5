/*
 * Abstract base class that implements AndroidInjector and declares no members of its own.
 */
package app.cardactivity;

import app.mvi.AndroidInjector;

public abstract class BaseMembersHolder implements AndroidInjector {
}
