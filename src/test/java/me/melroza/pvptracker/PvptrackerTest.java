/*
 * Tests for the PVPTracker plug-in, run by loading it into StandinServer and typing console lines
 * at it through run. Each test starts from an empty plugins folder and a freshly enabled plug-in.
 * It then checks two things: the colour-stripped messages each player or the console received, and
 * the properties files the plug-in keeps under DATA. Player files are often rewritten with user
 * after a join, because a join creates a zero file for a new player and the test's values must
 * replace it.
 */
package me.melroza.pvptracker;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandinServer;

//Drives the plug-in as the stand-in server loads it, in the working folder target/test-run
class PvptrackerTest {
	/**
	 * A relative path, so it resolves against the working folder and points into the plug-in's
	 * data folder under plugins.
	 */
	static final String DATA = "plugins/PVPTracker/";
	/**
	 * Parallel to PRICES: index i names an item and its default price, in the order the buy list
	 * prints them; for example, index 3, woodsword, costs 10.
	 */
	static final String[] ITEMS = { "diamondsword", "ironsword", "stonesword", "woodsword", "diamondarmour", "ironarmour", "goldarmour", "leatherarmour" };
	static final int[] PRICES = { 100, 75, 25, 10, 300, 200, 100, 50 };
	StandinServer server;

	@BeforeEach
	void emptyServerFolder() throws Exception {
		if (new File("plugins").exists()) {
			try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
				files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
		}
		new File("plugins").mkdir();
		start();
	}

	//Loads the plug-in from its plugin.yml and enables it, as a server start does
	void start() throws Exception {
		// The constructor calls Bukkit.setServer, so each start replaces the global server, and
		// players from an earlier start are gone.
		server = new StandinServer();
		// With the working folder at target/test-run, this is target/classes, which must hold the
		// compiled plug-in and its plugin.yml.
		server.load(new File("../classes"));
	}

	void run(String... lines) {
		for (String line : lines) {
			server.handle(line);
		}
	}

	/**
	 * Returns everything the player was told since joining, with section-sign colour codes
	 * removed. getPlayer returns null for a player who has quit, so this must not be called for an
	 * offline player.
	 */
	List<String> said(String name) {
		return server.getPlayer(name).messages().stream().map(ChatColor::stripColor).collect(Collectors.toList());
	}

	String last(String name) {
		List<String> messages = said(name);
		// Null when nothing was said, so a comparison fails cleanly instead of throwing.
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	/**
	 * Properties compare as maps, so key order and trailing newlines do not affect the assertions.
	 */
	static Properties parse(String text) throws IOException {
		Properties properties = new Properties();
		properties.load(new StringReader(text));
		return properties;
	}

	static Properties read(String file) throws IOException {
		Properties properties = new Properties();
		try (FileReader in = new FileReader(DATA + file)) {
			properties.load(in);
		}
		return properties;
	}

	static void write(String file, String text) throws IOException {
		Files.writeString(Path.of(DATA + file), text);
	}

	static Properties user(String name) throws IOException {
		return read("users/" + name + ".properties");
	}

	//Writes a player's file with these kills and money
	static void user(String name, int kills, int money) throws IOException {
		write("users/" + name + ".properties", "kills=" + kills + "\nmoney=" + money);
	}

	static String money(String name) throws IOException {
		return user(name).getProperty("money");
	}

	// One test for each command and event

	@Test
	void enableCreatesDefaultConfigAndWorths() throws IOException {
		// The folder and both files were already written by the enable in emptyServerFolder.
		assertTrue(new File(DATA + "users").isDirectory());
		assertEquals(parse("Level1KillerTitle=Jerk\nLevel2KillerTitle=Trigger-Finger\nLevel3KillerTitle=Murderer\n"
				+ "Level4KillerTitle=HOMOCIDAL MANIAC!\nLevel5KillerTitle=BE VERY AFRAID OF HIM!"), read("config.properties"));
		assertEquals(parse("dsword=100\nisword=75\nssword=25\nwsword=10\ndarmkit=300\niarmkit=200\ngarmkit=100\nlarmkit=50"),
				read("worths.properties"));
	}

	@Test
	void joinCreatesFileForNewPlayerOnly() throws IOException {
		// Bob's file exists before he joins, so the join must leave it untouched.
		user("Bob", 3, 7);
		run("join Alice", "join Bob");
		assertEquals(parse("kills=0\nmoney=0"), user("Alice"));
		assertEquals(parse("kills=3\nmoney=7"), user("Bob"));
	}

	@Test
	void pvpKillRewardsKillerAndEmptiesVictim() throws IOException {
		run("join Alice", "join Bob");
		user("Bob", 2, 40);
		run("kill Alice Bob");
		// A killer with 0 kills earns 5. The victim keeps his kills but drops to 0 money.
		assertEquals(parse("kills=1\nmoney=5"), user("Alice"));
		assertEquals(parse("kills=2\nmoney=0"), user("Bob"));
		assertEquals(List.of("[PVPTracker] You have killed Bob.", "[PVPTracker] Balance: 5"), said("Alice"));
		assertEquals(List.of("[PVPTracker] Oh no! You have died and lost all your money!"), said("Bob"));
	}

	@Test
	void trackpvpShowsTitleAndKills() throws IOException {
		// Op is what lets Alice run /trackpvp; without it or the pvptracker.trackpvp node nothing
		// is sent.
		run("join Alice", "join Bob", "op Alice");
		user("Bob", 3, 0);
		run("Alice /trackpvp Bob");
		assertEquals(List.of("[PVPTracker] [Jerk]Bob has killed 3 players!"), said("Alice"));
		// The console has every permission and op, yet it is refused because it is not a player.
		run("console /trackpvp Bob");
		assertEquals(List.of("[PVPTracker] Only players can use PVPTracker commands!"),
				server.consoleMessages().stream().map(ChatColor::stripColor).collect(Collectors.toList()));
	}

	@Test
	void trackmeShowsOwnKills() throws IOException {
		run("join Alice");
		user("Alice", 4, 0);
		run("Alice /trackme");
		assertEquals(List.of("[PVPTracker] You have killed 4 players!"), said("Alice"));
	}

	@Test
	void pvptrackerAndHelpShowTheHelpPage() {
		run("join Alice", "Alice /pvptracker");
		List<String> page = said("Alice");
		// A header line plus ten command lines; index 10 is the last of them.
		assertEquals(11, page.size());
		assertEquals("[PVPTracker]", page.get(0));
		assertEquals("/pvptracker money add <playername> <amount> - Adds amount specified to players account", page.get(10));
		run("Alice /pvptracker help");
		// The second page follows the first 11 lines, at indices 11 to 21.
		assertEquals(page, said("Alice").subList(11, 22));
	}

	@Test
	void buyListsPrices() {
		run("join Alice", "Alice /pvptracker buy");
		List<String> list = said("Alice");
		assertEquals(8, list.size());
		for (int i = 0; i < 8; i++) {
			// The line itself is passed as the failure message.
			assertTrue(list.get(i).endsWith(" - " + PRICES[i] + " money - /pvptracker buy " + ITEMS[i]), list.get(i));
		}
	}

	@Test
	void moneyShowsBalance() throws IOException {
		run("join Alice");
		user("Alice", 0, 42);
		run("Alice /pvptracker money");
		assertEquals(List.of("[PVPTracker] Balance: 42"), said("Alice"));
	}

	@Test
	void payMovesMoneyToOnlineRecipient() throws IOException {
		run("join Alice", "join Bob");
		user("Alice", 6, 100);
		user("Bob", 2, 10);
		run("Alice /pvptracker money pay Bob 30");
		assertEquals(parse("kills=6\nmoney=70"), user("Alice"));
		assertEquals(parse("kills=2\nmoney=40"), user("Bob"));
		assertEquals(List.of("[PVPTracker] New Balance: 70"), said("Alice"));
		assertEquals(List.of("[PVPTracker] Alice Has sent you 30 money", "[PVPTracker] New Balance: 40"), said("Bob"));
	}

	@Test
	void setReplacesMoneyAndKeepsKills() throws IOException {
		run("join Alice", "join Bob", "op Alice");
		user("Bob", 4, 20);
		run("Alice /pvptracker money set Bob 77");
		assertEquals(parse("kills=4\nmoney=77"), user("Bob"));
	}

	@Test
	void addAddsToMoney() throws IOException {
		run("join Alice", "join Bob", "perm Alice pvptracker.addplayermoney");
		user("Bob", 4, 5);
		run("Alice /pvptracker money add Bob 10");
		assertEquals(parse("kills=4\nmoney=15"), user("Bob"));
	}

	@Test
	void buyEachItemFillsInventoryAndTakesPrice() throws IOException {
		run("join Alice");
		user("Alice", 2, 1000);
		for (String item : ITEMS) {
			run("Alice /pvptracker buy " + item);
		}
		Map<Material, Integer> all = new EnumMap<>(Material.class);
		for (Material material : Material.values()) {
			all.put(material, 1);
		}
		assertEquals(all, server.getPlayer("Alice").getInventory().amounts());
		// The eight prices sum to 860, so 1000 - 860 leaves 140. The inventory check expects every
		// Material constant exactly once.
		assertEquals(parse("kills=2\nmoney=140"), user("Alice"));
		assertEquals("[PVPTracker] New Balance: 140", last("Alice"));
	}

	// The bounds, permissions and missing files those rest on

	@Test
	void killRewardTiers() throws IOException {
		run("join Alice", "join Bob");
		// Each pair is the kills before the kill and the reward, taken at a tier edge. For
		// example, 8 kills before pays 10, while 9 pays 15.
		int[][] killsBeforeAndReward = { { 3, 5 }, { 4, 10 }, { 8, 10 }, { 9, 15 }, { 13, 15 }, { 14, 20 }, { 18, 20 }, { 19, 30 } };
		for (int[] tier : killsBeforeAndReward) {
			// Resetting Alice to 0 money each round makes the money after the kill equal the
			// reward alone.
			user("Alice", tier[0], 0);
			run("kill Alice Bob");
			assertEquals(parse("kills=" + (tier[0] + 1) + "\nmoney=" + tier[1]), user("Alice"), "kills before: " + tier[0]);
		}
	}

	@Test
	void titleLevels() throws IOException {
		run("join Alice", "op Alice");
		// Pairs at each edge: a title changes after 5, 10, 15 and 20 kills.
		Object[][] killsAndTitle = { { 5, "Jerk" }, { 6, "Trigger-Finger" }, { 10, "Trigger-Finger" }, { 11, "Murderer" }, { 15, "Murderer" },
				{ 16, "HOMOCIDAL MANIAC!" }, { 20, "HOMOCIDAL MANIAC!" }, { 21, "BE VERY AFRAID OF HIM!" } };
		for (Object[] level : killsAndTitle) {
			user("Bob", (Integer) level[0], 0);
			run("Alice /trackpvp Bob");
			assertEquals("[PVPTracker] [" + level[1] + "]Bob has killed " + level[0] + " players!", last("Alice"));
		}
	}

	@Test
	void editedTitlesAndPricesTakeEffectOnNextStart() throws Exception {
		write("config.properties", "Level1KillerTitle=Rookie\nLevel2KillerTitle=b\nLevel3KillerTitle=c\nLevel4KillerTitle=d\nLevel5KillerTitle=e");
		write("worths.properties", "dsword=1\nisword=2\nssword=3\nwsword=4\ndarmkit=5\niarmkit=6\ngarmkit=7\nlarmkit=8");
		// The edited files are written before a second start, which must load them rather than
		// overwrite them.
		start();
		assertEquals("Rookie", read("config.properties").getProperty("Level1KillerTitle"));
		// The new server has no players, so Alice joins again.
		run("join Alice", "op Alice", "Alice /trackpvp Alice", "Alice /pvptracker buy");
		assertEquals("[PVPTracker] [Rookie]Alice has killed 0 players!", said("Alice").get(0));
		// Index 0 is the /trackpvp reply, so buy-list line i sits at index i, and index 4 is the
		// fourth item, the wood sword.
		assertTrue(said("Alice").get(4).startsWith("Wood Sword - 4 money"));
		user("Alice", 0, 5);
		run("Alice /pvptracker buy woodsword");
		// 5 - 4 leaves 1.
		assertEquals("[PVPTracker] New Balance: 1", last("Alice"));
	}

	@Test
	void payRefusalsAndOfflineRecipient() throws IOException {
		run("join Alice", "join Bob");
		user("Alice", 0, 50);
		user("Bob", 0, 0);
		run("Alice /pvptracker money pay Bob -1");
		assertEquals("[PVPTracker] You can't pay a negative amount of money!", last("Alice"));
		// One more than the 50 she holds.
		run("Alice /pvptracker money pay Bob 51");
		assertEquals("[PVPTracker] You don't have enough money to make this transaction!!!", last("Alice"));
		run("Alice /pvptracker money pay Zed 5");
		// The pay to Zed, who has no file, adds no message to Alice and creates no file.
		assertEquals(2, said("Alice").size());
		assertFalse(new File(DATA + "users/Zed.properties").exists());
		assertEquals("50", money("Alice"));
		assertEquals("0", money("Bob"));
		// Checked before Bob quits, because said cannot reach an offline player.
		assertTrue(said("Bob").isEmpty());
		// An offline player with a file can still be paid: Alice goes 50 - 20 = 30, and Bob ends
		// at 20.
		run("quit Bob", "Alice /pvptracker money pay Bob 20");
		assertEquals("[PVPTracker] New Balance: 30", last("Alice"));
		assertEquals("20", money("Bob"));
	}

	@Test
	void setAndAddNeedAFileAndPermission() throws IOException {
		run("join Alice", "join Bob", "op Alice");
		run("Alice /pvptracker money set Zed 5", "Alice /pvptracker money add Zed 5");
		assertEquals(List.of("[PVPTracker] Error: Player Not Found!", "[PVPTracker] Error: Player Not Found!"), said("Alice"));
		assertFalse(new File(DATA + "users/Zed.properties").exists());
		// Bob has neither op nor a node, so both commands are ignored without a reply.
		run("Bob /pvptracker money set Alice 99", "Bob /pvptracker money add Alice 99");
		assertEquals("0", money("Alice"));
		assertTrue(said("Bob").isEmpty());
		// The single set node is enough for set.
		run("perm Bob pvptracker.setplayermoney", "Bob /pvptracker money set Alice 99");
		assertEquals("99", money("Alice"));
	}

	@Test
	void trackpvpNeedsAFileAndPermission() {
		run("join Alice", "join Bob", "Bob /trackpvp Alice");
		assertTrue(said("Bob").isEmpty());
		run("perm Bob pvptracker.trackpvp", "Bob /trackpvp Zed");
		// Bob now has the node, but Zed has no file.
		assertEquals(List.of("[PVPTracker] Zed hasn't comitted any homocide!"), said("Bob"));
	}

	@Test
	void buyNeedsTheFullPrice() throws IOException {
		run("join Alice");
		for (int i = 0; i < ITEMS.length; i++) {
			// Copied because amounts() is a live view that the next buy would change.
			Map<Material, Integer> held = Map.copyOf(server.getPlayer("Alice").getInventory().amounts());
			// One below the price must be refused, leaving the money and the inventory unchanged.
			user("Alice", 1, PRICES[i] - 1);
			run("Alice /pvptracker buy " + ITEMS[i]);
			assertEquals("[PVPTracker] You do not have enough money to purchase this item!", last("Alice"));
			assertEquals(parse("kills=1\nmoney=" + (PRICES[i] - 1)), user("Alice"));
			assertEquals(held, server.getPlayer("Alice").getInventory().amounts());
			// Exactly the price succeeds and leaves 0.
			user("Alice", 1, PRICES[i]);
			run("Alice /pvptracker buy " + ITEMS[i]);
			assertEquals("[PVPTracker] New Balance: 0", last("Alice"), ITEMS[i]);
		}
	}

	@Test
	void deathWithNoKillerChangesNothing() throws IOException {
		run("join Bob");
		user("Bob", 2, 50);
		// Dying with a null killer must change no file and send no message.
		run("die Bob");
		assertEquals(parse("kills=2\nmoney=50"), user("Bob"));
		assertTrue(said("Bob").isEmpty());
	}
}
