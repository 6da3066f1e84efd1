// Stand-in for a server that hosts Bukkit plug-ins, which no registry here serves: it loads the jars in
// ./plugins as a server does and lets a person act as the players from the console, one action a line.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandinServer implements Server {
	private record Registered(Command command, JavaPlugin plugin) {
	}

	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	//The commands that plugin.yml names, by lower-case label
	private final Map<String, Registered> commands = new HashMap<>();
	//The server's own console, which may run commands too; what it is told is printed and kept
	private final List<String> consoleMessages = new ArrayList<>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			consoleMessages.add(message);
			System.out.println("[console] " + ChatColor.stripColor(message));
		}

		public boolean hasPermission(String node) {
			return true;
		}

		public boolean isOp() {
			return true;
		}
	};

	public StandinServer() {
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Player getPlayer(String name) {
		Player player = players.get(name);
		return player != null && player.isOnline() ? player : null;
	}

	//Loads a plug-in from a jar (or a folder of classes): reads its plugin.yml, creates its main class,
	//registers its commands and enables it
	@SuppressWarnings("unchecked")
	public void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
				.getDeclaredConstructor().newInstance();
		Map<String, Object> named = (Map<String, Object>) description.getOrDefault("commands", Map.of());
		for (String name : named.keySet()) {
			commands.put(name.toLowerCase(), new Registered(new Command(name), plugin));
		}
		System.out.println("Enabling " + description.get("name") + " v" + description.get("version"));
		plugins.add(plugin);
		plugin.onEnable();
	}

	//One console line, one action
	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		if (words.length < (words[0].equals("perm") || words[0].equals("kill") ? 3 : 2)) {
			System.out.println("Too few words: " + line);
			return;
		}
		try {
			if (words[1].startsWith("/")) {
				command(words[0].equals("console") ? console : online(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
				return;
			}
			switch (words[0]) {
			case "join":
				Player player = players.computeIfAbsent(words[1], Player::new);
				player.setOnline(true);
				pluginManager.callEvent(new PlayerJoinEvent(player));
				break;
			case "quit":
				online(words[1]).setOnline(false);
				break;
			case "op":
				online(words[1]).setOp(true);
				break;
			case "perm":
				online(words[1]).addPermission(words[2]);
				break;
			case "kill":
				die(online(words[2]), online(words[1]));
				break;
			case "die":
				die(online(words[1]), null);
				break;
			case "inv":
				online(words[1]).getInventory().amounts().forEach((material, amount) -> System.out.println(material + " x" + amount));
				break;
			default:
				System.out.println("Unknown action: " + words[0]);
			}
		} catch (IllegalStateException e) {
			System.out.println(e.getMessage());
		}
	}

	private Player online(String name) {
		Player player = getPlayer(name);
		if (player == null) {
			throw new IllegalStateException(name + " is not online");
		}
		return player;
	}

	private void die(Player victim, Player killer) {
		victim.setKiller(killer);
		pluginManager.callEvent(new PlayerDeathEvent(victim));
	}

	public List<String> consoleMessages() {
		return consoleMessages;
	}

	//A player or the console types a command: the plug-in that named it gets it, as a server hands it on
	private void command(CommandSender sender, String label, String[] args) {
		Registered registered = commands.get(label.toLowerCase());
		if (registered == null) {
			System.out.println("Unknown command");
			return;
		}
		try {
			registered.plugin().onCommand(sender, registered.command(), label, args);
		} catch (RuntimeException e) {
			System.out.println("An internal error occurred while running /" + label + ": " + e);
		}
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		System.out.println("Server stopped");
	}

	public static void main(String[] args) throws Exception {
		StandinServer server = new StandinServer();
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(jar);
		}
		System.out.println("Ready: join, quit, op, perm, kill, die, inv, <name>|console /<command> [args], stop");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			if (!line.isBlank()) {
				server.handle(line);
			}
		}
		server.stop();
	}
}
