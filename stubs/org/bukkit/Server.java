// Stand-in for a Minecraft server (not the real thing): loads the plugin named by plugin.yml and
// also serves as its plugin manager and scheduler. main runs it with players typed on the console.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.LinkedBlockingQueue;
import org.bukkit.block.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public JavaPlugin plugin;
	public Map<String, Command> commands = new HashMap<>();
	public Map<String, World> worlds = new HashMap<>();
	public Map<String, Player> players = new HashMap<>();
	Map<Method, Listener> handlers = new LinkedHashMap<>();
	Map<Integer, Runnable> tasks = new TreeMap<>();
	Map<Integer, long[]> times = new HashMap<>();
	long ticks;

	public void start() throws Exception {
		Bukkit.server = this;
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = this;
		plugin.version = "" + yml.get("version");
		plugin.configFile = new File("plugins/" + yml.get("name"), "config.yml");
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) commands.put((String) name, new Command());
		plugin.onEnable();
	}

	public void stop() { plugin.onDisable(); }

	public Server getPluginManager() { return this; }

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Handlers run in registration order; Bukkit orders them by EventPriority.
		for (Method m : listener.getClass().getMethods()) if (m.isAnnotationPresent(EventHandler.class)) handlers.put(m, listener);
	}

	public <E extends Event> E fire(E event, Player player) throws Exception {
		event.player = player;
		for (var h : handlers.entrySet()) if (h.getKey().getParameterTypes()[0].isInstance(event)) h.getKey().invoke(h.getValue(), event);
		return event;
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		int id = times.size() + 1;
		tasks.put(id, task);
		times.put(id, new long[] { ticks + delay, period });
		return id;
	}

	public void cancelTask(int id) { tasks.remove(id); }

	/** One server tick: runs each task that is due. */
	public void tick() {
		for (int id : new ArrayList<>(tasks.keySet())) {
			long[] t = times.get(id);
			if (tasks.containsKey(id) && t[0] <= ticks) {
				t[0] += t[1];
				tasks.get(id).run();
			}
		}
		ticks++;
	}

	/** A line the player types: a command runs unless PlayerCommandPreprocessEvent is cancelled. */
	public void chat(Player p, String line) throws Exception {
		PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent();
		e.message = line;
		if (fire(e, p).cancelled) return;
		// Parses the original line, not a message a handler changed, which Bukkit would run
		// instead.
		String[] w = line.substring(1).split(" ");
		// The executor's boolean is ignored; Bukkit sends the usage text on false.
		Command c = commands.get(w[0]);
		if (c == null) p.sendMessage("Unknown command: " + w[0]);
		else c.executor.onCommand(p, c, w[0], Arrays.copyOfRange(w, 1, w.length));
	}

	public Player player(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, new Location(Bukkit.getWorld("world"), 0, 64, 0)));
	}

	/** One console line, as the README describes them. */
	public void console(String line) throws Exception {
		String[] w = line.split(" ");
		if (w[0].equals("op")) { player(w[1]).op = true; return; }
		Player p = player(w[0]);
		String a = w.length > 1 ? w[1] : "";
		Event e = switch (a) {
			case "break" -> new BlockBreakEvent();
			case "drop" -> new PlayerDropItemEvent();
			case "pickup" -> new PlayerPickupItemEvent();
			case "hunger" -> new FoodLevelChangeEvent();
			case "damage" -> new EntityDamageEvent();
			default -> null;
		};
		if (e != null) System.out.println(w[0] + " " + a + ": " + (fire(e, p).cancelled ? "cancelled" : "not cancelled"));
		else if (a.startsWith("/")) chat(p, line.substring(w[0].length() + 1));
		else if (a.equals("tp")) {
			Location l = new Location(Bukkit.getWorld(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]));
			if (w.length > 7) { l.yaw = Float.parseFloat(w[6]); l.pitch = Float.parseFloat(w[7]); }
			p.teleport(l);
		} else if (a.equals("quit")) {
			fire(new PlayerQuitEvent(), p);
			players.remove(w[0]);
		} else if (a.equals("sign") || a.equals("click")) {
			Block b = p.loc.world.blocks.computeIfAbsent(List.of(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])), k -> new Block());
			if (a.equals("sign")) {
				SignChangeEvent s = new SignChangeEvent();
				s.lines = new String[] { "", "", "", "" };
				System.arraycopy(w, 5, s.lines, 0, Math.min(4, w.length - 5));
				b.sign = new Sign(fire(s, p).lines);
			} else {
				PlayerInteractEvent i = new PlayerInteractEvent();
				i.action = Action.RIGHT_CLICK_BLOCK;
				i.block = b;
				fire(i, p);
			}
		} else System.out.println("Unknown action: " + line);
	}

	/** Ticks 20 times a second and runs each console line on the same thread; stop or end of input ends it. */
	public static void main(String[] args) throws Exception {
		Server s = new Server();
		s.start();
		LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread in = new Thread(() -> {
			new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add);
			lines.add("stop");
		});
		in.setDaemon(true);
		in.start();
		while (true) {
			for (String l; (l = lines.poll()) != null; ) {
				if (l.equals("stop")) { s.stop(); System.exit(0); }
				try { s.console(l); } catch (Exception e) { System.out.println("Error: " + e); }
			}
			s.tick();
			Thread.sleep(50);
		}
	}
}
