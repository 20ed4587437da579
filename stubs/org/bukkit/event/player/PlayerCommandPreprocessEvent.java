// Stand-in for the Bukkit API (not the real thing): only what p.main calls.
package org.bukkit.event.player;

public class PlayerCommandPreprocessEvent extends org.bukkit.event.Event {
	public String message;
	public String getMessage() { return message; }
}
