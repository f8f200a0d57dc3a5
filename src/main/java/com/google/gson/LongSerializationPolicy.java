package com.google.gson;

/**
 * Defines the expected format for a {@code long} or {@code Long} type when its
 * serialized.
 */
public enum LongSerializationPolicy {
    /**
     * This is the "default" serialization policy in that it represents
     * longs and Longs serialized as JSON numbers.
     */
    DEFAULT() {
        @Override
        public JsonElement serialize(Long value) {
            // Both policies map a null Long to JSON null instead of failing.
            if (value == null) {
                return JsonNull.INSTANCE;
            }
            return new JsonPrimitive(value);
        }
    },

    /**
     * Serializes longs and Longs as JSON Strings.
     */
    STRING() {
        @Override
        public JsonElement serialize(Long value) {
            if (value == null) {
                return JsonNull.INSTANCE;
            }
            // 123 is written as "123". Readers that parse numbers as doubles keep long values
            // exact this way.
            return new JsonPrimitive(value.toString());
        }
    };

    /**
     * Serialize this {@code value} using this serialization policy.
     *
     * @param value the long value to be serialized into a {@link JsonElement}
     * @return the serialized version of {@code value}
     */
    public abstract JsonElement serialize(Long value);
}
