/*
 * Checks how DumpUtil renders bytes, single results and lists of results, with dump's output
 * captured.
 */
package com.intel.hadoop.hbase.util;

import static org.junit.Assert.*;

import com.intel.hadoop.Support;

import java.util.Arrays;

import org.apache.hadoop.hbase.KeyValue;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.util.Bytes;
import org.junit.Test;

public class DumpUtilTest {
	@Test
	public void rendersBytesAsTextNumbersOrHex() {
		// Printable bytes stay text even at four bytes; otherwise lengths 2, 4 and 8 read as
		// short, int and long, and other lengths print as upper-case hex pairs.
		assertEquals("ab_1", DumpUtil.toString(Bytes.toBytes("ab_1")));
		assertEquals("-2", DumpUtil.toString(Bytes.toBytes((short) -2)));
		assertEquals("1", DumpUtil.toString(Bytes.toBytes(1)));
		assertEquals("5", DumpUtil.toString(Bytes.toBytes(5L)));
		assertEquals("00 C1 7F", DumpUtil.toString(new byte[] {0, (byte) 0xC1, 0x7F}));
		assertEquals("", DumpUtil.toHexString(new byte[0], 0, 0));
		assertFalse(DumpUtil.isPrintable((byte) 0xC1));
	}

	@Test
	public void rendersResults() throws Exception {
		byte[] row = Bytes.toBytes("row1");
		byte[] f = Bytes.toBytes("f");
		Result r = new Result(new KeyValue[] {
				new KeyValue(row, f, Bytes.toBytes("a"), Bytes.toBytes("x")),
				new KeyValue(row, f, Bytes.toBytes("b"), Bytes.toBytes(7))});
		// Gives one line per result: the row key, then qualifier=value for each cell, with values
		// rendered as above.
		assertEquals("row1 => a=x, b=7", DumpUtil.toString(r));

		Result last = new Result(new KeyValue[] {new KeyValue(Bytes.toBytes("row2"), f, f, f)});
		String out = Support.capture(() -> DumpUtil.dump(Arrays.asList(r, last)));
		// dump numbers each result from 1, then prints the first and last row keys and the count;
		// an empty list prints only empty.
		assertEquals("[1]row1 => a=x, b=7\n[2]row2 => f=f\nFrom:row1\n  To:row2\nCount:2\n", out);
		assertEquals("empty\n", Support.capture(() -> DumpUtil.dump(Arrays.<Result>asList())));
	}
}
