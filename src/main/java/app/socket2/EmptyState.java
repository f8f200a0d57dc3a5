/*
 * One shared stateless instance; the private constructor keeps INSTANCE the only one.
 */
package app.socket2;

public final class EmptyState extends SocketMessageBase {

  public static final EmptyState INSTANCE = new EmptyState();

  private EmptyState() {
    super();
  }
}
