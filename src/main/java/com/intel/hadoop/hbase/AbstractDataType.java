package com.intel.hadoop.hbase;

import org.apache.hadoop.io.WritableComparable;

/**
 * 用于基本数据类型的反序列化
 * 应实现以下功能:
 * A.方便写入HBase, 能够快速转换为Writeable对象
 * B.方便toString, 可显示语义信息, 比如一个Date类型可以显示为: "2011-12-31" 形式
 * C.允许按照固定长度载入一段字节段, 加入游标
 * @param <T>
 */
public interface AbstractDataType<T> extends WritableComparable<T> {
	// 将buf载入, 从offset开始, 长度为length
	public void load(byte[] buf, int offset, int length);

	/**
	 * Counterpart of load: the returned bytes should load back with offset 0 and length().
	 */
	public byte[] toBytes();

	public String toString();
	// 从字符串解析
	public void parse();
	// 返回占用字节数
	public int length();
}
