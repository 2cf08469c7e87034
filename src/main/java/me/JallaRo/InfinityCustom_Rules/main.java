/*
 * Shows a configurable list of server rules to players, with '&' color codes translated before
 * sending. On enable it registers itself for player events and writes default settings to the
 * config file. Rules can be shown in two ways: the command handler for the "rules" label, and a
 * command-preprocess listener that catches any configured alias typed on its own and cancels it.
 * Both read every value from the config at the moment of the request. Players who join get a
 * reminder message.
 */
package me.JallaRo.InfinityCustom_Rules;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {
	public void onEnable() {
   	 	getServer().getPluginManager().registerEvents(this, this);
        getConfig().addDefault("rulesPermission", "rules.view");
        getConfig().addDefault("joinMessage", "&bType /rules to view the server rules!");
        getConfig().addDefault("rulesHeader", "&eServer Rules");
        getConfig().addDefault("noPermission", "&cYou do not have permission to do this!");
        getConfig().addDefault("consolePermission", "You must be a player to use this command!");
        // getStringList returns the list already in the config, if any, and the three sample rules
        // are appended to it; because copyDefaults only fills keys that are not set, they reach
        // the file only when rulesMessage is absent.
        List<String> messages = getConfig().getStringList("rulesMessage");
        
        messages.add("&e1. &aPlugin Coded by ExampleDev{Put this rule what ever");
        messages.add("&e2. &aPlugin Coded by ExampleDev{Put this rule what ever");
        messages.add("&e3. &aPlugin Coded by ExampleDev{Put this rule what ever");
        getConfig().addDefault("rulesMessage", messages);
        List<String> commands = getConfig().getStringList("rulesCommands");

        commands.add("rules");
        commands.add("laws");
        commands.add("serverrules");
        getConfig().addDefault("rulesCommands", commands);


        // Defaults are copied only into keys that are not yet set, so saveConfig below writes a
        // complete file on first start without overwriting values that were edited.
        getConfig().options().copyDefaults(true);
        
        saveConfig();
        getLogger().info("Rules v" + getDescription().getVersion() + " by " + getDescription().getAuthors());
    }
	
	
	 @Override
	    public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
	        // Only the label "rules" is handled; any other label falls through silently and still
	        // returns true.
	        if (cmdLabel.equalsIgnoreCase("rules")){
	            if (sender instanceof Player) {
	                Player p = (Player) sender;
	                if (p.hasPermission(getConfig().getString("rulesPermission"))) {
	                    String header = getConfig().getString("rulesHeader");
	                    // A header of zero or one character counts as turned off, so only the rule
	                    // lines are sent.
	                    if (header.length() > 1){
	                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("rulesHeader")));
	                        for (String msg : getConfig().getStringList("rulesMessage")) {
	                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
	                        }
	                    } else {
	                        for (String msg : getConfig().getStringList("rulesMessage")) {
	                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',msg));
	                        }
	                    }
	                } else {
	                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
	                }
	            } else {
	                // Console text is sent as written, with no '&' translation.
	                sender.sendMessage(getConfig().getString("consolePermission"));
	            }
	        }

	        // Returning true in every case keeps Bukkit from printing the command's usage text.
	        return true;
	    }
	 @EventHandler
	    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent e) {
	        for (String command : getConfig().getStringList("rulesCommands")){
	            // The whole message must match, ignoring case: "/Laws" matches the alias laws, but
	            // "/rules 2" matches no alias. An alias listed twice sends the rules twice.
	            if (e.getMessage().equalsIgnoreCase("/" + command)) {
	                // Cancelling keeps the server from answering the same text a second time.
	                e.setCancelled(true);
	                // Cancellation happens before this check, so a player without permission gets
	                // only the noPermission text.
	                if (!e.getPlayer().hasPermission(getConfig().getString("rulesPermission"))) {
	                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
	                }
	                else {
	                    String header = getConfig().getString("rulesHeader");
	                    if (header.length() > 1) {
	                        e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("rulesHeader")));
	                        for (String msg : getConfig().getStringList("rulesMessage")) {
	                            e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
	                        }
	                    } else {
	                        for (String msg : getConfig().getStringList("rulesMessage")) {
	                            e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
	                        }
	                    }
	                }
	            }
	        }
	    }
	 @EventHandler
	    public void onPlayerJoin(PlayerJoinEvent e) {
	        // Sent on every join, whether or not the player has the rules permission.
	        e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("joinMessage")));
	    } 
}
