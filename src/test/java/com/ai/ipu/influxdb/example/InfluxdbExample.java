/*
 * Starts the Spring context first, so the beans scanned under com.ai.ipu.influxdb, IpuInfluxdbYml
 * among them, are bound before any static getter runs. It then prints the settings for the
 * resolved connection name.
 */
package com.ai.ipu.influxdb.example;

import com.ai.ipu.influxdb.util.IpuInfluxdbUtil;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * A caller's Spring Boot application: settings come from its yml or from arguments such as
 * --ipu.influxdb.conn-name=prod --ipu.influxdb.urls=http://localhost:8086, and it prints what
 * IpuInfluxdbUtil gives.
 */
@SpringBootApplication(scanBasePackages = "com.ai.ipu.influxdb")
public class InfluxdbExample {
    public static void main(String[] args) throws Exception {
        // The returned context is discarded and never closed here, while the tests close theirs
        // with try-with-resources.
        SpringApplication.run(InfluxdbExample.class, args);
        // The name is resolved once and reused for each per-connection getter below.
        String connName = IpuInfluxdbUtil.getConnName();
        System.out.println("connName: " + connName);
        System.out.println("connectType: " + IpuInfluxdbUtil.getConnectType(connName));
        System.out.println("urls: " + IpuInfluxdbUtil.getUrls(connName));
        System.out.println("token: " + IpuInfluxdbUtil.getToken(connName));
        System.out.println("bucket: " + IpuInfluxdbUtil.getBucket(connName));
        System.out.println("org: " + IpuInfluxdbUtil.getOrg(connName));
        System.out.println("username: " + IpuInfluxdbUtil.getUsername(connName));
        System.out.println("password: " + IpuInfluxdbUtil.getPassword(connName));
        System.out.println("db: " + IpuInfluxdbUtil.getDb(connName));
        System.out.println("rp: " + IpuInfluxdbUtil.getRp(connName));
        // These two take no connection name. Without yml the tests expect the api connection's
        // values, and a yml token overrides getApiToken.
        System.out.println("apiUrl: " + IpuInfluxdbUtil.getApiUrl());
        System.out.println("apiToken: " + IpuInfluxdbUtil.getApiToken());
    }
}
