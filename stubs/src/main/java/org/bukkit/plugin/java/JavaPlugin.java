// Stand-in for the Bukkit server API, which no registry here serves: only what the plug-in calls.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
	public Server getServer() {
		return Bukkit.getServer();
	}

	//Called by the server when it loads the plug-in
	public void onEnable() {
	}

	//Called by the server when it stops
	public void onDisable() {
	}

	//Called by the server for each of the plug-in's commands that a player types
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
