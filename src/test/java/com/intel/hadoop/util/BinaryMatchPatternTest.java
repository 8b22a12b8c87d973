/*
 * Checks the runs of matched bytes that BinaryMatchPattern reports as offset and length pairs, and
 * how and and getHeadMatchLength combine them.
 */
package com.intel.hadoop.util;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

public class BinaryMatchPatternTest {
	private static String runs(List<BinaryMatchPattern.SubArrayBound> l) {
		StringBuilder sb = new StringBuilder();
		for (BinaryMatchPattern.SubArrayBound b : l)
			sb.append("(" + b.offset + "," + b.length + ")");
		return sb.toString();
	}

	private static BinaryMatchPattern pattern(int size, int offset, byte[] b) {
		BinaryMatchPattern p = new BinaryMatchPattern(20);
		p.setSize(size);
		p.addMatch(offset, b);
		return p;
	}

	@Test
	public void reportsRunsOnlyInsideTheRange() {
		BinaryMatchPattern p = pattern(20, 3, new byte[] {1, 2, 3, 4});
		p.addMatch(10, (byte) 5);
		assertEquals("(3,4)(10,1)", runs(p.getMatchers()));
		// Clipping to the range 0 to 5 cuts the run at 3 of length 4 down to length 2 and drops
		// the run at 10.
		assertEquals("(3,2)", runs(p.getMatchers(0, 5)));

		BinaryMatchPattern q = pattern(20, 15, new byte[] {1, 2, 3});
		q.and(pattern(10, 15, new byte[] {1, 2, 3}));
		// The second pattern's size of 10 ends before offset 15, so the intersection has no runs.
		assertEquals("", runs(q.getMatchers()));
	}

	@Test
	public void headMatchAndIntersection() {
		BinaryMatchPattern p = pattern(6, 0, new byte[] {1, 2, 3, 4});
		assertEquals(4, p.getHeadMatchLength());
		p.and(pattern(6, 0, new byte[] {1, 2, 9, 4}));
		assertEquals(2, p.getHeadMatchLength());
		// Only bytes equal in both survive: 1 and 2 at offsets 0 and 1, and 4 at offset 3; the
		// head run stops at the mismatch at offset 2.
		assertEquals("(0,2)(3,1)", runs(p.getMatchers()));
		assertEquals(0, pattern(6, 1, new byte[] {1}).getHeadMatchLength());
	}
}
