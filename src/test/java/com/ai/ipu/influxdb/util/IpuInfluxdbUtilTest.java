/*
 * Checks which source IpuInfluxdbUtil takes each setting from. After a reset with no yml, tests
 * either start a Spring context with command-line arguments or inject an IpuInfluxdbYml by hand.
 * Expected values rely on the classpath influxdb.properties holding dev and api entries.
 */
package com.ai.ipu.influxdb.util;

import com.ai.ipu.data.JMap;
import com.ai.ipu.influxdb.config.IpuInfluxdbYml;
import com.ai.ipu.influxdb.example.InfluxdbExample;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class IpuInfluxdbUtilTest {

    /**
     * This runs before each test because the utility's getters are static, so a yml left by an
     * earlier test would change later results.
     */
    @BeforeEach
    void resetToNoYml() {
        new IpuInfluxdbUtil().init();
    }

    @Test
    void ymlWithConnNameAndUrlsWins() throws Exception {
        // Arguments bind like yml keys, and with urls given, getUrls returns it even for another
        // name such as dev.
        try (ConfigurableApplicationContext context = SpringApplication.run(InfluxdbExample.class,
                "--ipu.influxdb.conn-name=prod", "--ipu.influxdb.urls=http://localhost:9999", "--ipu.influxdb.token=secret")) {
            assertEquals("prod", IpuInfluxdbUtil.getConnName());
            assertEquals("http://localhost:9999", IpuInfluxdbUtil.getUrls("dev"));
            assertEquals("secret", IpuInfluxdbUtil.getApiToken());
        }
    }

    @Test
    void ymlWithoutUrlsFallsBackToFactory() throws Exception {
        try (ConfigurableApplicationContext context = SpringApplication.run(InfluxdbExample.class,
                "--ipu.influxdb.conn-name=api")) {
            assertEquals("api", IpuInfluxdbUtil.getConnName());
            // With no urls in the yml, the value falls back to the file key api.urls, since the
            // resolved name is api.
            assertEquals("http://localhost:8087", IpuInfluxdbUtil.getUrls(IpuInfluxdbUtil.getConnName()));
        }
    }

    @Test
    void setIpuInfluxdbYmlChangesStaticGetters() throws Exception {
        IpuInfluxdbUtil util = new IpuInfluxdbUtil();
        util.init();
        IpuInfluxdbYml yml = new IpuInfluxdbYml();
        yml.setConnName("prod");
        yml.setUrls("http://localhost:9999");
        // Injecting the bean directly, without Spring, is enough to change the static getters.
        util.setIpuInfluxdbYml(yml);
        assertEquals("http://localhost:9999", IpuInfluxdbUtil.getUrls("dev"));
    }

    @Test
    void withoutYmlDevComesFromFileAndParamWins() throws Exception {
        assertEquals("dev", IpuInfluxdbUtil.getConnName());
        assertEquals("v2", IpuInfluxdbUtil.getConnectType("dev"));
        assertEquals("http://localhost:8086", IpuInfluxdbUtil.getUrls("dev"));
        JMap param = new JMap();
        param.put("urls", "http://localhost:9999");
        assertEquals("http://localhost:9999", IpuInfluxdbUtil.getUrls("dev", param));
    }

    @Test
    void apiGettersReadApiConnection() throws Exception {
        assertEquals("http://localhost:8087", IpuInfluxdbUtil.getApiUrl());
        assertEquals("api-token", IpuInfluxdbUtil.getApiToken());
    }

    @Test
    void missingConnectionThrowsOnlyForRequiredAttr() throws Exception {
        // connectType is required, so an unknown connection throws, while token is optional and
        // comes back null.
        assertThrows(Exception.class, () -> IpuInfluxdbUtil.getConnectType("none"));
        assertNull(IpuInfluxdbUtil.getToken("none"));
    }
}
