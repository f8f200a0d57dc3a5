/*
 * Dependency-free Dagger factory for UserMapper. The single factory instance lives in a lazily
 * loaded nested holder class, and every get() returns a newly constructed mapper.
 */
package app.injection4;

import dagger.internal.Factory;

public final class ProcessorFactory implements Factory<UserMapper> {
  private ProcessorFactory() {
  }

  @Override
  public UserMapper get() {
    return create();
  }

  public static ProcessorFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  public static UserMapper create() {
    return new UserMapper();
  }

  private static abstract class SingletonHolder {
    private static final ProcessorFactory instance = new ProcessorFactory();

    static ProcessorFactory getInstance() {
      return instance;
    }
  }
}
