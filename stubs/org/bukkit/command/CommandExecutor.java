// Stand-in for the Bukkit API (not the real thing): only what p.main calls.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
