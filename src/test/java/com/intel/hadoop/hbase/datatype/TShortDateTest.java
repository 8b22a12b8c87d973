/*
 * Checks TShortDate's two-byte form through main, stream write and read, and its parse overloads,
 * and how TCompactDateString splits a 17-digit timestamp into its parts.
 */
package com.intel.hadoop.hbase.datatype;

import static org.junit.Assert.*;

import com.intel.hadoop.Support;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.text.ParseException;

import org.junit.Test;

public class TShortDateTest {
	@Test
	public void printsTheDateItsBytesAndTheDecodedDate() throws Exception {
		String out = Support.capture(() -> TShortDate.main(new String[] {"2011-12-31"}));
		// main prints the input, then its two bytes as signed values one per line, then the date
		// decoded from them.
		assertEquals("2011-12-31\n23\n-97\n2011-12-31\n", out);
	}

	@Test
	public void writesReadsAndParses() throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// 2127 is accepted and fits in the two bytes; 2128 is refused by the constructor further
		// down.
		new TShortDate(2127, 2, 9).write(new DataOutputStream(buf));
		assertEquals(2, buf.size());
		TShortDate d = TShortDate.read(new DataInputStream(new ByteArrayInputStream(buf.toByteArray())));
		assertEquals("2127-02-09", d.toString());

		// parse takes a separator, or null for digits with nothing between year, month and day.
		d.parse("2020/07/04", "/");
		assertEquals("2020-07-04", d.toString());
		d.parse("20200705", null);
		assertEquals("2020-07-05", d.toString());
		d.parse(new TShortDate(2001, 1, 1).toBytes());
		assertEquals("2001-01-01", d.toString());
		// A one-byte array is too short for the two-byte form.
		assertThrows(ParseException.class, () -> d.parse(new byte[1]));
		assertThrows(Exception.class, () -> new TShortDate(2128, 1, 1));
	}

	@Test
	public void compactDateStringParts() {
		TCompactDateString s = new TCompactDateString("20111231235958123");
		assertEquals("2011" + "12" + "31" + "23" + "59" + "58" + "123", s.getYear() + s.getMonth() + s.getDay()
				+ s.getHour() + s.getMinute() + s.getSecond() + s.getMs());
	}
}
