// Stand-in for the Bukkit API (not the real thing): only what p.main calls.
package org.bukkit.event.block;

public class BlockBreakEvent extends org.bukkit.event.Event {}
