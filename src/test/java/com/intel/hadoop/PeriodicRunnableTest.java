/*
 * Starts the periodic runner and the countdown on their own threads, waits through
 * Support.waitUntil for enough runs, then stops each one and checks that its thread has ended
 * within a five-second join.
 */
package com.intel.hadoop;

import static org.junit.Assert.*;

import com.intel.hadoop.timer.Countdown;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class PeriodicRunnableTest {
	@Test
	public void runsTheTaskEachPeriodUntilStopped() throws Exception {
		AtomicInteger runs = new AtomicInteger();
		PeriodicRunnable r = new PeriodicRunnable();
		r.addTask(() -> runs.incrementAndGet(), 20);
		r.start();
		// Three runs rather than one show the task repeats; the thread field t is read directly
		// because this test shares the runner's package.
		assertTrue(Support.waitUntil(() -> runs.get() >= 3));
		r.stop();
		r.t.join(5000);
		assertFalse(r.t.isAlive());
	}

	@Test
	public void countdownRunsOnceTheCounterHasPassedSinceTheReset() throws Exception {
		AtomicInteger runs = new AtomicInteger();
		// One-element arrays let the lambda update values, since a lambda may only capture
		// effectively final locals; cd also lets the task reset its own countdown to arm the next
		// run.
		long[] reset = {System.currentTimeMillis()};
		long[] ranAfter = {Long.MAX_VALUE};
		Countdown[] cd = new Countdown[1];
		cd[0] = new Countdown(() -> {
			long now = System.currentTimeMillis();
			ranAfter[0] = Math.min(ranAfter[0], now - reset[0]);
			reset[0] = now;
			runs.incrementAndGet();
			cd[0].resetCounter();
		}, 100);
		cd[0].resetCounter();
		Thread t = new Thread(cd[0]);
		t.start();
		assertTrue(Support.waitUntil(() -> runs.get() >= 2));
		// The smallest measured gap between a reset and the next run must be at least 100 ms, the
		// counter given, so the task never fires early.
		assertTrue(ranAfter[0] >= 100);
		cd[0].toStop();
		t.join(5000);
		assertFalse(t.isAlive());
	}
}
