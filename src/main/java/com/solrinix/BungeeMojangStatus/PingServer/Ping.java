/*
 * Holds the last reachability result for each of five services in public fields, which one
 * scheduled task writes and another reads.
 */
package com.solrinix.BungeeMojangStatus.PingServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class Ping {

	public boolean accounts;
	public boolean authServer;
	public boolean session_minecraft;
	public boolean skins;
	public boolean website;

	/**
	 * True when a TCP connection to the Domain on port 80 is made within three seconds.
	 */
	public boolean ping(Adress adress) {
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress(adress.Domain, 80), 3000);
			return true;
		} catch (IOException e) {
			// Any connect failure counts as unreachable, including an unresolvable name or the
			// timeout.
			return false;
		}
	}
}
