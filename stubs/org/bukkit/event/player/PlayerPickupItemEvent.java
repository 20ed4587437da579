// Stand-in for the Bukkit API.
package org.bukkit.event.player;

public class PlayerPickupItemEvent extends org.bukkit.event.Event {}
