/*
 * Turns /jump subcommands into actions on a player: two permission-gated subcommands store the
 * player's current position in the plugin config, and join teleports the player to the stored
 * positions. Joining checks the name lists held by main and records the return point in oldloc. It
 * then sends the player to the stored lobby point and starts a repeating countdown whose scheduler
 * id goes into main's cd map. When the countdown ends, the task moves the name from inlobby to
 * inJump, teleports the player to the stored spawn and cancels itself; main.leave cancels the same
 * task early using that id.
 */
package p.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Handles /jump with one subcommand, matched case-insensitively. Only players may use it.
 */
public class commands implements CommandExecutor {
	private main plugin;

	public commands(main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(plugin.prefix + "§cNur Spieler können das!");
			return true;
		}
		 Player player = (Player)sender;
		// Anything but exactly one argument, including none, gets only the short help line.
		if(args.length != 1) {
			player.sendMessage(plugin.help);
		} else {
			if(args[0].equalsIgnoreCase("join")) {
				joinarena(player);
			} else if(args[0].equalsIgnoreCase("leave")) {
				plugin.leave(player);
			} else if(args[0].equalsIgnoreCase("setspawn")) {
				setspawn(player);
			} else if(args[0].equalsIgnoreCase("setlobby")) {
				setlobby(player);
			} else if(args[0].equalsIgnoreCase("help")) {
				player.sendMessage("[]===============[§4Jump§7&§4Run§r]===============[]");
				player.sendMessage("§bVersion: " + plugin.getDescription().getVersion());
				player.sendMessage("§bDev: ExampleDev");
				player.sendMessage("====================================================");
				player.sendMessage("§5/jump join");
				player.sendMessage("§5/jump leave");
				player.sendMessage("§5/jump help");
				player.sendMessage("§5/jump setspawn");
				player.sendMessage("[]===============[§4Jump§7&§4Run§r]===============[]");
			} else {
				player.sendMessage(plugin.help);
			}
		}
		return true;
	}
	/**
	 * Records the arena start point under the unsuffixed keys that the countdown task reads; the
	 * world is stored by name and looked up again with Bukkit.getWorld on every join, and yaw and
	 * pitch are widened from float to double.
	 */
	public void setspawn(Player player) {
		if(player.hasPermission("Jumpe.setspawn")) {
			String world = player.getWorld().getName();
			double x = player.getLocation().getX();
			double y = player.getLocation().getY();
			double z = player.getLocation().getZ();
			double yaw = player.getLocation().getYaw();
			double pitch = player.getLocation().getPitch();
			
			FileConfiguration cfg = plugin.getConfig();
			cfg.set("World", world);
			cfg.set("Posx", x);
			cfg.set("Posy", y);
			cfg.set("Posz", z);
			cfg.set("Posyaw", yaw);
			cfg.set("Pospitch", pitch);
			// saveConfig writes the values to disk so the point survives a restart; joins read the
			// in-memory config that was just set.
			plugin.saveConfig();
			player.sendMessage(plugin.prefix + "Der Spawn wurde gesetzt!");
		} else {
			player.sendMessage(plugin.noperm );
		}
	}
	/**
	 * Accepted only when the name is in neither list and both points exist. Otherwise the player
	 * just gets a message and nothing changes.
	 */
	public void joinarena(Player player) {
		if(!plugin.inJump.contains(player.getName()))  {
			if(!plugin.inlobby.contains(player.getName())) {
				// getString returns null for an absent key, so a missing lobby (Worldl) or spawn
				// (World) aborts before the player is added to any list.
				if(plugin.getConfig().getString("Worldl") == null || plugin.getConfig().getString("World") == null) {
					player.sendMessage(plugin.prefix + "§cLobby oder Spawn wurde noch nicht gesetzt!");
					return;
				}
				plugin.inlobby.add(player.getName());
				// Stored before the teleport, so this is the position that leave and the finish
				// sign send the player back to.
				plugin.oldloc.put(player.getName(), player.getLocation());
				
				// The keys ending in "l" are the lobby point written by setlobby.
				FileConfiguration cfgl = plugin.getConfig();
				String worldl = cfgl.getString("Worldl");
				double xl = cfgl.getDouble("Posxl");
				double yl = cfgl.getDouble("Posyl");
				double zl = cfgl.getDouble("Poszl");
				double yawl = cfgl.getDouble("Posyawl");
				double pitchl = cfgl.getDouble("Pospitchl");

				Location locl = new Location(Bukkit.getWorld(worldl), xl, yl, zl);
				locl.setYaw((float) yawl);
				locl.setPitch((float) pitchl);
				player.teleport(locl);
				player.sendMessage(plugin.prefix +"§bDu bist jetzt in der Lobby");
				
				// Runs at once and then every 20 ticks, about one second per step. Each join counts
				// down its own high and exp from the starting values in main and cancels its own task.
				var task = new Runnable() {
					// Copied per instance, so concurrent joins each count down from 11 and 160
					// without changing main's values.
					int high = plugin.high;
					int exp = plugin.exp;
					@Override
					public void run() {
						
						// With high starting at 11, runs one to eleven announce 10 down to 0 and
						// lower exp by 12 each time, ending at 28. The twelfth run, about eleven
						// seconds after joining, finds high at 0 and sends the player to the
						// arena.
						if(high != 0) {
							player.setExp(0);
							high--;
							exp = exp - 12;
							player.sendMessage(plugin.prefix + "Noch§c " + high + " §rSekunden!");
							player.setExp(exp);
						} else if(high == 0){
							// Moving the name to inJump here switches the listeners from lobby
							// rules to arena rules, for example command blocking applies only to
							// inJump.
							plugin.inlobby.remove(player.getName());
							plugin.inJump.add(player.getName());
							FileConfiguration cfg = plugin.getConfig();
							String world = cfg.getString("World");
							double x = cfg.getDouble("Posx");
							double y = cfg.getDouble("Posy");
							double z = cfg.getDouble("Posz");
							double yaw = cfg.getDouble("Posyaw");
							double pitch = cfg.getDouble("Pospitch");
							
							Location loc = new Location(Bukkit.getWorld(world), x, y, z);
							loc.setYaw((float) yaw);
							loc.setPitch((float) pitch);
							player.teleport(loc);
							player.sendMessage(plugin.prefix + "§bDu kannst jetzt Jumpen :D");
							// The id is looked up at run time; it is put into cd right after
							// scheduling, in the same tick, before the first run. main.leave
							// cancels this id only while the name is still in inlobby, so a player
							// who has reached the arena has no task left to stop.
							Bukkit.getScheduler().cancelTask(plugin.cd.get(player.getName()));
						}
						
					}
				};
				// The scheduler id is keyed by player name; the list checks above keep a player
				// from starting a second countdown while one is still running.
				plugin.cd.put(player.getName(), Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, task, 0L, 20L));
				
			}else {
				player.sendMessage(plugin.prefix +"§cDu bist schon in der lobby!");
			}
		} else {
			player.sendMessage(plugin.prefix + "§cDu bist schon im Jupm6Run");
		}
	}
	/**
	 * Same as setspawn, but under the keys ending in l, which joinarena reads for the lobby
	 * teleport.
	 */
	public void setlobby(Player player) {
		if(player.hasPermission("Jumpe.setlobby")) {
			String world = player.getWorld().getName();
			double x = player.getLocation().getX();
			double y = player.getLocation().getY();
			double z = player.getLocation().getZ();
			double yaw = player.getLocation().getYaw();
			double pitch = player.getLocation().getPitch();
			
			FileConfiguration cfg = plugin.getConfig();
			cfg.set("Worldl", world);
			cfg.set("Posxl", x);
			cfg.set("Posyl", y);
			cfg.set("Poszl", z);
			cfg.set("Posyawl", yaw);
			cfg.set("Pospitchl", pitch);
			
			plugin.saveConfig();
			player.sendMessage(plugin.prefix + "Der Lobby-Spawn wurde gesetzt!");
		} else {
			player.sendMessage(plugin.noperm );
		}
	}
	}
