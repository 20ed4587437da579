// Stand-in for the Bukkit API.
package org.bukkit.event;

import org.bukkit.entity.Player;

/** The base of every event: the player it is about and whether a handler cancelled it. */
public class Event {
	public Player player;
	public boolean cancelled;
	public Player getPlayer() { return player; }
	public Player getEntity() { return player; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
