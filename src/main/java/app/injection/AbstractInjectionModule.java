package app.injection;

import modules.ModuleContract;

/**
 * Empty base class. Implementing ModuleContract adds no members here.
 */
public abstract class AbstractInjectionModule implements ModuleContract {}
