/*
 * Builds ThreadStat values through their setters and checks the summing, averaging and min and max
 * merging that Runner relies on, plus the time formatting of toString and dump.
 */
package com.intel.hadoop.client.tool.parallel;

import static org.junit.Assert.*;

import org.junit.Test;

public class ThreadStatTest {
	private static ThreadStat stat(long execute, long minPrepare, long maxPrepare, long workload) {
		ThreadStat s = new ThreadStat();
		s.setTotalExecuteTime(execute);
		s.setMinPrepareTime(minPrepare);
		s.setMaxPrepareTime(maxPrepare);
		s.setWorkLoad(workload);
		// Completed work is set equal to the workload, so each stat reads as fully done.
		s.setCompletedWork(workload);
		return s;
	}

	@Test
	public void sumsMergesAndAveragesAsRunnerDoes() {
		ThreadStat a = stat(7, 1, 5, 4);
		ThreadStat b = stat(8, 2, 3, 3);

		ThreadStat sum = a.clone();
		sum.add(b);
		// Adding the stat to itself and adding null both leave it unchanged: the totals stay at 7
		// + 8 = 15 execute time and 4 + 3 = 7 workload.
		sum.add(sum);
		sum.add(null);
		assertEquals(15, sum.getTotalExecuteTime());
		assertEquals(7, sum.getWorkLoad());
		// add keeps the receiver's intervals
		assertEquals(1, sum.getMinPrepareTime());
		assertEquals(5, sum.getMaxPrepareTime());
		// Integer division: 15 / 2 = 7 and 7 / 2 = 3; the avg(0) below leaves the values as they
		// are.
		sum.avg(2);
		assertEquals(7, sum.getTotalExecuteTime());
		assertEquals(3, sum.getCompletedWork());
		sum.avg(0);
		assertEquals(7, sum.getTotalExecuteTime());

		ThreadStat min = a.clone();
		// Each field takes its own minimum, so min prepare is min(1, 2) = 1 but max prepare
		// becomes min(5, 3) = 3.
		min.mergeToMin(b);
		min.mergeToMin(null);
		assertEquals(7, min.getTotalExecuteTime());
		assertEquals(1, min.getMinPrepareTime());
		assertEquals(3, min.getMaxPrepareTime());
		assertEquals(3, min.getWorkLoad());

		ThreadStat max = a.clone();
		max.mergeToMax(b);
		assertEquals(8, max.getTotalExecuteTime());
		assertEquals(2, max.getMinPrepareTime());
		assertEquals(5, max.getMaxPrepareTime());
		// The original still has workload 4, so clone copies the values rather than sharing them.
		assertEquals(4, a.getWorkLoad());
	}

	@Test
	public void printsTimesAsHoursMinutesSecondsAndMillis() {
		ThreadStat s = stat(3723456, Long.MAX_VALUE, 586, 4);
		assertEquals("4 of 4 completed in 01:02:03.456", s.toString());
		java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
		s.dump(new java.io.PrintStream(buf, true), "[X]");
		String out = buf.toString();
		assertTrue(out.contains("[X]TimeMaxPrepare   = 00:00:00.586\n"));
		// Long.MAX_VALUE, the unset minimum, prints with its full hour count because the hours are
		// not cut to two digits.
		assertTrue(out.contains("[X]TimeMinPrepare   = 2562047788015:12:55.807\n"));
		assertTrue(out.contains("[X]Completed        = 4\n"));
	}
}
