/*
 * Dagger factory that builds a new PhoneCodeSender on each get call from the AuthRepository and
 * Gson its two providers yield. createWithGson does the construction, so a caller can build one
 * without a factory. The raw providers are cast, so a value of the wrong type fails with
 * ClassCastException.
 */
package app.data2;

import auth.AuthRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiClientProvider implements Factory<PhoneCodeSender> {
    private final Provider apiProvider;
    private final Provider gsonProvider;

    public ApiClientProvider(Provider apiProvider, Provider gsonProvider) {
        this.apiProvider = apiProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public PhoneCodeSender get() {
        return createWithGson((AuthRepository) apiProvider.get(), (Gson) gsonProvider.get());
    }

    public static ApiClientProvider create(Provider apiProvider, Provider gsonProvider) {
        return new ApiClientProvider(apiProvider, gsonProvider);
    }

    public static PhoneCodeSender createWithGson(final AuthRepository api, Gson gson) {
        return new PhoneCodeSender(api, gson);
    }
}
