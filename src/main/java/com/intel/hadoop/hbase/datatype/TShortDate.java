/*
 * Holds a date as a year offset from 2000, a month and a day, and packs them into two bytes for
 * Writable serialization. write emits toBytes, and readFields and read decode the same two bytes
 * through parse(byte, byte). With 7 year bits, years 2000 to 2127 round-trip.
 */
package com.intel.hadoop.hbase.datatype;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

import org.apache.hadoop.io.Writable;

/**
 * 能表示2000-2127年的短日期格式
 *
 */
public class TShortDate implements Writable {
	public static final int BASE_YEAR = 2000;
	public static final int MAX_YEAR = BASE_YEAR + 127;
	
	protected short _year;
	protected short _month;
	protected short _day;
	
	TShortDate() {
	}
	
	TShortDate(int year, int month, int day) throws Exception {
		if (year > MAX_YEAR) throw new Exception("TShortDate year must be less than " + MAX_YEAR);
		if (month > 12) throw new Exception("TShortDate month must be less than 12");
		if (day > 31) throw new Exception("TShortDate day must be less than 31");
		
		// 年份以BASE_YEAR为基准存储
		_year = (short) (year - BASE_YEAR);
		_month = (short) month;
		_day = (short) day;
	}
	
	TShortDate(Date date) {
		// Date.getYear()从1900起算, getMonth()从0起算
		_year = (short) (date.getYear() + 1900 - BASE_YEAR);
		_month = (short) (date.getMonth() + 1);
		_day = (short) date.getDate();
	}
	
	public void readFields(DataInput in) throws IOException {
		byte b0 = in.readByte();
		byte b1 = in.readByte();
		parse(b0, b1);
	}

	public void write(DataOutput out) throws IOException {
		out.write(toBytes());
	}
		
	/**
	 * static read where not built a instance
	 * @param in
	 * @return
	 * @throws IOException
	 */
	public static TShortDate read(DataInput in) throws IOException {
		TShortDate d = new TShortDate();
		d.readFields(in);
		return d;
	}
	
	/**
	 * 编码为2个字节: 7位年, 4位月, 5位日
	 */
	public byte[] toBytes() {
		byte[] b = new byte[2];
		// b[0] holds the year in bits 7-1 and the month's high bit in bit 0. b[1] holds the
		// month's low 3 bits and then the day. For 2011-12-31, b[0] = 11<<1|1 = 23 and b[1] =
		// 4<<5|31 = 159, stored as -97.
		b[0] = (byte) ((_year & 0x7F) << 1 | (_month >> 3 & 0x01));
		b[1] = (byte) ((_month & 0x07) << 5 | _day);
		return b;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(BASE_YEAR + _year);
		sb.append('-');
		if (_month < 10) sb.append('0');
		sb.append(_month);
		sb.append('-');
		if (_day < 10) sb.append('0');
		sb.append(_day);
		return sb.toString();
	}
	
	/**
	 * 从bytes解析
	 * @throws ParseException 
	 */
	public void parse(byte[] b) throws ParseException {
		// Needs at least two bytes, and any extra bytes are ignored.
		if (b.length < 2) throw new ParseException("Invalid TShortDate length: ", b.length);
		parse(b[0], b[1]);
	}

	public void parse(String date, String seperator) throws ParseException {
		int separator_len = seperator == null? 0: seperator.length();
		int idx = 0;

		// Reads fixed positions: with "-", "2011-12-31" gives the year from 0-4, the month from
		// 5-7 and the day from 8-10. A null separator expects "20111231".
		_year = (short) (Short.parseShort(date.substring(0, 4)) - BASE_YEAR);
		idx += 4 + separator_len;

		_month = Short.parseShort(date.substring(idx, idx + 2));
		idx += 2 + separator_len;

		_day = Short.parseShort(date.substring(idx, idx + 2));
	}
	
	/**
	 * 从2个字节解析内容出来
	 * @param b0
	 * @param b1
	 */
	protected void parse(byte b0, byte b1) {
		_year = (short) (b0 >> 1 & 0x07F);
		// b1 >> 5 sign-extends, so & 0x07 keeps only the month bits: b1 = -97 gives 4, and with b0
		// = 23 the month is 1<<3|4 = 12.
		_month = (short) ((b0 & 1) << 3 | b1 >> 5 & 0x07);
		_day = (short) (b1 & 0x001F);
	}
	
	/**
	 * Round-trips a dashed date string through toBytes and parse, printing the text, both signed
	 * bytes and the decoded text.
	 */
	public static void test(String s) {
		TShortDate d = new TShortDate();
		try {
			d.parse(s, "-");
		} catch (ParseException e) {
			e.printStackTrace();
			return;
		}
		
		System.out.println(d.toString());
		byte[] b = d.toBytes();
		System.out.println(b[0]);
		System.out.println(b[1]);
		d.parse(b[0], b[1]);
		System.out.println(d.toString());
	}
	
	public static void main(String[] args) throws Exception {
		test(args[0]);
	}
}
