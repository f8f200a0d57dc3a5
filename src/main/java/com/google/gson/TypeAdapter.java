package com.google.gson;

import af.f_2;
import af.g_2;
import ef.a_2;
import ef.b_2;
import ef.c_2;

import java.io.IOException;

/**
 * Converts Java objects to and from JSON.
 */
public abstract class TypeAdapter {


    /**
     * Writes the JSON form of {@code value}.
     *
     * @param out  writer that receives the value.
     * @param value the Java object to write.
     * @throws IOException if it fails to write the {@code value}.
     */
    public abstract void write(c_2 out, Object value) throws IOException;

    /**
     * Reads one JSON value and converts it to a Java object.
     *
     * @param in   reader that contains the value.
     * @return the converted Java object.
     * @throws IOException if it fails to read the {@code in}.
     */
    public abstract Object read(a_2 in) throws IOException;

    /**
     * Converts {@code value} to a JSON tree.
     *
     * @param value the Java object to convert.
     * @return the converted JSON tree.
     */
    public final JsonElement toJsonTree(Object value) {
        // An IOException from write is rethrown unchecked as JsonIOException, so callers need no
        // try block.
        try {
            // A new writer is made on each call, so one call's tree is never shared with
            // another's.
            g_2 jsonWriter = new g_2();
            write(jsonWriter, value);
            return jsonWriter.V0();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    /**
     * Converts {@code jsonTree} to a Java object.
     *
     * @param jsonTree the JSON tree to convert.
     * @return the converted Java object.
     */
    public final Object fromJsonTree(JsonElement jsonTree) {
        try {
            // Reads from the given tree instead of a character stream. I/O failures surface as
            // JsonIOException.
            return read(new f_2(jsonTree));
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    /**
     * Returns a type adapter that writes a null value as JSON null and reads JSON null
     * as null, delegating everything else to this adapter.
     *
     * @return a type adapter which handles null in a null-safe manner.
     */
    public final TypeAdapter nullSafe() {
        return new TypeAdapter() {
            @Override
            public void write(c_2 out, Object value) throws IOException {
                // Null is handled here, so the wrapped adapter's write never receives null.
                if (value == null) {
                    out.O();
                } else {
                    TypeAdapter.this.write(out, value);
                }
            }

            @Override
            public Object read(a_2 reader) throws IOException {
                // On NULL, m0 is called and null is returned without reaching the wrapped adapter.
                // Otherwise the reader is passed on untouched.
                if (reader.M0() == b_2.NULL) {
                    reader.m0();
                    return null;
                }
                return TypeAdapter.this.read(reader);
            }
        };
    }

}
