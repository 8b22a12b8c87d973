/*
 * Creates, reads and deletes a table through HBaseUtility against the local HBase, which is
 * started once for the class.
 */
package com.intel.hadoop.hbase.util;

import static org.junit.Assert.*;

import com.intel.hadoop.hbase.LocalHBase;

import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.HTable;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.util.Bytes;
import org.junit.BeforeClass;
import org.junit.Test;

public class HBaseUtilityTest {
	@BeforeClass
	public static void startHBase() throws Exception {
		LocalHBase.start();
	}

	@Test
	public void createsGetsAndDeletesATable() throws Exception {
		HBaseUtility util = HBaseUtility.create();
		byte[] f = Bytes.toBytes("f");
		HTable created = util.createTable(Bytes.toBytes("plain"), f, null);
		// A null locator gives a table with a single region.
		assertEquals(1, created.getStartKeys().length);
		created.put(new Put(Bytes.toBytes("r")).add(f, f, Bytes.toBytes("v")));

		HTable table = util.getTable("plain");
		assertEquals("v", Bytes.toString(table.get(new Get(Bytes.toBytes("r"))).getValue(f, f)));

		// tableExists afterwards shows that deleteTable removed the table.
		util.deleteTable("plain");
		assertFalse(util.getHBaseAdmin().tableExists("plain"));
	}
}
