/*
 * Runs SampleTableGenerator through Runner against a local HBase, checks that the table then holds
 * exactly the rows of the dispatched ids, and checks that a missing table name is refused.
 */
package com.intel.hadoop.hbase.client.tool.parallel;

import static org.junit.Assert.*;

import com.intel.hadoop.client.tool.parallel.Runner;
import com.intel.hadoop.hbase.LocalHBase;
import com.intel.hadoop.hbase.util.HBaseUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.hbase.client.HTable;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.util.Bytes;
import org.junit.Test;

public class TableGeneratorTest {
	@Test
	public void writesTheRowsOfItsIdsThroughRunner() throws Exception {
		LocalHBase.start();
		HTable table = HBaseUtility.create().createTable(Bytes.toBytes("generated"), Bytes.toBytes("f"), null);
		// 20 ids starting at 5, over 3 threads in batches of 4; the option array carries the table
		// name.
		Runner.execute(20, 3, 4, 5, 1, 1, SampleTableGenerator.class, new String[] {"generated"});

		List<String> rows = new ArrayList<String>();
		for (Result r : table.getScanner(new Scan()))
			rows.add(Bytes.toString(r.getRow()));
		// Ids 5 to 24 give row00005 to row00024; the scan returns rows in key order, and the zero
		// padding makes that the numeric order.
		List<String> expected = new ArrayList<String>();
		for (int id = 5; id < 25; id++)
			expected.add(String.format("row%05d", id));
		assertEquals(expected, rows);
	}

	@Test
	public void needsATableName() {
		// No options means no table name.
		IOException e = assertThrows(IOException.class,
				() -> Runner.execute(20, 3, 4, 5, 1, 1, SampleTableGenerator.class, null));
		assertEquals("Table Name MUST be given.", e.getMessage());
	}
}
