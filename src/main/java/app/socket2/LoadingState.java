/*
 * One shared stateless instance; the private constructor keeps INSTANCE the only one.
 */
package app.socket2;

public final class LoadingState extends SocketMessageBase {

  public static final LoadingState INSTANCE = new LoadingState();

  private LoadingState() {
    super();
  }
}
