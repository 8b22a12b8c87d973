/*
 * Builds fixed-width decimal text fields and their bytes. Dates are formatted with the prefix of
 * yyyyMMddHHmmssSSS that matches the requested length. The "opposite" variants replace each digit
 * d with 9-d, so later times give lexicographically smaller strings of the same width. Numbers are
 * left-padded with zeros or cut down to their last digits.
 */
package com.intel.hadoop.hbase.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.hadoop.hbase.util.Bytes;

public class StringBytesUtil {	
	public static final String ZERO_STRING = "00000000000000000000000000000000000000";
	public static final String SPACE_STRING = "                                      ";
	public static final String DATE_FORMAT = "yyyyMMddHHmmssSSS";
	

	/**
	 * Gives the nine's complement of a digit, so "0457" becomes "9542"; non-digit characters pass
	 * through unchanged.
	 */
	public static char oppositeDigital(char c){
		switch(c){ 
		case '0':
			return '9';
		case '1':
			return '8';
		case '2':
			return '7';
		case '3':
			return '6';
		case '4':
			return '5';
		case '5':
			return '4';
		case '6':
			return '3';
		case '7':
			return '2';
		case '8':
			return '1';
		case '9':
			return '0';
		default:
			return c;
		}
	}

	public static String oppositeDigital(String s){
		StringBuilder sb = new StringBuilder();
		for(int i=0; i<s.length(); i++){
			sb.append(oppositeDigital(s.charAt(i)));
		}
		return sb.toString();
	}
	
	
	
	public static Date toDate(String s) throws ParseException{
		// The pattern is cut to the input length, so an 8-character string parses as yyyyMMdd; an
		// input longer than 17 characters makes substring throw.
		SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT.substring(0, s.length()));
		return df.parse(s);
	}
	
	public static Date toOppositeDate(String s) throws ParseException{
		String s1 = oppositeDigital(s);
		// Complementing twice restores the original digits, so this inverts toOppositeString for
		// the same length.
		SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT.substring(0, s.length()));
		return df.parse(s1);
	}
	
	public static String toOppositeString(Date val, int length){
		SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT.substring(0, length));
		String s = df.format(val);
		return oppositeDigital(s);
	}
	
	public static String toFixString(long val, int length){
		String s = Long.toString(val);
		// E.g. 12345 with length 3 keeps "345", and with length 7 gains two zeros to become
		// "0012345".
		if(s.length() > length){
			return s.substring(s.length() - length);
		}
		else if(s.length() < length){
			return ZERO_STRING.substring(0, (length - s.length()))+s;
		}
		return s;
	}
	
	public static byte[] toFixBytes(long val, int length){
		String s = toFixString(val, length);
		return Bytes.toBytes(s);
	}
	
	public static void toFixBytes(long val, byte[] buf, int offset, int length){
		byte[] b = toFixBytes(val, length);
		System.arraycopy(b, 0, buf, offset, length);
	}
	
	/**
	 * Convert string to byte and put byte array [offset, offset+length]
	 * @param val
	 * @param buf
	 * @param offset
	 * @param length
	 */
	public static void toFixBytes(String val, byte[] buf, int offset, int length){
		byte[] b = Bytes.toBytes(val);
		// Copies at most length bytes; a shorter value leaves the rest of the buffer region
		// untouched.
		System.arraycopy(b, 0, buf, offset, Math.min(b.length, length));
	}

	public static void toFixBytesOpposite(Date val, byte[] buf, int offset, int size){
		String s = toOppositeString(val, size);
		toFixBytes(s, buf, offset, size);
	}

}
