/*
 * Enforces rules for players whose names are in main's inlobby or inJump lists, and ends a run at
 * a finish sign. The constructor registers the instance, so creating it is enough to activate
 * every handler. Most handlers cancel hunger, item drops and pickups, damage and block breaking
 * for names in either list; command blocking applies only to inJump. Signs typed as [jump] by a
 * permitted player are rewritten to the finish text, and an arena player who right-clicks such a
 * sign is sent back to the position stored at join.
 */
package p.main;

import org.bukkit.Location;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class lis implements Listener {
	private main plugin;
	
	public lis(main plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	@EventHandler
	public void oninteract(PlayerInteractEvent e) {
		Player player = e.getPlayer();
		// Only arena players can finish; lobby players who click the sign are ignored.
		if(plugin.inJump.contains(player.getName())) {
			if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
				if(e.getClickedBlock().getState() instanceof Sign) {
					Sign s = (Sign) e.getClickedBlock().getState();
					// Matches the exact colour-coded text that onSign writes, so only signs
					// created through onSign count.
					if(s.getLine(0).equalsIgnoreCase("§bJumper")) {
						if(s.getLine(1).equalsIgnoreCase("§aFertig")) {
							// Unlike main.leave, this touches only inJump and cancels no task,
							// because the countdown already cancelled itself when it moved the
							// name here.
							plugin.inJump.remove(player.getName());
							// oldloc keeps the entry after finishing; the next join overwrites it.
							Location loc = plugin.oldloc.get(player.getName());
							player.teleport(loc);
							player.sendMessage(plugin.prefix + "§bDu bist nun nicht mehr im Jump and RUN");
						}
					}
				}
			}
		}
	}
	@EventHandler
	public void onSign(SignChangeEvent e) {
		// The rewrite needs the Jump.sign permission; without it the sign keeps the typed text and
		// never matches the check in oninteract.
		if(e.getPlayer().hasPermission("Jump.sign")) {
			if(e.getLine(0).equalsIgnoreCase("[jump]")) {
				e.setLine(0, "§bJumper");
				e.setLine(1, "§aFertig");
			}
		}
	}
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		// Delegating to leave cancels any running countdown and teleports the player back, so the
		// name does not stay in either list after logout.
		if(plugin.inJump.contains(e.getPlayer().getName())) {
			plugin.leave(player);
		} else  if(plugin.inlobby.contains(player.getName())) {
			plugin.leave(player);
		}
	}
	@EventHandler
	public void onfeed(FoodLevelChangeEvent e) {
		// Only players are affected; hunger changes for other entities pass through untouched.
		if(e.getEntity() instanceof Player) {
			Player player = (Player) e.getEntity();
			if(plugin.inJump.contains(player.getName())) {
				e.setCancelled(true);
			} else  if(plugin.inlobby.contains(player.getName())) {
				e.setCancelled(true);
			}
		}
	}
	@EventHandler
	public void onItemDrop(PlayerDropItemEvent e) {
		if(plugin.inJump.contains(e.getPlayer().getName())) {
			e.setCancelled(true);
		} else  if(plugin.inlobby.contains(e.getPlayer().getName())) {
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onItemPickup(PlayerPickupItemEvent e) {
		if(plugin.inJump.contains(e.getPlayer().getName())) {
			e.setCancelled(true);
		} else  if(plugin.inlobby.contains(e.getPlayer().getName())) {
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onCommandsdeny(PlayerCommandPreprocessEvent e) {
		if(plugin.inJump.contains(e.getPlayer().getName())) {
			if(!e.getPlayer().hasPermission("jump.cheat")) {
				// This is a substring test, so any message containing /jump, such as /jump leave,
				// goes through and an arena player can still leave.
				if(!e.getMessage().contains("/jump")) {
					e.setCancelled(true);
					e.getPlayer().sendMessage(plugin.prefix +"§cDu darfst keine nicht Cheaten!!");
				}
			} else {
				// Players with jump.cheat keep every command and only get this warning each time
				// they use one.
				e.getPlayer().sendMessage(plugin.prefix + "§6Es ist nich fair zu chraten..");
			}
		}
	}
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		// Applies to every damage cause, including falls, so a missed jump costs no health.
		if(e.getEntity() instanceof Player) {
			Player player = (Player) e.getEntity();
			if(plugin.inJump.contains(player.getName())) {
				e.setCancelled(true);
			} else {
				if(plugin.inlobby.contains(player.getName())) {
					e.setCancelled(true);
				}
			}
		}
	}
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		if(plugin.inJump.contains(e.getPlayer().getName())) {
			e.setCancelled(true);
		} else if(plugin.inlobby.contains(e.getPlayer().getName())) {
			e.setCancelled(true);
		}
		}
		
	}
