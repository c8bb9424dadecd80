/*
 * Holds one match from BOString.search: the needle with its start and end offsets.
 */
package org.talravik.jutils.string;

/**
 * One match found by BOString.search: the needle and where it starts and ends in the string.
 */
public class SearchResult {

    private String needle;
    private int start;
    private int end;

    public SearchResult(String needle, int start, int end) {
        this.needle = needle;
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    /**
     * End is exclusive: for "one" found at 8, end is 11.
     */
    public int getEnd() {
        return end;
    }
}
