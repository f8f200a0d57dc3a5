package app.cards6;

/**
 * Declares no members. It only ties subclasses to AndroidInjector.
 */
public abstract class ComponentBase implements app.mvi.AndroidInjector {}
