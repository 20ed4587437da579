// Stand-in for the Bukkit API.
package org.bukkit.block;

public class Sign {
	public String[] lines;
	public Sign(String[] lines) { this.lines = lines; }
	public String getLine(int i) { return lines[i]; }
}
