// Minecraft server stand-in, its own plugin manager too: see the README.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads one plugin from plugin.yml and plays console lines: "join NAME PERMS…" adds a player,
 * "NAME /cmd" goes through the preprocess event, and other lines come from the console. Unlike
 * Bukkit, Server is a class that acts as its own plugin manager.
 */
public class Server {
	private final List<Listener> listeners = new ArrayList<>();

	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	private void callEvent(Object event) throws ReflectiveOperationException {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
					method.invoke(listener, event);
				}
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Map<String, Object> yaml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Server server = new Server();
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yaml.get("main")).getDeclaredConstructor().newInstance();
		PluginDescriptionFile description = new PluginDescriptionFile((String) yaml.get("version"), List.of((String) yaml.get("author")));
		plugin.init(server, description, new File(args.length > 0 ? args[0] : "plugins", (String) yaml.get("name")));
		plugin.onEnable();
		Map<String, Player> players = new HashMap<>();
		Scanner console = new Scanner(System.in);
		while (console.hasNextLine()) {
			String line = console.nextLine();
			String[] words = line.split(" ");
			Player player = players.get(words[0]);
			CommandSender sender = System.out::println;
			if (words[0].equals("join")) {
				player = new Player(words[1], List.of(words).subList(2, words.length));
				players.put(words[1], player);
				server.callEvent(new PlayerJoinEvent(player));
				continue;
			}
			if (player != null && line.startsWith(words[0] + " /")) {
				PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line.substring(words[0].length() + 1));
				server.callEvent(event);
				if (event.isCancelled()) {
					continue;
				}
				sender = player;
				words = event.getMessage().substring(1).split(" ");
			}
			if (((Map<?, ?>) yaml.get("commands")).containsKey(words[0].toLowerCase())) {
				plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
			} else {
				sender.sendMessage("Unknown command: " + words[0]);
			}
		}
	}
}
