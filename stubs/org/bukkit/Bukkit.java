// Stand-in for the Bukkit API.
package org.bukkit;

public class Bukkit {
	public static Server server;
	/**
	 * Unknown names create a world here; Bukkit returns null.
	 */
	public static World getWorld(String name) { return name == null ? null : server.worlds.computeIfAbsent(name, World::new); }
	public static Server getScheduler() { return server; }
}
