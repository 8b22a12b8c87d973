package org.apache.hadoop.hbase.partition;

/**
 * Stand-in for the partitioning extension's ClusterLocator, which no registry serves: it holds
 * the row keys at which a table's regions start, for HBaseAdmin.createTable with split keys.
 */
public class ClusterLocator {
	protected byte[][] splitKeys;

	public ClusterLocator(byte[][] splitKeys) {
		this.splitKeys = splitKeys;
	}

	public byte[][] getSplitKeys() {
		return splitKeys;
	}
}
