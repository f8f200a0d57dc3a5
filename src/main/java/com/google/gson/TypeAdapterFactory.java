package com.google.gson;

import com.google.gson.reflect.TypeToken;

/**
 * Creates type adapters for types.
 */
public interface TypeAdapterFactory {
    /**
     * Returns a type adapter for {@code type}.
     *
     * @param type the type an adapter is wanted for.
     */
    TypeAdapter create(Gson gson, TypeToken type);
}
