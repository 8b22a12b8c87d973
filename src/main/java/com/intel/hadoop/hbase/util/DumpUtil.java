/*
 * Renders HBase query results as readable console text. dump numbers each Result from 1, then
 * prints the first and last row keys and the count. Each Result becomes its row followed by
 * qualifier=value pairs. Every byte array goes through toString(byte[], int, int), which shows
 * text when all bytes are in a fixed printable set, and otherwise reads 2-, 4- or 8-byte values as
 * big-endian numbers or falls back to spaced hex. main sends random numeric values through the
 * same path.
 */
package com.intel.hadoop.hbase.util;

import java.util.List;
import java.util.Random;

import org.apache.hadoop.hbase.KeyValue;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.util.Bytes;

public class DumpUtil {
	
	
	
	public static void dump(List<Result> results){
		if(results == null){
			System.out.println("null");
			return;
		}
		if(results.size() == 0){
			System.out.println("empty");
			return;
		}
		int i = 1;
		
		for(Result result:results){
			System.out.println("["+i+"]"+ DumpUtil.toString(result));
			i++;
		}
		
		// The null and empty checks above guarantee that get(0) and the last index exist here.
		System.out.println("From:" + DumpUtil.toString(results.get(0).getRow()));
		System.out.println("  To:" + DumpUtil.toString(results.get(results.size()-1).getRow()));
		System.out.println("Count:"+ results.size());
		
	}
	
	
	public static String toString(final Result result) {
        StringBuilder sb = new StringBuilder();
        sb.append(Bytes.toString(result.getRow()));
        sb.append(" => ");
        if (!result.isEmpty()) {
            boolean moreThanOne = false;
            for (KeyValue kv : result.raw()) {

            		// The separator goes before every pair except the first, so a row with cells
            		// a=1 and b=2 renders as row => a=1, b=2.
            		if (moreThanOne) {
            			sb.append(", ");
            		} else {
            			moreThanOne = true;
            		}
            		sb.append(toString(kv));

            }
        }
        return sb.toString();
    }
	
	public static String toString(final KeyValue kv) {
		return  Bytes.toString(kv.getBuffer(), kv.getQualifierOffset(), kv.getQualifierLength()) + "=" + DumpUtil.toString(kv.getValue());
	}

	
	public static String toString(byte[] bs){
		return toString(bs, 0, bs.length);
	}
	
	public static boolean isPrintable(byte[] bs){
		return isPrintable(bs, 0, bs.length);
	}

	public static String toString(byte[] bytes, int offset, int length){
		if(isPrintable(bytes, offset, length)){
			return Bytes.toString(bytes, offset, length);
		}
		else{
			// Non-printable values are read as numbers by their width, e.g. a 4-byte array holding
			// 1 becomes "1"; any other width is shown as hex.
			switch(length){
			case Bytes.SIZEOF_SHORT :
				return "" + Bytes.toShort(bytes, offset, length);
			case Bytes.SIZEOF_INT :
				return "" + Bytes.toInt(bytes, offset);
			case Bytes.SIZEOF_LONG :
				return "" + Bytes.toLong(bytes, offset);
			default:
				return toHexString(bytes, offset, length);
			}
		}
	}
	
	final static char[] DIGITS = {
        '0' , '1' , '2' , '3' , '4' , '5' ,
        '6' , '7' , '8' , '9' , 'A' , 'B' ,
        'C' , 'D' , 'E' , 'F'
    };
	
	/**
	 * 
	 * @param bytes 	byte array to be dump
	 * @param offset	offset to byte array at which to start the dump
	 * @param length	number of bytes to dump
	 * @return			return hex string presentation of byte array between index 'offset' (inclusive) and 'offset+length' (exclusive)
	 */
	public static String toHexString(byte[] bytes, int offset, int length) {
		if(length == 0){
			return "";
		}

        // Each byte takes two hex digits, with one space between bytes: 3 bytes need 3*3-1 = 8
        // chars, with spaces at indices 2 and 5.
        int bufsize = length * 3 - 1;
        char[] buf = new char[bufsize];
        for(int i = 2; i < bufsize; i+=3){
            buf[i] = ' ';
        }

        for (int i = 0; i < length; i++) {
            byte b = bytes[offset+i];
            buf[3*i+1] = DIGITS[b & 0x0F];
            // The high nibble comes first, so byte 0x1F becomes "1F"; the mask after >>> strips
            // the sign bits that a negative byte carries into the shift.
            buf[3*i] = DIGITS[(b >>> 4) & 0x0F];
        }
        
        return new String(buf);
	}
	
	public static boolean isPrintable(byte[] bs, int offset, int length){
		for(int i=offset; i<offset + length; i++){
			if(!isPrintable(bs[i])){
				return false;
			}
		}
		return true;
	}
	
	public static boolean isPrintable(byte b){
		// Accepts digits, ASCII letters and the listed punctuation, including space; tabs,
		// newlines and bytes above 0x7F count as unprintable.
		int ch = b&0xff;
		if((ch >= 0x30 && ch <= 0x39) || (ch >= 0x41 && ch <= 0x5a) || (ch >= 0x61 && ch <= 0x7a) 
				|| " `~!@#$%^&*()-_=+[]{}\\|;:'\",.<>/?".indexOf(ch) >= 0){
			return true;
		}
		else{
			return false;
		}
	}
	
	
	public static void main(String[] args){
		Random r = new Random();
		for(int i=0; i<10; i++){
			System.out.println(toString(Bytes.toBytes(r.nextInt())));
			System.out.println(toString(Bytes.toBytes(r.nextLong())));
			System.out.println(toString(Bytes.toBytes(r.nextDouble())));
			System.out.println(toString(Bytes.toBytes(r.nextFloat())));
		}
	}
}
