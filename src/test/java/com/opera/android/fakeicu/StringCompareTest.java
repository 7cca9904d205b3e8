package com.opera.android.fakeicu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Find in page on a compressed page: the match is reported in the page's own text. */
public class StringCompareTest {
    @Test
    public void aMatchAfterKoreanTextIsFoundWhereItIs() {
        StringCompare.SearchResult result = StringCompare.stringSearchIgnoringCaseAndAccents("news", "한국 News");
        assertEquals(3, result.getMatchIndex());
        assertEquals(4, result.getMatchLength());
    }
}
