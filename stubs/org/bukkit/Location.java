// Stand-in for the Bukkit API.
package org.bukkit;

public class Location {
	public World world;
	public double x, y, z;
	public float yaw, pitch;
	public Location(World world, double x, double y, double z) { this.world = world; this.x = x; this.y = y; this.z = z; }
	public void setYaw(float yaw) { this.yaw = yaw; }
	public void setPitch(float pitch) { this.pitch = pitch; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public float getYaw() { return yaw; }
	public float getPitch() { return pitch; }
	/**
	 * Bukkit's toString gives a different, labelled form.
	 */
	public String toString() { return world.name + " " + x + " " + y + " " + z + " " + yaw + " " + pitch; }
}
