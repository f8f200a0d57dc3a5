package app.imagepreview;

import app.mvi.c_2;

/**
 * Declares no members; subclasses supply everything c_2 requires.
 */
public abstract class BaseImageViewer implements c_2 {
}
