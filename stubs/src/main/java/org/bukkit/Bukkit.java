// Stand-in for the Bukkit server API, which no registry here serves: only what the plug-in calls.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	//The host hands itself in when it starts
	public static void setServer(Server s) {
		server = s;
	}

	//The online player of that name, or null
	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}
}
