/*
 * Spring Boot fills this bean through its setters when the context starts. Relaxed binding puts a
 * kebab-case key such as conn-name into connName, and any key left out of the yml keeps its field
 * null. Tests also build one by hand with new and the setters and pass it to
 * IpuInfluxdbUtil.setIpuInfluxdbYml, so nothing here needs a running Spring context.
 */
package com.ai.ipu.influxdb.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * The caller's InfluxDB settings, bound by Spring Boot from the keys under ipu.influxdb in its
 * yml (conn-name, connect-type, urls, token, bucket, org, username, password, db, rp, api-url).
 */
@Component
@ConfigurationProperties(prefix = "ipu.influxdb")
public class IpuInfluxdbYml {
    /**
     * Bound from conn-name; the tests expect IpuInfluxdbUtil.getConnName to return this value once
     * it is set.
     */
    private String connName;
    private String connectType;
    /**
     * Held as one string; the tests read it back unchanged through IpuInfluxdbUtil.getUrls.
     */
    private String urls;
    private String token;
    private String bucket;
    private String org;
    private String username;
    private String password;
    private String db;
    private String rp;
    /**
     * Bound from api-url, which relaxed binding maps to this camel-case name.
     */
    private String apiUrl;

    public String getConnName() {
        return connName;
    }

    public void setConnName(String connName) {
        this.connName = connName;
    }

    public String getConnectType() {
        return connectType;
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDb() {
        return db;
    }

    public void setDb(String db) {
        this.db = db;
    }

    public String getRp() {
        return rp;
    }

    public void setRp(String rp) {
        this.rp = rp;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }
}
