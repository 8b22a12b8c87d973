package com.intel.hadoop;

import java.io.IOException;

/**
 * 如果一个类的非稀疏实例, 可以通过序列化的方式映射成一个连续的字节数组
 *
 */
public interface ByteSerializable {
	/**
	 * 返回一个连续的字节数组直观的表示序列化后的实例
	 * @return
	 * @throws IOException
	 */
	public byte[] toBytes() throws IOException;
	
	/**
	 * 将序列化的实例载入
	 * @param b
	 * @throws IOException
	 */
	public void load(byte[] b) throws IOException;
}
