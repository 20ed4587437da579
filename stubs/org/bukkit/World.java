// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;

/**
 * Bukkit's World is an interface, not a class.
 */
public class World {
	public String name;
	public Map<List<Integer>, Block> blocks = new HashMap<>();
	public World(String name) { this.name = name; }
	public String getName() { return name; }
}
