/*
 * Dagger factory for ProfileOverridesMapper with no dependencies. One shared factory instance is
 * held in a nested holder class, while each get() still builds a new mapper.
 */
package app.injection4;

import dagger.internal.Factory;

public final class HelperFactory implements Factory<ProfileOverridesMapper> {
	private HelperFactory() {
	}

	@Override
	public ProfileOverridesMapper get() {
		return create();
	}

	public static HelperFactory getInstance() {
		return SingletonHolder.getInstance();
	}

	public static ProfileOverridesMapper create() {
		return new ProfileOverridesMapper();
	}

	private static abstract class SingletonHolder {
		private static final HelperFactory instance = new HelperFactory();

		static HelperFactory getInstance() {
			return instance;
		}
	}
}
