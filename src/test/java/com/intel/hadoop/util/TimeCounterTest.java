/*
 * Times slept intervals between enter and leave, checking the summed counter, shortest and longest
 * interval, open-interval reading and printed label.
 */
package com.intel.hadoop.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class TimeCounterTest {
	@Test
	public void addsIntervalsAndKeepsTheShortestAndLongest() throws Exception {
		TimeCounter c = new TimeCounter("[T]");
		c.begin();
		// Extremes start at Long.MAX_VALUE and 0, so the first leave sets both.
		assertEquals(Long.MAX_VALUE, c.getMinInterval());
		assertEquals(0, c.getMaxInterval());

		c.enter();
		Thread.sleep(20);
		long first = c.leave();
		c.enter();
		Thread.sleep(80);
		long second = c.leave();
		assertTrue(first >= 20 && second >= 80);
		assertEquals(first + second, c.getCounter());
		assertEquals(Math.min(first, second), c.getMinInterval());
		assertEquals(Math.max(first, second), c.getMaxInterval());

		// an open interval counts in the current counter, and end() closes it
		c.enter();
		Thread.sleep(30);
		assertTrue(c.getCurrentCounter() >= first + second + 30);
		assertEquals(first + second, c.getCounter());
		c.end();
		assertTrue(c.getCounter() >= first + second + 30);
		assertEquals(c.getCounter(), c.getCurrentCounter());
		// Roughly 130 ms prints as zero hours, minutes and seconds.
		assertTrue(c.toString().startsWith("[T] 00:00:00."));

		c.beginAndEnter();
		c.leaveAndEnd();
		// Begin resets the sum, so one near-empty interval stays under the earlier 100 ms or more.
		assertTrue(c.getCounter() < first + second);
	}
}
