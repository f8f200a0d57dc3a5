package app.priberel;

import app.mvi.c_2;

/**
 * Declares no members; subclasses supply everything c_2 requires.
 */
public abstract class BaseController implements c_2 {
}
