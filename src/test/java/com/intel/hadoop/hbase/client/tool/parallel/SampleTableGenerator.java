package com.intel.hadoop.hbase.client.tool.parallel;

import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.util.Bytes;

/**
 * A user's generator, as in the README: one cell f:q per row, row key row%05d.
 */
public class SampleTableGenerator extends TableGenerator {
	@Override
	public Put generatePut(long row) {
		Put p = new Put(Bytes.toBytes(String.format("row%05d", row)));
		p.add(Bytes.toBytes("f"), Bytes.toBytes("q"), Bytes.toBytes(row));
		return p;
	}
}
