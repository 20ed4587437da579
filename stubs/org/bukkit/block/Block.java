// Stand-in for the Bukkit API (not the real thing): only what p.main calls.
package org.bukkit.block;

public class Block {
	public Sign sign;
	public Sign getState() { return sign; }
}
