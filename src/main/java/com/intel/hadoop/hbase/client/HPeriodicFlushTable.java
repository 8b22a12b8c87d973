/*
 * An HBase table whose buffered puts are flushed by a PeriodicRunnable timer thread, which calls
 * run and so flushCommits. setMaxFlushInterval must come before start, because start hands the
 * interval to the timer at that moment. Puts and flushes are synchronized on the table, so they
 * never overlap.
 */
package com.intel.hadoop.hbase.client;

import com.intel.hadoop.PeriodicRunnable;

import java.io.IOException;
import java.util.List;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hbase.client.HTable;
import org.apache.hadoop.hbase.client.Put;

/**
 * <pre>
 * 在使用了setAutoFlush(false)之后, 周期性地flush数据
 * </pre>
 *
 */
public class HPeriodicFlushTable extends HTable implements Runnable {
	protected PeriodicRunnable rt = new PeriodicRunnable();
	protected long maxFlushInterval;

	public HPeriodicFlushTable(Configuration conf, String tableName) throws IOException {
		super(conf, tableName);
	}

	/**
	 * 设置最长flush间隔
	 * @param t (ms)
	 */
	public void setMaxFlushInterval(long t) {
		maxFlushInterval = t;
	}

	public void start() {
		// The table itself is the periodic task.
		rt.addTask(this, maxFlushInterval);
		rt.start();
	}

	/**
	 * The write buffer is shared with the timer thread, so puts and flushes take turns.
	 */
	@Override
	public synchronized void put(Put put) throws IOException {
		super.put(put);
	}

	@Override
	public synchronized void put(List<Put> puts) throws IOException {
		super.put(puts);
	}

	@Override
	public synchronized void flushCommits() throws IOException {
		super.flushCommits();
	}

	@Override
	public void close() throws IOException {
		// toStop only clears the loop flag, so the timer thread ends at its next check rather than
		// being killed.
		rt.toStop();
		super.close();
	}

	public void run() {
		try {
			flushCommits();
		} catch (IOException e) {
			// A failed flush is printed, and the timer keeps running.
			e.printStackTrace();
		}
	}
}
