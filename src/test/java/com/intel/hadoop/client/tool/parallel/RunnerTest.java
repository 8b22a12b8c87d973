/*
 * Runs Runner on the no-op work thread with its output captured, and checks how ids are split over
 * threads, the per-thread log lines, the workload summary and the usage text of main.
 */
package com.intel.hadoop.client.tool.parallel;

import static org.junit.Assert.*;

import com.intel.hadoop.Support;

import org.junit.Test;

public class RunnerTest {
	@Test
	public void splitsTheIdsOverThreadsAndSumsUp() throws Exception {
		// Arguments follow the usage line: 10 ids over 3 threads in batches of 4, starting at id
		// 100, program 1, node 1, no options.
		String out = Support.capture(() -> Runner.execute(10, 3, 4, 100, 1, 1,
				WorkThread.EmptyWorkThread.class, null));
		// the first 10 % 3 threads take one more id; process gets the id after each batch
		String[] prefix = new String[3];
		for (int t = 0; t < 3; t++)
			prefix[t] = "[EmptyWorkThread " + t + "-" + Runner.getProcessId() + "] ";
		// With 10 % 3 = 1, thread 0 gets 100-103, thread 1 gets 104-106 and thread 2 gets 107-109,
		// each in a single batch, so each then processes the id just after its range.
		for (int id = 100; id < 110; id++)
			assertTrue(out.contains(prefix[id < 104 ? 0 : id < 107 ? 1 : 2] + "Prepare " + id + "\n"));
		// Splitting with limit -1 keeps trailing empty parts, so the part count minus one counts
		// every occurrence: exactly ten prepares.
		assertEquals(10, out.split("] Prepare ", -1).length - 1);
		assertTrue(out.contains(prefix[0] + "Process 104\n"));
		assertTrue(out.contains(prefix[1] + "Process 107\n"));
		assertTrue(out.contains(prefix[2] + "Process 110\n"));
		assertTrue(out.contains("Workload: 10 planned, 10 dispatched, 10 completed"));
		assertTrue(out.contains("[MIN]WorkLoad         = 3"));
		assertTrue(out.contains("[MAX]WorkLoad         = 4"));
		// The average is 10 completed over 3 threads, truncated to 3.
		assertTrue(out.contains("[AVG]Completed        = 3"));
		assertTrue(out.contains("[ProgramRunTime] 00:00:"));
	}

	@Test
	public void printsUsageUnderSixArguments() throws Exception {
		String out = Support.capture(() -> Runner.main(new String[] {"10", "3"}));
		assertEquals("count threadNumber batch idBegin programId nodeId [className] [option ...]\n", out);
	}
}
