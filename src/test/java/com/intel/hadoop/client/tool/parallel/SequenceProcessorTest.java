/*
 * Drives SequenceProcessor through the Scanner and directly with small consumers, reading its
 * thread list and per-id results to check that each task gets its own id, that clear restarts the
 * ids and that waitForComplete blocks on a task still running.
 */
package com.intel.hadoop.client.tool.parallel;

import static org.junit.Assert.*;

import com.intel.hadoop.Support;

import org.junit.Test;

public class SequenceProcessorTest {
	@Test
	public void scannerRunsEveryTaskOfEachTableOnItsConsumers() throws Exception {
		Scanner s = new Scanner();
		String out = Support.capture(() -> {
			s.init();
			s.execute("aaaa");
			s.execute("bbbb");
			s.close();
			// Threads are joined inside the capture so all their output reaches the buffer before
			// System.out is restored.
			for (Thread t : s.processor._threads)
				t.join(10000);
		});
		assertEquals(10, s.processor._threads.size());
		for (Thread t : s.processor._threads)
			assertFalse(t.isAlive());
		assertEquals(2, out.split("Completed.\n", -1).length - 1);
		// Two tables of 1000 tasks each give 2000 lines of a table name and an id.
		assertEquals(2000, out.split("(aaaa|bbbb) \\d+\n", -1).length - 1);
		// ids start again at 0 for each table
		assertEquals(2, out.split(" 999\n", -1).length - 1);
	}

	@Test
	public void eachTaskGetsItsOwnIdAndSlotAndClearRestartsTheIds() throws Exception {
		SequenceProcessor<Integer, Integer> p = new SequenceProcessor<Integer, Integer>(4);
		p.addTaskConsumer(new SequenceProcessor.TaskConsumer<Integer, Integer>() {
			public Integer process(Integer t, int id) {
				// The result encodes both task and id: task 5 with id 0 gives 50, and task 7 with
				// id 1 gives 71.
				return t * 10 + id;
			}
		});
		p.addTask(5);
		p.addTask(7);
		// Results are kept by task id, so slot 1 holds the second task's result.
		assertTrue(Support.waitUntil(() -> p._results.get(1) != null));
		assertEquals(Integer.valueOf(50), p._results.get(0));
		assertEquals(Integer.valueOf(71), p._results.get(1));

		p.clear();
		p.addTask(9);
		// After clear the next task takes id 0 again: 9 * 10 + 0 = 90.
		assertTrue(Support.waitUntil(() -> p._results.get(0) == 90));
		p.close();
	}

	@Test
	public void waitForCompleteWaitsForTheTaskBeingProcessed() throws Exception {
		SequenceProcessor<Integer, Integer> p = new SequenceProcessor<Integer, Integer>(4);
		p.addTaskConsumer(new SequenceProcessor.TaskConsumer<Integer, Integer>() {
			public Integer process(Integer t, int id) {
				try {
					Thread.sleep(1500);
				} catch (InterruptedException e) {
				}
				return t;
			}
		});
		p.addTask(5);
		// The consumer sleeps 1.5 s, so the result is only present if waitForComplete blocked
		// until the task finished.
		p.waitForComplete();
		assertEquals(Integer.valueOf(5), p._results.get(0));
		p.close();
	}
}
