package com.intel.hadoop.hbase.client;

import static org.junit.Assert.*;

import com.intel.hadoop.Support;
import com.intel.hadoop.hbase.LocalHBase;
import com.intel.hadoop.hbase.util.HBaseUtility;

import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.HTable;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.util.Bytes;
import org.junit.Test;

public class HPeriodicFlushTableTest {
	@Test
	public void flushesTheWriteBufferOnceStarted() throws Exception {
		LocalHBase.start();
		HBaseUtility util = HBaseUtility.create();
		byte[] f = Bytes.toBytes("f");
		HTable reader = util.createTable(Bytes.toBytes("flushed"), f, null);

		HPeriodicFlushTable table = new HPeriodicFlushTable(util.getConfiguration(), "flushed");
		table.setAutoFlush(false);
		table.setMaxFlushInterval(100);
		table.put(new Put(Bytes.toBytes("r")).add(f, f, Bytes.toBytes("v")));
		Get get = new Get(Bytes.toBytes("r"));
		assertFalse(reader.exists(get));

		table.start();
		assertTrue(Support.waitUntil(() -> reader.exists(get)));
		table.rt.toStop();
	}
}
