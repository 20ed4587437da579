// Stand-in for the Bukkit API.
package org.bukkit.event.player;

public class PlayerCommandPreprocessEvent extends org.bukkit.event.Event {
	public String message;
	public String getMessage() { return message; }
}
