// Stand-in for the Bukkit API (not the real thing): only what p.main calls.
package org.bukkit.command;

public class Command {
	public CommandExecutor executor;
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
}
