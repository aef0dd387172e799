/*
 * Loads the built plugin from target through a real PluginManager on a deep-stubbed ProxyServer,
 * then runs the captured scheduled tasks by hand. The ping task, scheduled with delay 0, runs
 * while a local port 80 listener lets only the website answer. The check task, scheduled with
 * delay 5, then yields the broadcasts. Tests run in name order because the last one rewrites
 * config.yml.
 */
package com.solrinix.BungeeMojangStatus;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.io.File;
import java.net.*;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import net.md_5.bungee.api.*;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.PluginManager;
import org.junit.*;
import org.junit.runners.MethodSorters;
import org.mockito.ArgumentCaptor;

// The last test rewrites config.yml.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BungeeMojangStatusIT {

	static ProxyServer proxy = mock(ProxyServer.class, RETURNS_DEEP_STUBS);
	static PluginManager manager;
	static File config;

	@BeforeClass
	public static void enable() throws Exception {
		File folder = Files.createTempDirectory("plugins").toFile();
		config = new File(folder, "BungeeMojangStatus/config.yml");
		when(proxy.getLogger()).thenReturn(Logger.getLogger("test"));
		when(proxy.getPluginsFolder()).thenReturn(folder);
		manager = new PluginManager(proxy);
		when(proxy.getPluginManager()).thenReturn(manager);
		ProxyServer.setInstance(proxy);
		manager.detectPlugins(new File("target"));
		manager.loadPlugins();
		manager.enablePlugins();
	}

	/** The newest task scheduled to start after this many minutes and repeat every 5. */
	static Runnable task(long delay) {
		ArgumentCaptor<Runnable> task = ArgumentCaptor.forClass(Runnable.class);
		// getValue gives the last capture, so after the final test re-enables the plugin, the
		// newest task with this delay is the one run; the two tasks are told apart only by their
		// first delay.
		verify(proxy.getScheduler(), atLeastOnce()).schedule(any(), task.capture(), eq(delay), eq(5L), eq(TimeUnit.MINUTES));
		return task.getValue();
	}

	/** Only minecraft.net, 127.0.0.1 in src/test/hosts, answers. */
	static void ping() throws Exception {
		try (ServerSocket website = new ServerSocket(80, 5, InetAddress.getByName("127.0.0.1"))) {
			task(0).run();
		}
	}

	static List<String> broadcasts() throws Exception {
		ping();
		// Dropping the proxy's recorded calls discards broadcasts from earlier runs, so only this
		// check round is captured.
		clearInvocations(proxy);
		task(5).run();
		ArgumentCaptor<String> sent = ArgumentCaptor.forClass(String.class);
		// atLeast(0) lets the capture succeed when nothing was broadcast, giving an empty list.
		verify(proxy, atLeast(0)).broadcast(sent.capture());
		return sent.getAllValues();
	}

	@Test
	public void commandShowsStatusToPlayersOnly() throws Exception {
		ping();
		ProxiedPlayer player = mock(ProxiedPlayer.class);
		manager.dispatchCommand(player, "bungeemojangstatus");
		ArgumentCaptor<String> sent = ArgumentCaptor.forClass(String.class);
		verify(player, times(7)).sendMessage(sent.capture());
		assertTrue(sent.getAllValues().contains("§aWebsite & Login Server §6--> §aOnline"));
		assertTrue(sent.getAllValues().contains("§cSkin Server §6--> §cOffline"));

		CommandSender console = mock(CommandSender.class);
		manager.dispatchCommand(console, "bungeemojangstatus");
		verify(console).sendMessage("§cYou can't do that!");
	}

	@Test
	public void enableWritesDefaultMessage() throws Exception {
		assertTrue(new String(Files.readAllBytes(config.toPath()), "UTF-8").contains("'&6&l[Advert] &eThe &bMojang &b%server% &eis"));
	}

	@Test
	public void offlineServicesAreAnnounced() throws Exception {
		List<String> sent = broadcasts();
		// Four of the five services should be offline, since only the website listener answers.
		assertEquals(4, sent.size());
		assertTrue(sent.stream().anyMatch(m -> m.startsWith("§6§l[Advert] §eThe §bMojang §bSkin Server §eis §4§lOFFLINE.")));
		assertFalse(sent.stream().anyMatch(m -> m.contains("Website & Login Server")));

		// A message already present is kept, and loaded with its colours.
		Files.write(config.toPath(), "offline_msg: '&cDown: %server%'".getBytes());
		manager.getPlugin("BungeeMojangStatus").onEnable();
		assertTrue(broadcasts().contains("§cDown: Skin Server"));
	}
}
