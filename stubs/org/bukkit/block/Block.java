// Stand-in for the Bukkit API.
package org.bukkit.block;

public class Block {
	public Sign sign;
	public Sign getState() { return sign; }
}
