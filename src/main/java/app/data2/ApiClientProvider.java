package app.data2;

import api.Api;

/**
 * Each get call builds a new PhoneCodeSender; nothing is cached between calls.
 */
public final class ApiClientProvider implements uv.b_2 {
    private final rx.a_2 apiProvider;
    private final rx.a_2 gsonProvider;

    public ApiClientProvider(rx.a_2 apiProvider, rx.a_2 gsonProvider) {
        this.apiProvider = apiProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public PhoneCodeSender get() {
        // These casts are unchecked: a provider yielding any other type throws ClassCastException
        // here.
        return createWithGson((Api) apiProvider.get(), (com.google.gson.e_2) gsonProvider.get());
    }

    public static ApiClientProvider create(rx.a_2 apiProvider, rx.a_2 gsonProvider) {
        return new ApiClientProvider(apiProvider, gsonProvider);
    }

    public static PhoneCodeSender createWithGson(final Api api, com.google.gson.e_2 gson) {
        return new PhoneCodeSender(api, gson);
    }
}
