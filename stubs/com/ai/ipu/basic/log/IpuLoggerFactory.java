// Stand-in for the maker's logging library: only the factory method that IpuInfluxdbUtil calls.
package com.ai.ipu.basic.log;

public class IpuLoggerFactory {
    public static ILogger createLogger(Class<?> clazz) {
        return new ILogger() {
        };
    }
}
