/*
 * Handles /bungeemojangstatus by sending a player one line per service. Each line pairs the shared
 * Ping flag with that service's display name from Adress. Senders that are not players, such as
 * the console, get a refusal instead.
 */
package com.solrinix.BungeeMojangStatus.Commands;

import com.solrinix.BungeeMojangStatus.BungeeMojangStatus;
import com.solrinix.BungeeMojangStatus.PingServer.Adress;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class BungeeMojangStatusCommand extends Command {

	private BungeeMojangStatus plugin;

	public BungeeMojangStatusCommand(BungeeMojangStatus plugin) {
		super("bungeemojangstatus");
		this.plugin = plugin;
	}

	public void execute(CommandSender sender, String[] args) {

		// Only a ProxiedPlayer gets the report.
		if (sender instanceof ProxiedPlayer) {
			ProxiedPlayer p = (ProxiedPlayer) sender;
			p.sendMessage("§6------------[BungeeMojangStatus]------------");
			p.sendMessage(StatusMessage(plugin.ping.accounts, Adress.ACCOUNTS_SERVICE.Server));
			p.sendMessage(StatusMessage(plugin.ping.authServer, Adress.AUTHENTICATION_SERVER.Server));
			p.sendMessage(StatusMessage(plugin.ping.session_minecraft, Adress.MINECRAFT_SESSION_SERVER.Server));
			p.sendMessage(StatusMessage(plugin.ping.skins, Adress.SKINS_SERVER.Server));
			p.sendMessage(StatusMessage(plugin.ping.website, Adress.WEBSITE.Server));
			p.sendMessage("§6-------------------------------------------");
		} else {
			sender.sendMessage("§cYou can't do that!");
		}
	}

	/**
	 * Turns one flag into a coloured line. For example, (false, "Skin Server") gives a red "Skin
	 * Server --> Offline" with a gold arrow.
	 */
	public String StatusMessage(boolean ServerIsOnline, String ServerName) {
		if (ServerIsOnline) {
			return ChatColor.GREEN + ServerName + " §6--> §aOnline";
		} else {
			return ChatColor.RED + ServerName + " §6--> §cOffline";
		}

	}
}
