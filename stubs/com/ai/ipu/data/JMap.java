// Stand-in for the maker's data library: the map of parameters that a caller fills and
// InfluxDBFactory reads.
package com.ai.ipu.data;

import java.util.HashMap;

public class JMap extends HashMap<String, Object> {
}
