/*
 * Periodically broadcasts a warning for each service whose stored ping result is false, reading
 * the fields PingTask writes. Its first run waits check_delay minutes, while pinging starts at
 * once, so results exist before the first check.
 */
package com.solrinix.BungeeMojangStatus.PingServer;

import com.solrinix.BungeeMojangStatus.BungeeMojangStatus;

import java.util.concurrent.TimeUnit;

import net.md_5.bungee.api.ProxyServer;

public class check {

	private BungeeMojangStatus plugin;

	public check(BungeeMojangStatus plugin) {
		this.plugin = plugin;
	}

	public void run() {
		ProxyServer.getInstance().getScheduler().schedule(plugin, () -> {
			Ping ping = plugin.ping;
			warn(ping.accounts, Adress.ACCOUNTS_SERVICE);
			warn(ping.authServer, Adress.AUTHENTICATION_SERVER);
			warn(ping.session_minecraft, Adress.MINECRAFT_SESSION_SERVER);
			warn(ping.skins, Adress.SKINS_SERVER);
			warn(ping.website, Adress.WEBSITE);
		}, plugin.check_delay, plugin.check_delay, TimeUnit.MINUTES);
	}

	private void warn(boolean ServerIsOnline, Adress adress) {
		if (!ServerIsOnline) {
			// Every %server% in the configured message becomes the service's Server text, and a
			// service that is online sends nothing.
			ProxyServer.getInstance().broadcast(plugin.offlinemessage.replace("%server%", adress.Server));
		}
	}
}
