/*
 * Identity pass-through that the view bindings use when building their error messages. decode
 * returns its argument, so null in gives null out.
 */
package com.quavafen.template;

/**
 * Gives back the app's hidden strings. Their encoded text is not part of this source, so every
 * string is returned as it is given.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String s) {
        return s;
    }
}
