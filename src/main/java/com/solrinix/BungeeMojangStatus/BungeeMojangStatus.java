/*
 * Bungee proxy plugin that, on enable, prints a banner, registers the status command, loads or
 * creates config.yml, and then starts the two repeating tasks. The config is read before the tasks
 * start, so offlinemessage is already filled in when they first run. The single Ping instance is
 * shared state: the command reads its flags to report each service.
 */
package com.solrinix.BungeeMojangStatus;

import com.solrinix.BungeeMojangStatus.Commands.BungeeMojangStatusCommand;
import com.solrinix.BungeeMojangStatus.PingServer.Ping;
import com.solrinix.BungeeMojangStatus.PingServer.PingTask;
import com.solrinix.BungeeMojangStatus.PingServer.check;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class BungeeMojangStatus extends Plugin {

	/**
	 * Holds the config text with '&' colour codes turned into '§'. It stays null if loadconfig
	 * fails with an IOException.
	 */
	public String offlinemessage;
	
	/**
	 * loadconfig never sets these, so both delays stay at 5.
	 */
	public int ping_delay = 5;
	public int check_delay = 5;

	public Ping ping = new Ping();
	/**
	 * Field initializers run at construction, before onEnable, so both tasks already exist when
	 * onEnable starts them.
	 */
	public PingTask pingScheduler = new PingTask(this);
	public check checkscheduler = new check(this);

	public static String prefix = "§7[§6BungeeMojangStatus§7]";

	public void onEnable() {
		System.out.println(prefix + "§aPlugin enabled");
		System.out.println(prefix + "§aversion 1.0");
		System.out.println(prefix + "§eCreated by Nova");

		registerCommands();
		loadconfig();
		// Each run() hands its task to the proxy scheduler, repeated every ping_delay or check_delay
		// minutes.
		pingScheduler.run();
		checkscheduler.run();
		
	}

	private void registerCommands() {
		ProxyServer.getInstance().getPluginManager().registerCommand(this,
				new BungeeMojangStatusCommand(this));
	}

	private void loadconfig() {
		try {
			if (!getDataFolder().exists()) {
				getDataFolder().mkdir();
			}

			File f = new File(getDataFolder().getPath(), "config.yml");

			if (!f.exists()) {
				f.createNewFile();
			}

			Configuration config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(f);

			// The default is written and saved only when the key is missing, so a message the
			// admin edited is never overwritten.
			if (config.get("offline_msg") == null) {
				config.set("offline_msg", "&6&l[Advert] &eThe &bMojang &b%server% &eis &4&lOFFLINE. &eIf &eyou &ewant &eto &econtinue &eplaying &eon &ethis &eserver, &edo &enot &elog &eout. &eType &b/bungeemojangstatus &eto &eget &emore &einformations");
				ConfigurationProvider.getProvider(YamlConfiguration.class).save(config, f);
			}
			offlinemessage = ChatColor.translateAlternateColorCodes('&', config.getString("offline_msg"));

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
