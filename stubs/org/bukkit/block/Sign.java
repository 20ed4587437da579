// Stand-in for the Bukkit API (not the real thing): only what p.main calls.
package org.bukkit.block;

public class Sign {
	public String[] lines;
	public Sign(String[] lines) { this.lines = lines; }
	public String getLine(int i) { return lines[i]; }
}
