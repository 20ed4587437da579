// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;

/** Prints each message and teleport on standard output and keeps the line in log. */
public class Player implements CommandSender {
	public String name;
	public Location loc;
	public float exp;
	public boolean op;
	public List<String> log = new ArrayList<>();
	public Player(String name, Location loc) { this.name = name; this.loc = loc; }
	public String getName() { return name; }
	public World getWorld() { return loc.world; }
	public Location getLocation() { return loc; }
	public boolean hasPermission(String permission) { return op; }
	public void setExp(float exp) { this.exp = exp; }
	public void teleport(Location to) { loc = to; print(" teleported to " + to); }
	public void sendMessage(String message) { print(" <- " + message); }
	void print(String line) { System.out.println(name + line); log.add(name + line); }
}
