/*
 * Models a result that either carries an integer value or holds nothing.
 */
package app.result

sealed class Outcome {
    class Success(val value: Int) : Outcome()
    object Empty  : Outcome()
}
