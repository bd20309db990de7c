package com.talmerel.happybook.util;

/**
 * Text helpers for laying out book pages.
 */
public class BookUtil {

    /** Punctuation that may not start a line: closing marks, stops and pauses, full and half width. */
    private static final String NO_LINE_START = "，。、；：？！）》」』】〕〉”’…—·,.;:?!)]}>\"'%";

    /**
     * Whether the character is punctuation that should stay at the end of the previous line
     * instead of starting a new one.
     */
    public static boolean isSymbol(char c) {
        return NO_LINE_START.indexOf(c) >= 0;
    }
}
