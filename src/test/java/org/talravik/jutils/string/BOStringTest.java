/*
 * Tests BOString's static and instance search, its counted replace, and its stack-trace text.
 * Results are compared by their start offsets through a helper, with small strings for case
 * folding, non-overlap, empty input and count limits.
 */
package org.talravik.jutils.string;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class BOStringTest {

    private static List<Integer> starts(List<SearchResult> results) {
        return results.stream().map(SearchResult::getStart).collect(Collectors.toList());
    }

    @Test
    void searchFindsEveryMatch() {
        List<SearchResult> results = BOString.search("one two one", "one", false);
        // The matches are at 0 and 8, and the second ends at 8 plus 3, which is 11.
        assertEquals(List.of(0, 8), starts(results));
        assertEquals(11, results.get(1).getEnd());
    }

    @Test
    void searchIgnoresCaseOnlyWhenAsked() {
        assertEquals(List.of(0, 3, 6), starts(BOString.search("Ab aB ab", "AB", true)));
        assertEquals(List.of(6), starts(BOString.search("Ab aB ab", "ab", false)));
    }

    @Test
    void searchMatchesDoNotOverlapAndEmptyStringGivesNone() {
        // After the match at 0 the search resumes at 2, so offset 1 is never reported.
        assertEquals(List.of(0, 2), starts(BOString.search("aaaa", "aa", false)));
        assertTrue(BOString.search("", "a", false).isEmpty());
    }

    @Test
    void replaceCountReplacesFirstMatches() {
        assertEquals("x-x-ab", BOString.replaceCount("ab-ab-ab", "ab", "x", 2, false));
    }

    @Test
    void replaceCountShiftsLaterMatchesAndStopsAtCount() {
        // A count of 5 is more than the 3 matches, so all are replaced even though each longer
        // replacement shifts the later offsets; a count of 0 leaves the string unchanged.
        assertEquals("xyz-xyz-xyz", BOString.replaceCount("ab-ab-ab", "ab", "xyz", 5, false));
        assertEquals("ab-ab", BOString.replaceCount("ab-ab", "ab", "x", 0, false));
    }

    @Test
    void instanceFormsWorkOnCharacters() {
        BOString chars = new BOString(new char[] {'a', 'b', 'c'});
        assertEquals(List.of(1), starts(chars.search("bc", false)));
        // The true flag lets "AB" match lowercase text, and only the first two of the three
        // matches are replaced.
        assertEquals("xyz-xyz-ab", new BOString("ab-ab-ab").replaceCount("AB", "xyz", 2, true));
    }

    @Test
    void stackTraceTextHoldsItsCause() {
        Throwable e = new IllegalStateException("outer", new IOException("inner"));
        String trace = BOString.getStackTrace(e);
        assertTrue(trace.startsWith("java.lang.IllegalStateException: outer"));
        assertTrue(trace.contains("Caused by: java.io.IOException: inner"));
        assertEquals(trace, BOString.convertThrowableToString(e));
    }
}
