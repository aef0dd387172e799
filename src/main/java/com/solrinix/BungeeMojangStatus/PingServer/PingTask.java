/*
 * Schedules a repeating proxy job that probes every service at once and then every ping_delay
 * minutes, storing results in the plugin's shared Ping.
 */
package com.solrinix.BungeeMojangStatus.PingServer;

import com.solrinix.BungeeMojangStatus.BungeeMojangStatus;

import java.util.concurrent.TimeUnit;

import net.md_5.bungee.api.ProxyServer;

public class PingTask {

	private BungeeMojangStatus plugin;

	public PingTask(BungeeMojangStatus plugin) {
		this.plugin = plugin;
	}

	public void run() {
		ProxyServer.getInstance().getScheduler().schedule(plugin, () -> {
			Ping ping = plugin.ping;
			// The probes run one after another, so a round can take fifteen seconds when all five
			// time out.
			ping.accounts = ping.ping(Adress.ACCOUNTS_SERVICE);
			ping.authServer = ping.ping(Adress.AUTHENTICATION_SERVER);
			ping.session_minecraft = ping.ping(Adress.MINECRAFT_SESSION_SERVER);
			ping.skins = ping.ping(Adress.SKINS_SERVER);
			ping.website = ping.ping(Adress.WEBSITE);
		}, 0, plugin.ping_delay, TimeUnit.MINUTES);
	}
}
