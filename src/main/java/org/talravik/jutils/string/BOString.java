/*
 * Wraps a string and finds or replaces occurrences of a substring, with static forms that take the
 * text as an argument. Searching tests each start index for a prefix match and skips past every
 * hit, so results never overlap. replaceCount rewrites the first count hits using those offsets.
 * It also renders a Throwable's stack trace as text.
 */
package org.talravik.jutils.string;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class BOString {

    private String s;

    public BOString(String s) {
        this.s = s;
    }

    public BOString(char[] chars) {
        this.s = new String(chars);
    }

    /**
     * Returns start and end indexes of non-overlapping occurrences, left to right; with ignoreCase
     * both sides are lower-cased and the results hold the lower-cased needle.
     */
    public static List<SearchResult> search(String s, String what, boolean ignoreCase) {
        if (ignoreCase) {
            what = what.toLowerCase();
        }

        List<SearchResult> found = new ArrayList<SearchResult>();

        for (int i = 0; i < s.length(); ++i) {
            String sub = s.substring(i);

            if (ignoreCase) {
                sub = sub.toLowerCase();
            }

            // Example: s = "aaaa", what = "aa" matches at 0, jumps i to 2 and matches again,
            // giving [0,2) and [2,4); an empty what matches at each index.
            if (sub.startsWith(what)) {
                found.add(new SearchResult(what, i, i + what.length()));
                // continue right after the match; the loop increment adds the last step
                i += Math.max(what.length() - 1, 0);
            }
        }

        return found;
    }

    /**
     * Captures printStackTrace output in a StringWriter and returns it as one string.
     */
    public static String getStackTrace(final Throwable throwable) {
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw, true);
        throwable.printStackTrace(pw);
        return sw.getBuffer().toString();
    }

    public static String convertThrowableToString(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        return sw.toString();
    }

    /**
     * Replaces at most the first count matches from search; a zero or negative count, or no match,
     * returns s unchanged. Offsets index the original s, so later starts are corrected for earlier
     * length changes.
     */
    public static String replaceCount(String s, String needle, String replace, int count, boolean ignoreCase) {
        List<SearchResult> results = search(s, needle, ignoreCase);
        String result = s;
        String before;
        String after;
        for (int x = 0; x < count; x++) {
            if (x > results.size()-1) {
                break;
            }
            SearchResult r = results.get(x);
            if (replace.length() != needle.length() && x != 0) {
                // shift accumulated by the x earlier replacements
                int shift = (needle.length() - replace.length()) * x;
                // Example: s = "a-a-a", needle "a", replace "bb", count 2: the first pass gives
                // "bb-a-a"; for x = 1, shift = (1 - 2) * 1 = -1, so start = 3, giving "bb-bb-a".
                int start = r.getStart() - shift;
                before = result.substring(0, start);
                // The tail comes from the original s because r.getEnd() indexes into it.
                after = s.substring(r.getEnd(), s.length());
            } else {
                before = result.substring(0, r.getStart());
                after = s.substring(r.getEnd(), s.length());
            }
            result = before + replace + after;
        }
        return result;
    }

    /**
     * Same algorithm as the static replaceCount, over the wrapped string.
     */
    public String replaceCount(String needle, String replace, int count, boolean ignoreCase) {
        List<SearchResult> results = search(needle, ignoreCase);
        String result = this.s;
        String before;
        String after;
        for (int x = 0; x < count; x++) {
            if (x > results.size()-1) {
                break;
            }
            SearchResult r = results.get(x);
            if (replace.length() != needle.length() && x != 0) {
                // shift accumulated by the x earlier replacements
                int shift = (needle.length() - replace.length()) * x;
                int start = r.getStart() - shift;
                before = result.substring(0, start);
                after = s.substring(r.getEnd(), s.length());
            } else {
                before = result.substring(0, r.getStart());
                after = s.substring(r.getEnd(), s.length());
            }
            result = before + replace + after;
        }
        return result;
    }

    /**
     * Same scan as the static search, over the wrapped string.
     */
    public List<SearchResult> search(String what, boolean ignoreCase) {
        if (ignoreCase) {
            what = what.toLowerCase();
        }

        List<SearchResult> found = new ArrayList<SearchResult>();

        for (int i = 0; i < s.length(); ++i) {
            String sub = s.substring(i);

            if (ignoreCase) {
                sub = sub.toLowerCase();
            }

            if (sub.startsWith(what)) {
                found.add(new SearchResult(what, i, i + what.length()));
                // continue right after the match; the loop increment adds the last step
                i += Math.max(what.length() - 1, 0);
            }
        }

        return found;
    }

    public String getString() {
        return s;
    }

    @Override
    public String toString() {
        return s;
    }
}
