/*
 * Wraps HBase table administration around one Configuration and one HBaseAdmin per instance, each
 * built lazily. Both getters create their object on the first call and return that same object
 * afterwards, so every table created, opened or deleted through one instance shares that setup.
 * createTable adds one column family per given name, pre-splits the regions by the locator's split
 * keys when a locator is given, and then opens the new table.
 */
package com.intel.hadoop.hbase.util;

import java.io.IOException;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hbase.HBaseConfiguration;
import org.apache.hadoop.hbase.HColumnDescriptor;
import org.apache.hadoop.hbase.HTableDescriptor;
import org.apache.hadoop.hbase.client.HBaseAdmin;
import org.apache.hadoop.hbase.client.HTable;
import org.apache.hadoop.hbase.partition.ClusterLocator;
import org.apache.hadoop.hbase.util.Bytes;

public class HBaseUtility {
	private HBaseAdmin hbaseAdmin = null;
	private Configuration hbaseConfig = null;
	
	public HBaseAdmin getHBaseAdmin() throws IOException{
		if(hbaseAdmin == null){
			hbaseAdmin = new HBaseAdmin(getConfiguration());
		}
		return hbaseAdmin;
	}
	
	public Configuration getConfiguration(){
		if(hbaseConfig == null){
			hbaseConfig = HBaseConfiguration.create();
		}
		return hbaseConfig;
	}
	
	public HTable createTable(byte[] tableName, byte[] family, ClusterLocator locator) throws IOException{
		return createTable(tableName, new byte[][]{family}, locator);
	}
	
	public HTable createTable(byte[] tableName, byte[][] families, ClusterLocator locator) throws IOException{
		HTableDescriptor htd = new HTableDescriptor(tableName);
		for(byte[] family: families){
			htd.addFamily(new HColumnDescriptor(family));
		}
		
		// A null locator creates the table without split keys.
		if(locator == null){
			getHBaseAdmin().createTable(htd);
		}
		else{
			getHBaseAdmin().createTable(htd, locator.getSplitKeys());
		}
		
		return new HTable(getConfiguration(), tableName);
		
	}
	
	public HTable getTable(String tableName) throws IOException{
		return new HTable(getConfiguration(), tableName);
	}
	
	public void deleteTable(String tableName) throws IOException{
		deleteTable(Bytes.toBytes(tableName));
	}
	
	public void deleteTable(byte[] tableName) throws IOException{
		HBaseAdmin admin = getHBaseAdmin();
		// HBase refuses to delete an enabled table, so it must be disabled first.
		admin.disableTable(tableName);
		admin.deleteTable(tableName);
	}
	
	public static HBaseUtility create(){
		return new HBaseUtility();
	}
}
