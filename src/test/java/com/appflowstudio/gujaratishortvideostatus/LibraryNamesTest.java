package com.appflowstudio.gujaratishortvideostatus;

import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;

import e8.d_2;

public class LibraryNamesTest {
    @Test
    public void replaceCaseEmptyPatternAndNoMatch() {
        assertEquals("a-b-", d_2.u("aXbx", "x", "-", true, 0));
        assertEquals("aXb-", d_2.u("aXbx", "x", "-", false, 0));
        assertEquals("aXb-", d_2.u("aXbx", "x", "-", true, 4));
        assertEquals("-a-b-", d_2.u("ab", "", "-", false, 0));
        String s = "abc";
        assertSame(s, d_2.u(s, "z", "-", true, 0));
    }

    @Test
    public void searchesForwardAndBackward() {
        assertEquals(-1, d_2.q("aBc", "bc", 0, false));
        assertEquals(1, d_2.q("aBc", "bc", 0, true));
        assertEquals(2, d_2.r(new StringBuilder("abc"), "c", -5, 99, false, false));
        assertEquals(4, d_2.r("abcabc", "bc", 10, 0, false, true));
        assertEquals(1, d_2.r("abcabc", "bc", 3, 0, false, true));
        assertEquals(4, d_2.r(new StringBuilder("aBcabC"), "bc", 9, 0, true, true));
        assertEquals(-1, d_2.r(new StringBuilder("aBcabC"), "bc", 9, 0, false, true));
        assertEquals(1, d_2.s("aBc", 'b', 0, true, 0));
        assertEquals(-1, d_2.s("aBc", 'b', 0, false, 0));
        assertEquals(-1, d_2.s("aBc", 'b', 0, true, 4));
        assertEquals(2, d_2.s(new StringBuilder("abc"), 'c', 0, false, 0));
    }

    @Test
    public void sequenceIteratesOnce() {
        d8.b_2<Integer> seq = d8.d_2.h(Arrays.asList(1, 2).iterator());
        Iterator<Integer> it = seq.iterator();
        assertEquals(1, (int) it.next());
        assertEquals(2, (int) it.next());
        assertFalse(it.hasNext());
        assertThrows(IllegalStateException.class, seq::iterator);
    }
}
