// Stand-in for the maker's logging library: only the type that IpuInfluxdbUtil names.
package com.ai.ipu.basic.log;

public interface ILogger {
}
