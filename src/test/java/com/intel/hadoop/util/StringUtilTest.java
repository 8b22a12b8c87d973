/*
 * Checks StringUtil's padding, repetition, reversal, splitting and joining, plus
 * ClassUtil.newInstance type checks and RandomUtil.nextLong bounds.
 */
package com.intel.hadoop.util;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Test;

public class StringUtilTest {
	@Test
	public void alignsRepeatsAndReverses() {
		// rightAlign pads with zeros on the left and keeps the rightmost characters when the input
		// is too long; a width of 71 checks a long pad.
		assertEquals("00042", StringUtil.rightAlign("42", 5));
		assertEquals("345", StringUtil.rightAlign("12345", 3));
		assertEquals(StringUtil.repeat('0', 70) + "7", StringUtil.rightAlign("7", 71));
		// leftAlign pads on the right with the given character and keeps the leftmost characters.
		assertEquals("ab--", StringUtil.leftAlign("ab", 4, '-'));
		assertEquals("ab", StringUtil.leftAlign("abcd", 2, '-'));
		assertNull(StringUtil.repeat("x", -1));
		assertEquals("xyxy", StringUtil.repeat("xy", 2));
		assertEquals("cba", StringUtil.reverse("abc"));
		assertEquals("a-b-", StringUtil.replaceChar("a.b.", '.', '-'));
	}

	@Test
	public void splitsAndCombines() {
		// Only the first five characters, a,,bc, are split; the empty piece between the two commas
		// is dropped, and d lies outside the range.
		List<StringUtil.SubStringPos> l = StringUtil.split("a,,bc,d", 0, 5, ',');
		assertEquals(2, l.size());
		assertEquals(0, l.get(0).offset);
		assertEquals(1, l.get(0).length);
		assertEquals(3, l.get(1).offset);
		assertEquals(2, l.get(1).length);
		assertEquals("a|b|c", StringUtil.combine(new String[] {"a", "b", "c"}, "|"));
		assertEquals("a", StringUtil.combine(new String[] {"a"}, "|"));
		// An empty array gives null rather than an empty string.
		assertNull(StringUtil.combine(new String[0], "|"));
		assertEquals("a,b", StringUtil.toString(new String[] {"a", "b"}));
	}

	@Test
	public void newInstanceOnlyOfTheGivenType() throws Exception {
		assertTrue(ClassUtil.newInstance("java.util.ArrayList", List.class) instanceof ArrayList);
		// ArrayList is not a Map, so null comes back instead of an instance.
		assertNull(ClassUtil.newInstance("java.util.ArrayList", Map.class));
	}

	@Test
	public void randomLongStaysBelowTheBound() {
		// The fixed seed makes the thousand draws repeatable.
		Random r = new Random(1);
		for (int i = 0; i < 1000; i++) {
			long v = RandomUtil.nextLong(r, 7);
			assertTrue(v >= 0 && v < 7);
		}
	}
}
