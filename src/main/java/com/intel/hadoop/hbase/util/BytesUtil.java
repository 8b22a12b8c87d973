package com.intel.hadoop.hbase.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;

import org.apache.hadoop.hbase.util.Bytes;

public class BytesUtil {
	
	/**
	 * Writes the long value big-endian into the buffer at offset, without creating a byte array.
	 * @param value
	 * @param buffer
	 * @param offset
	 */
	public static void toBytes(long value, byte[] buffer, int offset){
		// Fills from the last byte backward, so buffer[offset] gets the most significant byte.
		// Needs 8 free bytes from offset.
		for(int i = 7; i>0; i--) {
			buffer[offset + i] = (byte) value;
			value >>>= 8;
		}
		buffer[offset] = (byte) value;
	}

	public static void toBytes(int value, byte[] buffer, int offset){
		for(int i = 3; i>0; i--) {
			buffer[offset + i] = (byte) value;
			value >>>= 8;
		}
		buffer[offset] = (byte) value;
	}

	public static void toBytes(short value, byte[] buffer, int offset){
		buffer[offset + 1] = (byte) value;
		// The sign-extending shift is harmless because the cast keeps only the low 8 bits.
		value >>= 8;
		buffer[offset] = (byte) value;
	}
	
	/**
	 * Undoes toBytesRevert: MAX - (MAX - t) = t.
	 */
	public static Date toDateRevert(byte[] buf, int offset){
		return new Date(Long.MAX_VALUE - Bytes.toLong(buf, offset, 8));
	}

	/**
	 * Subtracting from Long.MAX_VALUE makes later non-negative times encode smaller, so newest
	 * dates sort first in byte order.
	 */
	public static void toBytesRevert(Date val, byte[] buf, int offset){
		toBytes(Long.MAX_VALUE - val.getTime(), buf, offset);
	}
	
	
	/**
	 * An empty prefix always matches.
	 */
	public static boolean isPrefix(byte[] b, byte[] prefix){
		if(b.length >= prefix.length && Bytes.compareTo(b, 0, prefix.length, prefix, 0, prefix.length) == 0){
			return true;
		}
		return false;
	}
	
	/**
	 * Read text file to byte array
	 * @param fileName
	 * @return the content of the file in byte[]
	 */
	public static byte[] getBytesFromFile(String fileName){
		File f = new File(fileName);
		// at least one byte, otherwise read() returns 0 forever on an empty file
		byte[] b = new byte[Math.max((int)f.length(), 1)];
		try (FileInputStream s = new FileInputStream(f)) {
		    ByteArrayOutputStream out = new ByteArrayOutputStream(1000);
		    int n;
		    while ((n = s.read(b)) != -1) {
		        out.write(b, 0, n);
		    }
		    out.close();
		    return out.toByteArray();
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only when opening or reading fails; callers must handle null.
		return null;
	}
	
	
	/**
	 * Reverses the byte array in place.
	 * @param bytes
	 * @return the same byte array, now in reverted sequence
	 */
	public static byte[] reverse(byte[] bytes){
		for (int i = 0; i < bytes.length / 2; i++) {
		    byte temp = bytes[i];
		    bytes[i] = bytes[bytes.length - i - 1];
		    bytes[bytes.length - i - 1] = temp;
		}	
		return bytes;
	}

}
