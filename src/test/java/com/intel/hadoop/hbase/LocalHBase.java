package com.intel.hadoop.hbase;

import java.io.File;
import java.nio.file.Files;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hbase.HBaseConfiguration;
import org.apache.hadoop.hbase.LocalHBaseCluster;
import org.apache.hadoop.hbase.master.HMaster;
import org.apache.hadoop.hbase.regionserver.HRegionServer;
import org.apache.hadoop.hbase.zookeeper.MiniZooKeeperCluster;

/**
 * Starts HBase in this JVM once, as the standalone HMaster does: ZooKeeper on the client's
 * default port and one master and region server on a temporary local root dir.
 */
public class LocalHBase {
	private static boolean started = false;

	public static synchronized void start() throws Exception {
		if (started)
			return;
		File dir = Files.createTempDirectory("hbase-test").toFile();
		Configuration conf = HBaseConfiguration.create();
		conf.set("hbase.rootdir", dir.toURI() + "hbase");
		conf.setInt("hbase.master.info.port", -1);
		conf.setInt("hbase.regionserver.info.port", -1);
		MiniZooKeeperCluster zk = new MiniZooKeeperCluster(conf);
		zk.setDefaultClientPort(conf.getInt("hbase.zookeeper.property.clientPort", 2181));
		zk.startup(new File(dir, "zookeeper"));
		LocalHBaseCluster cluster = new LocalHBaseCluster(conf, 1, 1, HMaster.class, HRegionServer.class);
		cluster.startup();
		while (cluster.getActiveMaster() == null || !cluster.getActiveMaster().isInitialized())
			Thread.sleep(200);
		started = true;
	}
}
