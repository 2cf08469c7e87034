/*
 * Runs the plugin end to end on the stub server. Each test feeds console lines to Server.main and
 * captures standard output. It then compares that output with what each player and the console
 * should see. The constants are the expected default texts, each led by a comma so that to() can
 * split them per player. A fresh temporary plugins folder gives each test an empty config
 * directory.
 */
package me.JallaRo.InfinityCustom_Rules;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class mainTest {
	/**
	 * Named after main's class, the same name JavaPlugin.getLogger uses when main is the plugin
	 * class, so a filter set here sees the plugin's records.
	 */
	static final Logger LOG = Logger.getLogger(main.class.getName());
	static final String JOIN = ",\u00a7bType /rules to view the server rules!";
	static final String DENIAL = ",\u00a7cYou do not have permission to do this!";
	/**
	 * The pattern is repeated three times and then filled with 1, 2 and 3, giving three numbered
	 * rule lines, each led by a comma.
	 */
	static final String RULES = String.format(",\u00a7e%d. \u00a7aPlugin Coded by ExampleDev{Put this rule what ever".repeat(3), 1, 2, 3);
	static final String HEADER = ",\u00a7eServer Rules";

	@TempDir
	Path plugins;

	/** What players and the console are sent, for these console lines. */
	String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// Joining the lines with newlines lets the server's Scanner read them one by one; the
		// stream ends after the last line, so main returns.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8)));
		System.setOut(new PrintStream(out, true, UTF_8));
		try {
			Server.main(new String[] {plugins.toString()});
		} finally {
			// Restored even if main throws, so later test output still reaches the real console.
			System.setOut(console);
		}
		return out.toString(UTF_8);
	}

	/** Each message, after its comma, as the player gets it. */
	static String to(String player, String messages) {
		// Each comma starts a new line tagged with the player, as Player.sendMessage prints it, so
		// message texts must hold no comma. For example, to("Bob", ",A,B") becomes "\n[Bob]
		// A\n[Bob] B", and substring(1) plus the final newline give "[Bob] A\n[Bob] B\n".
		return messages.replace(",", "\n[" + player + "] ").substring(1) + "\n";
	}

	@Test
	void enableWritesDefaultsAndLogs() throws Exception {
		List<String> log = new ArrayList<>();
		// List.add returns true, so the filter records every message and still lets it be logged.
		LOG.setFilter(record -> log.add(record.getMessage()));
		// With no console lines only onEnable runs, and it must print nothing.
		assertEquals("", run());
		assertEquals(List.of("Rules v1.0 by [JallaRo]"), log);
		// Checks the key order, the three default rule lines and the three command names in the
		// written file.
		assertTrue(Files.readString(plugins.resolve("Rules/config.yml")).matches("rulesPermission: .*\njoinMessage: .*\nrulesHeader: .*\n"
				+ "noPermission: .*\nconsolePermission: .*\nrulesMessage:\n(- .*\n){3}rulesCommands:\n- rules\n- laws\n- serverrules\n"));
	}

	@Test
	void rulesCommand() throws Exception {
		// Bob lacks rules.view, so he gets the denial; the bare "rules" line has no player, so it
		// is answered on the console as a non-player.
		assertEquals(to("Alice", JOIN + HEADER + RULES) + to("Bob", JOIN + DENIAL) + "You must be a player to use this command!\n",
				run("join Alice rules.view", "Alice /rules", "join Bob", "Bob /rules", "rules"));
	}

	@Test
	void aliasesAnswerOnceInAnyCaseAndPassArguments() throws Exception {
		// Of Alice's two alias lines, exactly one yields the rules, and the other reaches the
		// server as the unknown command laws; Bob's alias gets the denial.
		assertEquals(to("Alice", JOIN + HEADER + RULES + ",Unknown command: laws") + to("Bob", JOIN + DENIAL),
				run("join Alice rules.view", "Alice /LAWS", "Alice /laws 2", "join Bob", "Bob /laws"));
	}

	@Test
	void savedConfigKeepsItsValues() throws Exception {
		Path config = Files.createDirectories(plugins.resolve("Rules")).resolve("config.yml");
		String saved = "rulesHeader: '-'\nrulesMessage:\n- '&cNo griefing'\n";
		Files.writeString(config, saved);
		// Both commands show the one saved rule with its colour code translated, and the saved
		// header '-' adds no line.
		assertEquals(to("Alice", JOIN + ",\u00a7cNo griefing,\u00a7cNo griefing"), run("join Alice rules.view", "Alice /rules", "Alice /serverrules"));
		// Missing defaults are added after the saved keys, so the saved text stays at the start of
		// the rewritten file.
		assertTrue(Files.readString(config).startsWith(saved));
	}
}
