// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;

/**
 * Permissions are only the listed strings, with no defaults or operators.
 */
public record Player(String name, List<String> permissions) implements CommandSender {
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
