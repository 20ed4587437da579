// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration {
	public Map<String, Object> map = new LinkedHashMap<>();
	/**
	 * Dotted keys stay flat here; Bukkit nests them.
	 */
	public void set(String key, Object value) { map.put(key, value); }
	public String getString(String key) { return map.get(key) instanceof String s ? s : null; }
	public double getDouble(String key) { return map.get(key) instanceof Number n ? n.doubleValue() : 0; }
}
