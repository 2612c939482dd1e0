/*
 * Resolves InfluxDB connection settings (connect type, urls, token, bucket, org, username,
 * password, db, rp and an API url and token) through static accessors. Spring builds the bean and
 * injects the bound IpuInfluxdbYml, then init stores the instance in a static field so static
 * callers can reach that config. Each accessor but getConnName reads the yml only when its
 * connName and urls are both non-blank, and otherwise asks InfluxDBFactory by connection name with
 * optional JMap parameters. Until init has run, every accessor takes its fallback path.
 */
package com.ai.ipu.influxdb.util;

import com.ai.ipu.basic.log.ILogger;
import com.ai.ipu.basic.log.IpuLoggerFactory;
import com.ai.ipu.data.JMap;
import com.ai.ipu.influxdb.InfluxDBFactory;
import com.ai.ipu.influxdb.config.IpuInfluxdbYml;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.jsoup.helper.StringUtil;
import org.springframework.stereotype.Component;

@Component
public class IpuInfluxdbUtil {
    private static final transient ILogger LOGGER = IpuLoggerFactory.createLogger(IpuInfluxdbUtil.class);

    /**
     * Filled in by Spring through field injection; the setter below allows the same value to be
     * supplied by hand.
     */
    @Resource
    IpuInfluxdbYml ipuInfluxdbYml;

    /**
     * Static handle to the Spring-managed instance, written only by init, so that static methods
     * can reach the injected yml; it stays null until that callback has run.
     */
    private static IpuInfluxdbUtil ipuInfluxdbUtil;

    public void setIpuInfluxdbYml(IpuInfluxdbYml ipuInfluxdbYml) {
        this.ipuInfluxdbYml = ipuInfluxdbYml;
    }

    /**
     * Runs after injection, so the yml is already set when the instance is published to the static
     * field.
     */
    @PostConstruct
    public void init() {
        ipuInfluxdbUtil = this;
        ipuInfluxdbUtil.ipuInfluxdbYml = ipuInfluxdbYml;
    }


    /**
     * Returns the yml connName when it is non-blank, and "dev" otherwise, including before init.
     * Unlike the other accessors it does not also require urls, so a yml with a connName but blank
     * urls still yields that name.
     */
    public static String getConnName() {
        if (ipuInfluxdbUtil!=null&&ipuInfluxdbUtil.ipuInfluxdbYml!=null&&!StringUtil.isBlank(ipuInfluxdbUtil.ipuInfluxdbYml.getConnName())){
            return ipuInfluxdbUtil.ipuInfluxdbYml.getConnName();
        }else {
            return "dev";
        }
    }

    /**
     * The one-argument overloads here and below pass null as the JMap parameters to the
     * two-argument form.
     */
    public static String getConnectType(String connName)throws Exception {
        return getConnectType(connName, null);
    }
    /**
     * The yml wins only when its connName and urls are both non-blank; its connect type is then
     * returned as is, even if blank. For example, connName "prod" with blank urls sends the call
     * to InfluxDBFactory with the given connName and params.
     */
    public static String getConnectType(String connName, JMap influxDBParam) throws Exception{
        if (ipuInfluxdbUtil!=null&&ipuInfluxdbUtil.ipuInfluxdbYml!=null&&!StringUtil.isBlank(ipuInfluxdbUtil.ipuInfluxdbYml.getConnName()) &&!StringUtil.isBlank(ipuInfluxdbUtil.ipuInfluxdbYml.getUrls())){
            return ipuInfluxdbUtil.ipuInfluxdbYml.getConnectType();
        }else {
            return InfluxDBFactory.getInfluxDBConnectType(connName, influxDBParam);
        }
    }

    public static String getUrls(String connName)throws Exception {
        return getUrls(connName, null);
    }
    /**
     * The yml urls are already known to be non-blank on the first branch, so only the fallback can
     * return whatever the factory holds for "urls".
     */
    public static String getUrls(String connName, JMap influxDBParam) throws Exception{
        if (ipuInfluxdbUtil!=null&&ipuInfluxdbUtil.ipuInfluxdbYml!=null&&!StringUtil.isBlank(ipuInfluxdbUtil.ipuInfluxdbYml.getConnName()) &&!StringUtil.isBlank(ipuInfluxdbUtil.ipuInfluxdbYml.getUrls())){
            return ipuInfluxdbUtil.ipuInfluxdbYml.getUrls();
        }else {
            return InfluxDBFactory.getInfluxDBConfigAttr("urls", false, connName, influxDBParam);
        }
    }

    public static String getToken(String connName)throws Exception {
        return getToken(connName, null);
    }
    /**
     * The same guard as getUrls decides the source, so the token, bucket, org, username, password,
     * db and rp all come from the yml or all from the factory, never mixed for one config state.
     */
    public static String getToken(String connName, JMap influxDBParam) throws Exception{
        if (ipuInfluxdbUtil!=null&&ipuInfluxdbUtil.ipuInfluxdbYml!=null&&!StringUtil.isBlank(ipuInfluxdbUtil.ipuInfluxdbYml.getConnName()) &&!StringUtil.isBlank(ipuInfluxdbUtil.ipuInfluxdbYml.getUrls())){
            return ipuInfluxdbUtil.ipuInfluxdbYml.getToken();
        }else {
            return InfluxDBFactory.getInfluxDBConfigAttr("token", false, connName, influxDBParam);
        }
    }

    public static String getBucket(String connName)throws Exception {
        return getBucket(connName, null);
    }
    public static String getBucket(String connName, JMap influxDBParam) throws Exception{
        if (ipuInfluxdbUtil!=null&&ipuInfluxdbUtil.ipuInfluxdbYml!=null&&!StringUtil.isBlank(ipuInfluxdbUtil.ipuInfluxdbYml.getConnName()) &&!StringUtil.isBlank(ipuInfluxdbUtil.ipuInfluxdbYml.getUrls())){
            return ipuInfluxdbUtil.ipuInfluxdbYml.getBucket();
        }else {
            return InfluxDBFactory.getInfluxDBConfigAttr("bucket", false, connName, influxDBParam);
        }
    }

    public static String getOrg(String connName)throws Exception {
        return getOrg(connName, null);
    }
    public static String getOrg(String connName, JMap influxDBParam) throws Exception{
        if (ipuInfluxdbUtil!=null&&ipuInfluxdbUtil.ipuInfluxdbYml!=null&&!StringUtil.isBlank(ipuInfluxdbUtil.ipuInfluxdbYml.getConnName()) &&!StringUtil.isBlank(ipuInfluxdbUtil.ipuInfluxdbYml.getUrls())){
            return ipuInfluxdbUtil.ipuInfluxdbYml.getOrg();
        }else {
            return InfluxDBFactory.getInfluxDBConfigAttr("org", false, connName, influxDBParam);
        }
    }

    public static String getUsername(String connName)throws Exception {
        return getUsername(connName, null);
    }
    public static String getUsername(String connName, JMap influxDBParam) throws Exception{
        if (ipuInfluxdbUtil!=null&&ipuInfluxdbUtil.ipuInfluxdbYml!=null&&!StringUtil.isBlank(ipuInfluxdbUtil.ipuInfluxdbYml.getConnName()) &&!StringUtil.isBlank(ipuInfluxdbUtil.ipuInfluxdbYml.getUrls())){
            return ipuInfluxdbUtil.ipuInfluxdbYml.getUsername();
        }else {
            return InfluxDBFactory.getInfluxDBConfigAttr("username", false, connName, influxDBParam);
        }
    }

    public static String getPassword(String connName)throws Exception {
        return getPassword(connName, null);
    }
    public static String getPassword(String connName, JMap influxDBParam) throws Exception{
        if (ipuInfluxdbUtil!=null&&ipuInfluxdbUtil.ipuInfluxdbYml!=null&&!StringUtil.isBlank(ipuInfluxdbUtil.ipuInfluxdbYml.getConnName()) &&!StringUtil.isBlank(ipuInfluxdbUtil.ipuInfluxdbYml.getUrls())){
            return ipuInfluxdbUtil.ipuInfluxdbYml.getPassword();
        }else {
            return InfluxDBFactory.getInfluxDBConfigAttr("password", false, connName, influxDBParam);
        }
    }

    public static String getDb(String connName)throws Exception {
        return getDb(connName, null);
    }
    public static String getDb(String connName, JMap influxDBParam) throws Exception{
        if (ipuInfluxdbUtil!=null&&ipuInfluxdbUtil.ipuInfluxdbYml!=null&&!StringUtil.isBlank(ipuInfluxdbUtil.ipuInfluxdbYml.getConnName()) &&!StringUtil.isBlank(ipuInfluxdbUtil.ipuInfluxdbYml.getUrls())){
            return ipuInfluxdbUtil.ipuInfluxdbYml.getDb();
        }else {
            return InfluxDBFactory.getInfluxDBConfigAttr("db", false, connName, influxDBParam);
        }
    }

    public static String getRp(String connName)throws Exception {
        return getRp(connName, null);
    }
    public static String getRp(String connName, JMap influxDBParam) throws Exception{
        if (ipuInfluxdbUtil!=null&&ipuInfluxdbUtil.ipuInfluxdbYml!=null&&!StringUtil.isBlank(ipuInfluxdbUtil.ipuInfluxdbYml.getConnName()) &&!StringUtil.isBlank(ipuInfluxdbUtil.ipuInfluxdbYml.getUrls())){
            return ipuInfluxdbUtil.ipuInfluxdbYml.getRp();
        }else {
            return InfluxDBFactory.getInfluxDBConfigAttr("rp", false, connName, influxDBParam);
        }
    }

    /**
     * Uses the fixed connection name "api" with no parameters, which matters only on the fallback
     * path.
     */
    public static String getApiUrl() throws Exception{
        return getApiUrl("api", null);
    }
    /**
     * The guard checks the yml urls, not its API url, so a blank API url is returned as is when
     * connName and urls are set. The fallback reads the factory's "urls" attribute for the given
     * connection, so with "api" it is that connection's urls.
     */
    public static String getApiUrl(String connName, JMap influxDBParam) throws Exception{
        if (ipuInfluxdbUtil!=null&&ipuInfluxdbUtil.ipuInfluxdbYml!=null&&!StringUtil.isBlank(ipuInfluxdbUtil.ipuInfluxdbYml.getConnName()) &&!StringUtil.isBlank(ipuInfluxdbUtil.ipuInfluxdbYml.getUrls())){
            return ipuInfluxdbUtil.ipuInfluxdbYml.getApiUrl();
        }else {
            return InfluxDBFactory.getInfluxDBConfigAttr("urls", false, connName, influxDBParam);
        }
    }

    /**
     * Like getApiUrl, this uses the "api" connection name only when falling back.
     */
    public static String getApiToken() throws Exception{
        return getApiToken("api", null);
    }
    /**
     * On the yml path this returns the same token as getToken, since the yml call here is
     * getToken; only the fallback differs, by looking up the "token" attribute under the given
     * connection name.
     */
    public static String getApiToken(String connName, JMap influxDBParam) throws Exception{
        if (ipuInfluxdbUtil!=null&&ipuInfluxdbUtil.ipuInfluxdbYml!=null&&!StringUtil.isBlank(ipuInfluxdbUtil.ipuInfluxdbYml.getConnName()) &&!StringUtil.isBlank(ipuInfluxdbUtil.ipuInfluxdbYml.getUrls())){
            return ipuInfluxdbUtil.ipuInfluxdbYml.getToken();
        }else {
            return InfluxDBFactory.getInfluxDBConfigAttr("token", false, connName, influxDBParam);
        }
    }
}
