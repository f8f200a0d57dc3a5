/*
 * Wraps one Throwable; unlike the stateless states, each failure is a separate instance.
 */
package app.socket2;

public final class FailureState extends SocketMessageBase {

  private final Throwable cause;

  public FailureState(Throwable cause) {
    super();
    this.cause = cause;
  }

  public final Throwable getCause() {
    return cause;
  }
}
