/*
 * Resolves one setting per call, checking the caller's map first, then properties cached in a
 * static field, and throws only when a required attribute is absent from both.
 */
package com.ai.ipu.influxdb;

import com.ai.ipu.data.JMap;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Settings of InfluxDB connections by name: a value given in the caller's JMap wins, otherwise
 * the key connName.attrName of the classpath file influxdb.properties is read.
 */
public class InfluxDBFactory {
    private static final String CONFIG_FILE = "influxdb.properties";

    private static Properties config;

    public static String getInfluxDBConnectType(String connName, JMap influxDBParam) throws Exception {
        return getInfluxDBConfigAttr("connectType", true, connName, influxDBParam);
    }

    public static String getInfluxDBConfigAttr(String attrName, boolean isMust, String connName, JMap influxDBParam) throws Exception {
        // A null map counts as empty, and a key mapped to null also falls through to the file.
        Object value = influxDBParam == null ? null : influxDBParam.get(attrName);
        if (value == null) {
            // For connName dev and attrName urls, the key read is dev.urls.
            value = getConfig().getProperty(connName + "." + attrName);
        }
        if (value == null && isMust) {
            throw new Exception("InfluxDB attribute " + attrName + " of connection " + connName + " is not set in " + CONFIG_FILE);
        }
        return value == null ? null : value.toString();
    }

    private static synchronized Properties getConfig() throws IOException {
        if (config == null) {
            Properties properties = new Properties();
            try (InputStream in = InfluxDBFactory.class.getClassLoader().getResourceAsStream(CONFIG_FILE)) {
                properties.load(in);
            }
            // This is assigned only after a successful load, so a failed read leaves config null
            // and the next call tries again.
            config = properties;
        }
        return config;
    }
}
