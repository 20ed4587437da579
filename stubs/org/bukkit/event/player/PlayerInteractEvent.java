// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.event.block.Action;

/**
 * Bukkit's version extends PlayerEvent, not Event directly.
 */
public class PlayerInteractEvent extends org.bukkit.event.Event {
	public Action action;
	public Block block;
	public Action getAction() { return action; }
	public Block getClickedBlock() { return block; }
}
