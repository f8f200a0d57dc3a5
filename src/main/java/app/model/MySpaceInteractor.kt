package app.model

/**
 * The My Space screen's interactor, as MySpaceModule binds it to BaseCompletable. No caller reads
 * a member of it.
 */
interface MySpaceInteractor
