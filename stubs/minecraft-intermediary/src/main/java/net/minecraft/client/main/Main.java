// Stand-in for the game's client start under Fabric's run-time names: loads the mods, then flies the flight file
// that the command line names in the stand-in host.
package net.minecraft.client.main;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import standin.Host;
import standin.Loader;

public final class Main {
	private Main() {
	}

	public static void main(String[] args) throws Exception {
		Host host = Host.open(args);
		class_310 client = new class_310(host);
		Loader.start();
		host.run(() -> ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client));
	}
}
