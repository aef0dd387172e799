// A stand-in for the BungeeCord proxy, which no registry serves: it enables plugins/ through the real
// PluginManager and runs each input line as Steve's command, or the console's after "console ".
import static org.mockito.Mockito.*;

import java.io.*;
import java.util.concurrent.*;
import java.util.logging.Logger;

import net.md_5.bungee.api.*;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.PluginManager;

public class StandInProxy {

	public static void main(String[] args) throws Exception {
		ProxyServer proxy = mock(ProxyServer.class, RETURNS_DEEP_STUBS);
		File plugins = new File("plugins");
		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
		when(proxy.getLogger()).thenReturn(Logger.getLogger("StandInProxy"));
		when(proxy.getPluginsFolder()).thenReturn(plugins);
		PluginManager manager = new PluginManager(proxy);
		when(proxy.getPluginManager()).thenReturn(manager);
		// Repeating schedule calls return null here, unlike BungeeCord, which returns a
		// ScheduledTask, and every task shares one executor thread, so a slow task delays the
		// others.
		when(proxy.getScheduler().schedule(any(), any(), anyLong(), anyLong(), any())).thenAnswer(call -> {
			executor.scheduleAtFixedRate(call.getArgument(1), call.getArgument(2), call.getArgument(3), call.getArgument(4));
			return null;
		});
		doAnswer(call -> print("broadcast", call.getArgument(0))).when(proxy).broadcast(anyString());
		ProxiedPlayer player = mock(ProxiedPlayer.class);
		doAnswer(call -> print("Steve", call.getArgument(0))).when(player).sendMessage(anyString());
		CommandSender console = mock(CommandSender.class);
		doAnswer(call -> print("console", call.getArgument(0))).when(console).sendMessage(anyString());

		ProxyServer.setInstance(proxy);
		manager.detectPlugins(plugins);
		manager.loadPlugins();
		manager.enablePlugins();

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (line.startsWith("console ")) {
				manager.dispatchCommand(console, line.substring(8));
			} else {
				manager.dispatchCommand(player, line);
			}
		}
		executor.shutdownNow();
	}

	private static Object print(String who, String message) {
		System.out.println("[" + who + "] " + message);
		return null;
	}
}
