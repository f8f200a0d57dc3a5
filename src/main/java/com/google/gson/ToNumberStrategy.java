package com.google.gson;

import ef.a_2;

/**
 * A strategy used to determine which {@link Number} subtype should be used for number parsing.
 */
public interface ToNumberStrategy {

    /**
     * Reads a {@link Number} from a JSON reader.
     *
     * @param in reader which contains the number to be read
     * @return the read {@link Number}
     */
    Number readNumber(a_2 in);
}
