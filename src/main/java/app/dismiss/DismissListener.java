/*
 * Single-method callback invoked, with no arguments, on dismissal.
 */
package app.dismiss;

public interface DismissListener {
    void onDismiss();
}
