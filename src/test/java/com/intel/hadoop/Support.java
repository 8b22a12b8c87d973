/*
 * Test helpers: capture swaps System.out for an autoflushing buffer while the body runs and
 * returns what it printed; waitUntil polls a condition every 20 ms for up to 20 seconds.
 */
package com.intel.hadoop;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

/**
 * Captures what a program prints, and waits a bounded time for a condition.
 */
public class Support {
	public interface Body {
		void run() throws Exception;
	}

	public static String capture(Body body) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			body.run();
		} finally {
			// Restored in finally so a body that throws does not leave later output captured.
			System.setOut(old);
		}
		return buf.toString();
	}

	public static boolean waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			// Gives false on timeout; an exception thrown by the condition propagates to the
			// caller.
			if (System.currentTimeMillis() > end)
				return false;
			Thread.sleep(20);
		}
		return true;
	}
}
