/*
 * Abstract class that implements app.mvi.AndroidInjector and adds no members of its own.
 */
package evnetix;

public abstract class AbstractModule implements app.mvi.AndroidInjector {

}
