/*
 * Counts the rows of each region of a table split at g and p in a local HBase, and checks the
 * printed report: one line per region start key, then the total.
 */
package com.intel.hadoop.hbase.client;

import static org.junit.Assert.*;

import com.intel.hadoop.Support;
import com.intel.hadoop.hbase.LocalHBase;
import com.intel.hadoop.hbase.util.HBaseUtility;

import org.apache.hadoop.hbase.client.HTable;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.partition.ClusterLocator;
import org.apache.hadoop.hbase.util.Bytes;
import org.junit.Test;

public class RegionRowCounterTest {
	@Test
	public void countsTheRowsOfEachRegion() throws Throwable {
		LocalHBase.start();
		byte[] f = Bytes.toBytes("f");
		byte[] other = Bytes.toBytes("other");
		HTable table = HBaseUtility.create().createTable(Bytes.toBytes("counted"), new byte[][] {f, other},
				new ClusterLocator(new byte[][] {Bytes.toBytes("g"), Bytes.toBytes("p")}));
		for (String row : new String[] {"a", "b", "h", "q", "r", "s"})
			table.put(new Put(Bytes.toBytes(row)).add(f, f, Bytes.toBytes(row)));
		// a row with no cell in the family is not counted
		table.put(new Put(Bytes.toBytes("c")).add(other, f, Bytes.toBytes("c")));

		String out = Support.capture(() -> {
			// Body.run may only throw Exception, so the Throwable from count is wrapped.
			try {
				RegionRowCounter.count("counted", "f");
			} catch (Throwable e) {
				throw new Exception(e);
			}
		});
		// Rows a and b fall in the first region, whose empty start key prints as nothing before
		// the colon; h falls in the g region; q, r and s fall in the p region: 2 + 1 + 3 = 6.
		assertEquals(" : 2\ng : 1\np : 3\nTotal : 6\n", out);
	}
}
