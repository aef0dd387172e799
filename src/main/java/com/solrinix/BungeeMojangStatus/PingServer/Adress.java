/*
 * Lists the five services the plugin reports on, each pairing a display name with a host name.
 */
package com.solrinix.BungeeMojangStatus.PingServer;

public enum Adress {
	WEBSITE("Website & Login Server", "minecraft.net"),
	ACCOUNTS_SERVICE("Accounts Service", "account.mojang.com"),
	MINECRAFT_SESSION_SERVER("Minecraft Session Server", "session.minecraft.net"),
	SKINS_SERVER("Skin Server", "skins.minecraft.net"),
	AUTHENTICATION_SERVER("Authentication Server", "authserver.mojang.com");

	/**
	 * Server holds the human-readable label that the command prints. Domain holds the host.
	 */
	public String Server;
	public String Domain;

	private Adress(String server, String domain) {
		this.Server = server;
		this.Domain = domain;
	}
}
