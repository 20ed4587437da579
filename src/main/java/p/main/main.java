package p.main;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
	/**
	 * Player names are the keys. oldloc is filled on join and read when a player leaves the arena.
	 */
	public HashMap<String, Location> oldloc = new HashMap<>();
	public ArrayList<String> inJump = new ArrayList<>();
	public ArrayList<String> inlobby = new ArrayList<>();
	/** Lobby countdown task id of each player. */
	public HashMap<String, Integer> cd = new HashMap<>();
	public String prefix = "[§4Jump§7&§4Run§r] ";
	public String noperm = "[§4Jump§7&§4Run§r] Du hast keine Permissons! ";
	public String help = "[§4Jump§7&§4Run§r] §4Hilfe: /jump help";
	/**
	 * Starting values of the countdown that each joinarena task copies.
	 */
	int high = 11;
	int exp = 160;
	@Override
	public void onEnable() {
		System.out.println("[Jump&Run] on");
		new lis(this);
		getCommand("jump").setExecutor(new commands(this));
		
	}
	
	@Override
	public void onDisable() {
		System.out.println("[Jump&Run] off");
		
	}
	/**
	 * Lobby and arena players go back, and the countdown stops. Others just get a message.
	 */
	public void leave(Player player) {
		if(inJump.contains(player.getName()) || inlobby.contains(player.getName())) {
			inJump.remove(player.getName());
			if(inlobby.remove(player.getName())) {
				Bukkit.getScheduler().cancelTask(cd.get(player.getName()));
			}
			Location loc = oldloc.get(player.getName());
			player.teleport(loc);
			player.sendMessage(prefix +"§bDu bist geleavt!");
		} else {
			player.sendMessage(prefix +"§cDu bist nicht im Jump and Run!");
		}
	}

}
