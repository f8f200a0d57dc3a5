/*
 * Holds one string, number or boolean and converts it on request. The number getters use a stored
 * Number directly and otherwise parse the text from getAsString, while getAsBoolean parses text
 * only when the value is not a boolean. equals and hashCode both use isIntegral to choose between
 * a long and a double view of a number.
 */
package com.google.gson;

import java.math.BigInteger;
import java.util.Objects;

import ze.g_2;

/**
 * A JSON primitive value: a string, a number or a boolean.
 */
public final class JsonPrimitive extends JsonElement {
    /**
     * Never null, since each constructor rejects null with a NullPointerException.
     */
    private final Object value;

    public JsonPrimitive(String string) {
        this.value = Objects.requireNonNull(string);
    }

    public JsonPrimitive(Number number) {
        this.value = Objects.requireNonNull(number);
    }

    public JsonPrimitive(Boolean bool) {
        this.value = Objects.requireNonNull(bool);
    }

    public boolean isString() {
        return this.value instanceof String;
    }

    private static boolean isIntegral(JsonPrimitive primitive) {
        if (!(primitive.value instanceof Number)) {
            return false;
        }

        Number number = ((Number) primitive.value);

        return number instanceof BigInteger
                || number instanceof Long
                || number instanceof Integer
                || number instanceof Short
                || number instanceof Byte;
    }

    public double getAsDouble() {
        // A boolean reaches Double.parseDouble as "true" or "false" and throws
        // NumberFormatException.
        return isNumber() ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
    }

    public Number getAsNumber() {
        if (this.value instanceof Number) {
            return (Number) this.value;
        }
        if (this.value instanceof String) {
            // The string is not parsed here; a new g_2 is built from it on each call.
            return new g_2((String) this.value);
        }
        throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }

    @Override
    public long getAsLong() {
        // A Double 2.7 narrows to 2 through longValue, but the string "2.7" makes Long.parseLong
        // throw NumberFormatException.
        return isNumber() ? getAsNumber().longValue() : Long.parseLong(getAsString());
    }

    public int getAsInt() {
        // A Long 4294967297 (2^32 + 1) keeps only its low 32 bits and gives 1, while the same
        // digits as a string overflow Integer.parseInt and throw NumberFormatException.
        return isNumber() ? getAsNumber().intValue() : Integer.parseInt(getAsString());
    }

    public boolean isNumber() {
        return this.value instanceof Number;
    }

    public boolean isBoolean() {
        return this.value instanceof Boolean;
    }

    @Override
    public boolean getAsBoolean() {
        if (isBoolean()) {
            return (Boolean) this.value;
        }
        // parseBoolean ignores case, so "TRUE" gives true, while a number 1, read as "1", gives
        // false.
        return Boolean.parseBoolean(getAsString());
    }

    @Override
    public String getAsString() {
        if (this.value instanceof String) {
            return (String) this.value;
        }

        if (isNumber()) {
            return getAsNumber().toString();
        }
        if (isBoolean()) {
            return ((Boolean) this.value).toString();
        }

        throw new AssertionError("Unexpected value type: " + this.value.getClass());
    }

    @Override
    public int hashCode() {
        if (this.value == null) {
            return 31;
        }

        // Integer 5 and Long 5, which equals treats as equal, both hash to 5 by folding the long's
        // high half into its low half.
        if (isIntegral(this)) {
            long value = getAsNumber().longValue();
            return (int) (value ^ (value >>> 32));
        }
        if (this.value instanceof Number) {
            // doubleToLongBits maps every NaN to one bit pattern, so NaNs, which equals treats as
            // equal, share a hash.
            long value = Double.doubleToLongBits(getAsNumber().doubleValue());
            return (int) (value ^ (value >>> 32));
        }
        return this.value.hashCode();
    }

    /*
     Integral numbers are compared as longs and other numbers as doubles, so that for example
     an integer and a float with the same value are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || obj.getClass() != JsonPrimitive.class) {
            return false;
        }

        JsonPrimitive other = (JsonPrimitive) obj;
        if (this.value == null) {
            return other.value == null;
        }

        if (isIntegral(this) && isIntegral(other)) {
            // Integer 3 and Long 3 are equal here; Integer 3 against Double 3.0 falls through to
            // the double comparison below.
            return getAsNumber().longValue() == other.getAsNumber().longValue();
        }
        if (this.value instanceof Number && other.value instanceof Number) {
            double a = getAsNumber().doubleValue();
            // Two NaN values count as equal here.
            double b = other.getAsNumber().doubleValue();
            return a == b || (Double.isNaN(a) && Double.isNaN(b));
        }
        return this.value.equals(other.value);
    }
}
