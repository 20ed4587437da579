/*
 * Drives the jump-and-run plugin end to end: each test starts a Server that loads the plugin,
 * feeds it console lines that name a player and an action, and advances the scheduler with tick.
 * It then compares the messages and teleports that each Player logged. Joining is refused until
 * both lobby and spawn are saved, so most tests call setup first. The tests treat 221 ticks as
 * enough for the whole countdown and the move into the arena. log and tail only work for a name
 * that a console line or a player call has already created.
 */
package p.main;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.junit.jupiter.api.*;

/** Loads the plugin from plugin.yml in the stand-in server; players act through its console lines. */
class JumpTest {
	/**
	 * Chat prefix of the plugin's replies; expected lines are built as name + " <- " + P + text,
	 * the form that Player.sendMessage logs.
	 */
	static final String P = "[§4Jump§7&§4Run§r] ";
	static final Path CONFIG = Path.of("plugins/JumpAndRun/config.yml");
	Server s = new Server();

	@BeforeEach
	void start() throws Exception {
		// Clears the spawn and lobby saved by an earlier test; without this,
		// joinNeedsLobbyAndSpawn would find them already set.
		Files.deleteIfExists(CONFIG);
		s.start();
	}

	void run(String... lines) throws Exception {
		for (String l : lines) s.console(l);
	}

	void ticks(int n) {
		for (int i = 0; i < n; i++) s.tick();
	}

	List<String> log(String name) {
		return s.players.get(name).log;
	}

	List<String> tail(String name, int n) {
		return log(name).subList(log(name).size() - n, log(name).size());
	}

	/** Op sets the arena start (arena 10 70 5, yaw 90) and the lobby (world 0 80 0). */
	void setup() throws Exception {
		// The tests expect setspawn and setlobby to save Op's position at that moment, hence the
		// tp before each.
		run("op Op", "Op tp arena 10 70 5 90 0", "Op /jump setspawn", "Op tp world 0 80 0", "Op /jump setlobby");
	}

	/** Bob joins from world 3 64 3 and waits out the countdown. */
	void arena() throws Exception {
		setup();
		run("Bob tp world 3 64 3", "Bob /jump join");
		ticks(221);
	}

	/** What a player hears from joining until the arena, one countdown step per 20 ticks. */
	List<String> joined(String name) {
		// The lobby tp gave no yaw or pitch, so both stay 0.0; the arena line below carries the
		// yaw 90 from setup.
		List<String> l = new ArrayList<>(List.of(name + " teleported to world 0.0 80.0 0.0 0.0 0.0", name + " <- " + P + "§bDu bist jetzt in der Lobby"));
		for (int i = 10; i >= 0; i--) l.add(name + " <- " + P + "Noch§c " + i + " §rSekunden!");
		l.addAll(List.of(name + " teleported to arena 10.0 70.0 5.0 90.0 0.0", name + " <- " + P + "§bDu kannst jetzt Jumpen :D"));
		return l;
	}

	@Test
	void enableAndDisable() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b));
		try {
			Server t = new Server();
			t.start();
			t.stop();
		} finally {
			System.setOut(out);
		}
		assertEquals("[Jump&Run] on\n[Jump&Run] off\n", b.toString());
	}

	@Test
	void help() throws Exception {
		run("Bob /jump", "Bob /jump join leave", "Bob /jump hilfe");
		// No argument, an extra argument and the unknown word hilfe each give the plugin's help
		// text.
		assertEquals(Collections.nCopies(3, "Bob <- " + ((main) s.plugin).help), log("Bob"));
		run("Bob /jump HELP");
		// HELP adds nine lines with the version line second, so it sits at index 4 after the three
		// help replies.
		assertEquals("Bob <- §bVersion: 1.0", log("Bob").get(4));
		assertEquals(12, log("Bob").size());
	}

	@Test
	void setspawnAndSetlobbyNeedPermissionAndSurviveRestart() throws Exception {
		run("Bob /jump setspawn", "Bob /jump setlobby");
		assertEquals(Collections.nCopies(2, "Bob <- " + P + "Du hast keine Permissons! "), log("Bob"));
		// A refused setspawn or setlobby must not write the config file.
		assertFalse(Files.exists(CONFIG));
		setup();
		// Indexes 1 and 3, because Op's tp lines sit at 0 and 2.
		assertEquals(List.of("Op <- " + P + "Der Spawn wurde gesetzt!", "Op <- " + P + "Der Lobby-Spawn wurde gesetzt!"), List.of(log("Op").get(1), log("Op").get(3)));
		s.stop();
		// The new Server reads the file the old one saved; its Bob is a new Player, so his whole
		// log must equal joined.
		s = new Server();
		s.start();
		run("Bob /jump join");
		ticks(221);
		assertEquals(joined("Bob"), log("Bob"));
	}

	@Test
	void joinCountsDownThenEntersArenaOnce() throws Exception {
		arena();
		// Index 0 is Bob's tp to world 3 64 3, and joined covers the next 15 lines.
		assertEquals(joined("Bob"), log("Bob").subList(1, 16));
		assertEquals(28, s.players.get("Bob").exp);
		run("Bob /jump join");
		assertEquals(List.of("Bob <- " + P + "§cDu bist schon im Jupm6Run"), tail("Bob", 1));
		// Carl's second join comes before any tick, while he is still in the lobby.
		run("Carl /jump join", "Carl /jump join");
		assertEquals(List.of("Carl <- " + P + "§cDu bist schon in der lobby!"), tail("Carl", 1));
	}

	@Test
	void joinNeedsLobbyAndSpawn() throws Exception {
		run("Bob /jump join", "op Op", "Op /jump setlobby", "Bob /jump join");
		ticks(221);
		assertEquals(Collections.nCopies(2, "Bob <- " + P + "§cLobby oder Spawn wurde noch nicht gesetzt!"), log("Bob"));
	}

	@Test
	void playersJoiningApartEachGetTheirOwnCountdown() throws Exception {
		setup();
		run("Bob /jump join");
		ticks(100);
		run("Carl /jump join");
		// Bob is 100 ticks ahead, yet each log matches joined alone, so neither player hears the
		// other's countdown.
		ticks(600);
		assertEquals(joined("Bob"), log("Bob"));
		assertEquals(joined("Carl"), log("Carl"));
	}

	@Test
	void leaveReturnsFromLobbyOrArena() throws Exception {
		run("Bob /jump leave");
		assertEquals(List.of("Bob <- " + P + "§cDu bist nicht im Jump and Run!"), log("Bob"));
		List<String> back = List.of("Bob teleported to world 3.0 64.0 3.0 0.0 0.0", "Bob <- " + P + "§bDu bist geleavt!");
		setup();
		run("Bob tp world 3 64 3", "Bob /jump join");
		ticks(40);
		run("Bob /jump leave");
		// After leaving from the lobby, 400 ticks must bring no arena teleport, so the last two
		// lines stay the return to where Bob stood before joining.
		ticks(400);
		assertEquals(back, tail("Bob", 2));
		arena();
		run("Bob /jump leave");
		assertEquals(back, tail("Bob", 2));
	}

	@Test
	void finishSign() throws Exception {
		arena();
		run("Bob sign 5 70 5 [jump]", "Bob click 5 70 5", "Bob click 9 9 9");
		assertEquals("[jump]", s.worlds.get("arena").blocks.get(List.of(5, 70, 5)).sign.getLine(0));
		// A sign written by Bob stays as typed, and clicking it or an empty block adds nothing: 1
		// tp plus 15 joined lines.
		assertEquals(16, log("Bob").size());
		// Op moves to the arena so that his sign lands in the same world and block as Bob's,
		// because console places blocks in the acting player's world.
		run("Op tp arena 0 70 0", "Op sign 5 70 5 [JUMP] x", "Bob click 5 70 5");
		assertArrayEquals(new String[] { "§bJumper", "§aFertig", "", "" }, s.worlds.get("arena").blocks.get(List.of(5, 70, 5)).sign.lines);
		assertEquals(List.of("Bob teleported to world 3.0 64.0 3.0 0.0 0.0", "Bob <- " + P + "§bDu bist nun nicht mehr im Jump and RUN"), tail("Bob", 2));
		run("Bob /jump leave");
		assertEquals(List.of("Bob <- " + P + "§cDu bist nicht im Jump and Run!"), tail("Bob", 1));
	}

	@Test
	void quitInArenaLeaves() throws Exception {
		arena();
		// Kept before quit, which removes Bob; the join below makes a new Bob whose log starts
		// with that join.
		List<String> bob = log("Bob");
		run("Bob quit", "Bob /jump join");
		assertEquals("Bob <- " + P + "§bDu bist geleavt!", bob.get(bob.size() - 1));
		assertEquals(List.of("Bob <- " + P + "§bDu bist jetzt in der Lobby"), tail("Bob", 1));
	}

	void assertCancelled(boolean cancelled, String name) throws Exception {
		for (Event e : List.of(new BlockBreakEvent(), new PlayerDropItemEvent(), new PlayerPickupItemEvent(), new FoodLevelChangeEvent(), new EntityDamageEvent()))
			assertEquals(cancelled, s.fire(e, s.player(name)).cancelled, name + " " + e.getClass());
	}

	@Test
	void lobbyAndArenaPlayersAreProtected() throws Exception {
		setup();
		run("Bob /jump join");
		assertCancelled(true, "Bob");
		assertCancelled(false, "Carl");
		ticks(221);
		assertCancelled(true, "Bob");
		run("Bob /jump leave");
		assertCancelled(false, "Bob");
	}

	@Test
	void arenaBlocksOtherCommandsUnlessCheat() throws Exception {
		arena();
		run("Bob /spawn", "Carl /spawn");
		assertEquals(List.of("Bob <- " + P + "§cDu darfst keine nicht Cheaten!!"), tail("Bob", 1));
		// Outside the game, the command reaches the server, which has no spawn command.
		assertEquals(List.of("Carl <- Unknown command: spawn"), log("Carl"));
		run("Bob /jump leave");
		assertEquals(List.of("Bob <- " + P + "§bDu bist geleavt!"), tail("Bob", 1));
		run("Op /jump join");
		ticks(221);
		// As an operator, Op only gets a warning; the command is not cancelled and still reaches
		// the server.
		run("Op /spawn");
		assertEquals(List.of("Op <- " + P + "§6Es ist nich fair zu chraten..", "Op <- Unknown command: spawn"), tail("Op", 2));
	}
}
