package app.presenter;

import actions.ViewActions;

import async.Completion;

/**
 * Resolves tooltip targets. canHandle reports whether a given type is supported.
 */
public interface NavigationHelper {

    Completion resolveTarget(TooltipType type);

    boolean canHandle(TooltipType type);

    ViewActions getFirstSource();

    ViewActions getSecondSource();
}
