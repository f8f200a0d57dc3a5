/*
 * Callback contract with a single onClose method taking no arguments.
 */
package app.emoji.model;

public interface MainMenuListener {

  void onClose();
}
