// Stand-in for the Bukkit API (not the real thing): only what p.main calls.
package org.bukkit.event.player;

public class PlayerPickupItemEvent extends org.bukkit.event.Event {}
