package app.imagepreview;

import app.mvi.UiState;

/**
 * Declares no members; subclasses supply everything c_2 requires.
 */
public abstract class BaseImageViewer implements UiState {
}
