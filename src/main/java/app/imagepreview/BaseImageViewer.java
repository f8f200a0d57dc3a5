package app.imagepreview;

import app.mvi.UiState;

/**
 * Declares no members; subclasses supply everything UiState requires.
 */
public abstract class BaseImageViewer implements UiState {
}
