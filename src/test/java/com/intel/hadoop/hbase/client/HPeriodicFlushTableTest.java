/*
 * Writes through HPeriodicFlushTable into a local HBase and reads back with a separate table,
 * checking that buffered puts appear only after the timer starts, that close writes everything and
 * that close ends the timer thread.
 */
package com.intel.hadoop.hbase.client;

import static org.junit.Assert.*;

import com.intel.hadoop.PeriodicRunnable;
import com.intel.hadoop.Support;
import com.intel.hadoop.hbase.LocalHBase;
import com.intel.hadoop.hbase.util.HBaseUtility;

import java.lang.reflect.Field;

import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.HTable;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.util.Bytes;
import org.junit.Test;

public class HPeriodicFlushTableTest {
	@Test
	public void flushesTheWriteBufferOnceStartedUntilClosed() throws Exception {
		LocalHBase.start();
		HBaseUtility util = HBaseUtility.create();
		byte[] f = Bytes.toBytes("f");
		HTable reader = util.createTable(Bytes.toBytes("flushed"), f, null);

		HPeriodicFlushTable table = new HPeriodicFlushTable(util.getConfiguration(), "flushed");
		table.setAutoFlush(false);
		table.setMaxFlushInterval(1);
		table.put(new Put(Bytes.toBytes("r")).add(f, f, Bytes.toBytes("v")));
		Get get = new Get(Bytes.toBytes("r"));
		// Auto-flush is off, so the put stays in the client buffer and the reader cannot see it
		// yet.
		assertFalse(reader.exists(get));

		table.start();
		assertTrue(Support.waitUntil(() -> reader.exists(get)));

		// puts made while the timer thread flushes are all written
		for (int i = 0; i < 5000; i++)
			table.put(new Put(Bytes.toBytes(i)).add(f, f, Bytes.toBytes(i)));
		table.close();
		int rows = 0;
		for (Result r : reader.getScanner(f))
			rows++;
		// Row r plus the 5000 four-byte integer keys.
		assertEquals(5001, rows);

		// The timer thread is read by reflection because its field is not visible from this
		// package.
		Field t = PeriodicRunnable.class.getDeclaredField("t");
		t.setAccessible(true);
		Thread timer = (Thread) t.get(table.rt);
		timer.join(5000);
		assertFalse(timer.isAlive());
	}
}
