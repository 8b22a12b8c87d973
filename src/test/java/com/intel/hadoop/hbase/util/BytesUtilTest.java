/*
 * Checks BytesUtil's in-place big-endian writers, reversed dates, prefix test, file read and array
 * reversal, the opposite-digit and fixed-width helpers of StringBytesUtil, and KeyValueUtil's
 * qualifier match.
 */
package com.intel.hadoop.hbase.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import org.apache.hadoop.hbase.KeyValue;
import org.apache.hadoop.hbase.util.Bytes;
import org.junit.Test;

public class BytesUtilTest {
	@Test
	public void writesBigEndianInPlace() {
		byte[] buf = new byte[16];
		BytesUtil.toBytes(0x0102030405060708L, buf, 1);
		// Writing at offset 1 must give the same bytes as Bytes.toBytes; the next values follow at
		// offsets 9 and 13.
		assertArrayEquals(Bytes.toBytes(0x0102030405060708L), java.util.Arrays.copyOfRange(buf, 1, 9));
		BytesUtil.toBytes(-2, buf, 9);
		assertArrayEquals(Bytes.toBytes(-2), java.util.Arrays.copyOfRange(buf, 9, 13));
		BytesUtil.toBytes((short) -3, buf, 13);
		assertArrayEquals(Bytes.toBytes((short) -3), java.util.Arrays.copyOfRange(buf, 13, 15));
	}

	@Test
	public void revertedDatesSortNewestFirst() {
		byte[] older = new byte[8];
		byte[] newer = new byte[8];
		BytesUtil.toBytesRevert(new Date(1000), older, 0);
		BytesUtil.toBytesRevert(new Date(2000), newer, 0);
		// Bytes.compareTo compares unsigned bytes, so the later date sorting first means keys come
		// out newest first.
		assertTrue(Bytes.compareTo(newer, older) < 0);
		assertEquals(new Date(1000), BytesUtil.toDateRevert(older, 0));
	}

	@Test
	public void prefixesFilesAndReversal() throws Exception {
		assertTrue(BytesUtil.isPrefix(Bytes.toBytes("abc"), Bytes.toBytes("ab")));
		// An empty prefix matches; a prefix longer than the array does not.
		assertTrue(BytesUtil.isPrefix(Bytes.toBytes("abc"), new byte[0]));
		assertFalse(BytesUtil.isPrefix(Bytes.toBytes("abc"), Bytes.toBytes("b")));
		assertFalse(BytesUtil.isPrefix(Bytes.toBytes("a"), Bytes.toBytes("ab")));

		File file = File.createTempFile("bytes", ".txt");
		Files.write(file.toPath(), Bytes.toBytes("hello"));
		assertEquals("hello", Bytes.toString(BytesUtil.getBytesFromFile(file.getPath())));
		Files.write(file.toPath(), new byte[0]);
		assertEquals(0, BytesUtil.getBytesFromFile(file.getPath()).length);
		file.delete();
		// A missing file gives null, while an empty file gives zero bytes.
		assertNull(BytesUtil.getBytesFromFile(file.getPath()));

		byte[] b = {1, 2, 3};
		// Reversal is in place and returns the same array.
		assertSame(b, BytesUtil.reverse(b));
		assertArrayEquals(new byte[] {3, 2, 1}, b);
	}

	@Test
	public void oppositeDigitsDatesAndFixedStrings() throws Exception {
		// Each digit d becomes 9 - d and other characters stay: 0123a gives 9876a.
		assertEquals("9876a", StringBytesUtil.oppositeDigital("0123a"));
		Date d = StringBytesUtil.toDate("20111231235959123");
		String opposite = StringBytesUtil.toOppositeString(d, 17);
		// Digit by digit from 20111231235959123: 2 becomes 7, 0 becomes 9, 1 becomes 8, and so on.
		assertEquals("79888768764040876", opposite);
		assertEquals(d, StringBytesUtil.toOppositeDate(opposite));
		// Eight opposite digits decode to the date with no time part.
		assertEquals(StringBytesUtil.toDate("20111231"), StringBytesUtil.toOppositeDate("79888768"));

		// Numbers keep their rightmost digits when too long and are zero-padded when too short.
		assertEquals("345", StringBytesUtil.toFixString(12345, 3));
		assertEquals("007", StringBytesUtil.toFixString(7, 3));
		byte[] buf = Bytes.toBytes("......");
		// A string keeps its leftmost characters: abcdef in three slots at offset 1 gives abc.
		StringBytesUtil.toFixBytes("abcdef", buf, 1, 3);
		StringBytesUtil.toFixBytes(7, buf, 4, 2);
		assertEquals(".abc07", Bytes.toString(buf));
		StringBytesUtil.toFixBytesOpposite(d, buf, 0, 4);
		// 7988, the opposite digits of the year 2011, overwrites the start of the buffer and
		// leaves 07 in place.
		assertEquals("798807", Bytes.toString(buf));
	}

	@Test
	public void qualifierEquality() {
		KeyValue kv = new KeyValue(Bytes.toBytes("r"), Bytes.toBytes("f"), Bytes.toBytes("qual"), Bytes.toBytes("v"));
		assertTrue(KeyValueUtil.equalQualifier(kv, Bytes.toBytes("qual")));
		// Equality is exact: neither a shorter prefix nor a different qualifier of another length
		// matches.
		assertFalse(KeyValueUtil.equalQualifier(kv, Bytes.toBytes("qua")));
		assertFalse(KeyValueUtil.equalQualifier(kv, Bytes.toBytes("quax")));
	}
}
