// Stand-in for the Bukkit API.
package org.bukkit.event.block;

public class SignChangeEvent extends org.bukkit.event.Event {
	public String[] lines;
	public String getLine(int i) { return lines[i]; }
	public void setLine(int i, String line) { lines[i] = line; }
}
