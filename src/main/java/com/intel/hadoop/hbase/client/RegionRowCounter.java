/*
 * Counts the rows in each region of an HBase table with the aggregate coprocessor. getRegionInfo
 * first records one entry per region start key. execute then runs the row count on the regions the
 * scan covers, and its callback stores each result in the entry with the matching start key. count
 * runs these steps in this order, then prints the counts.
 */
package com.intel.hadoop.hbase.client;

import com.intel.hadoop.hbase.util.HBaseUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hbase.client.HTable;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.coprocessor.Batch;
import org.apache.hadoop.hbase.client.coprocessor.LongColumnInterpreter;
import org.apache.hadoop.hbase.coprocessor.AggregateProtocol;
import org.apache.hadoop.hbase.coprocessor.ColumnInterpreter;
import org.apache.hadoop.hbase.filter.FilterList;
import org.apache.hadoop.hbase.filter.FirstKeyOnlyFilter;
import org.apache.hadoop.hbase.filter.KeyOnlyFilter;
import org.apache.hadoop.hbase.util.Bytes;

public class RegionRowCounter {
	
	/**
	 * Holds one region's start key and its reported row count, which stays 0 until a callback
	 * fills it.
	 */
	protected static class RegionStat {
		byte[] _startRow = null;
		long	_count = 0;
	}
	protected List<RegionStat> _regionList = null;
	
	/**
	 * Replaces any earlier list with one entry per region, so execute and dumpRegionRowCount must
	 * run after this.
	 */
	protected void getRegionInfo (HTable table) throws IOException {
		byte[][] startKeys = table.getStartKeys();
		_regionList = new ArrayList<RegionStat> (startKeys.length);
		for (byte[] key : startKeys) {
			RegionStat rs = new RegionStat();
			rs._startRow = key;
			_regionList.add(rs);
		}
	}
	
	public void dumpRegionRowCount(boolean detail) {
		long sum = 0;
		for (RegionStat rs : _regionList) {
			if (detail) {
				System.out.println(Bytes.toString(rs._startRow) +" : " + rs._count);
			}
			sum += rs._count;
		}
		System.out.println("Total : " + sum);
	}

	public <R, S> void execute(HTable table, final ColumnInterpreter<R, S> ci, 
			final Scan scan) throws Throwable {
		// Stores each region's row count under the region whose start key matches
		class RowNumCallback implements Batch.Callback<Long> {
			@Override
			public void update(byte[] region, byte[] row, Long result) {
				// Each entry's start key is compared with the row passed in; a result whose row
				// matches no stored start key is dropped.
				for (RegionStat rs : _regionList) {
					if (Bytes.equals(rs._startRow, row)) {
						rs._count = result;
					}
				}
			}
		}
		
		RowNumCallback rowNum = new RowNumCallback();
		// Runs only on regions that overlap the scan's start and stop rows, and hands each
		// region's result to rowNum.
		table.coprocessorExec(AggregateProtocol.class,
                scan.getStartRow(),
                scan.getStopRow(),
				new Batch.Call<AggregateProtocol, Long>() {
					@Override
					public Long call(AggregateProtocol instance)
							throws IOException {
						return instance.getRowNum(ci, scan);
					}
				}, rowNum);
	}
	
	public static void count(String tableName, String familyName) throws Throwable {
		Configuration conf = HBaseUtility.create().getConfiguration();
		RegionRowCounter counter = new RegionRowCounter();
		HTable table = new HTable(conf, tableName);
		counter.getRegionInfo(table);
		Scan s = new Scan();
		s.addFamily(Bytes.toBytes(familyName));
		// FirstKeyOnlyFilter keeps only the first cell of a row and KeyOnlyFilter strips its
		// value, so each row is still counted once while little data is read.
		FilterList fl = new FilterList();
    	fl.addFilter(new FirstKeyOnlyFilter());
    	fl.addFilter(new KeyOnlyFilter());
		s.setFilter(fl);
		
		ColumnInterpreter<Long, Long> ci = new LongColumnInterpreter();
		
		counter.execute(table, ci, s);
		
		counter.dumpRegionRowCount(true);
		table.close();
	}
	
	public static void main(String[] args) {
		try {
			// args[0] is the table name and args[1] is the column family; a missing argument is
			// caught below and printed like any other failure.
			count(args[0], args[1]);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
