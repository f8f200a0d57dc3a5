package app.cards6;

/**
 * Declares no members. It only ties subclasses to mk.c_2.
 */
public abstract class ComponentBase implements mk.c_2 {}
