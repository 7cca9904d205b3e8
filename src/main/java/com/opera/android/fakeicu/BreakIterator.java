/*
 * Gives native callers word-break iteration built on the platform word BreakIterator, using one
 * reused instance per thread. getInstance loads the text and puts start and end at the first
 * boundary; each advance moves the window [start, end) to the next segment, which isWord, pos and
 * prev then read. Only word mode is supported.
 */
package com.opera.android.fakeicu;

import unnamed.BreakIteratorMode;
import unnamed.Keep;
import unnamed.UsedByNative;

@Keep
public class BreakIterator {
    private static final ThreadLocal<BreakIterator> instances = new ThreadLocal<BreakIterator>() {
        @Override
        protected final BreakIterator initialValue() {
            return new BreakIterator((byte) 0);
        }
    };
    private final java.text.BreakIterator wordBreaker = java.text.BreakIterator.getWordInstance();

    private String text;
    private int start;
    private int end;

    private BreakIterator() {
    }

    BreakIterator(byte b) {
        this();
    }

    @UsedByNative
    public static BreakIterator getInstance(String text, int mode) {
        BreakIterator breakIterator = instances.get();

        // The mode is an index into BreakIteratorMode.
        BreakIteratorMode modeEnum = BreakIteratorMode.values()[mode];
        breakIterator.text = text;

        if (modeEnum == BreakIteratorMode.BREAK_WORD) {
            breakIterator.wordBreaker.setText(breakIterator.text);
            breakIterator.end = breakIterator.start = breakIterator.wordBreaker.first();
        } else {
            throw new RuntimeException("BreakIterator mode " + modeEnum.toString() + " not implemented!");
        }

        return breakIterator;
    }

    @UsedByNative
    @SuppressWarnings("unused")
    public static void returnInstance(BreakIterator breakIterator) {
        breakIterator.text = null;
    }

    @UsedByNative
    boolean advance() {
        start = end;
        // After the last segment, next returns DONE, so advance returns false.
        end = wordBreaker.next();

        return end != java.text.BreakIterator.DONE;
    }

    @UsedByNative
    boolean isWord() {
        // For "hi there", the first segment [0,2) "hi" is a word and the next one, [2,3) " ", is
        // not.
        return end > start && Character.isLetter(text.charAt(start));
    }

    @UsedByNative
    @SuppressWarnings("unused")
    int pos() {
        return end;
    }

    @UsedByNative
    int prev() {
        return start;
    }
}
