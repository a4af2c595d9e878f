// Stand-in for the game's client start under Mojang's names: loads the mods, then flies the flight file that the
// command line names in the stand-in host.
package net.minecraft.client.main;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import standin.Host;
import standin.Loader;

public final class Main {
	private Main() {
	}

	public static void main(String[] args) throws Exception {
		Host host = Host.open(args);
		Minecraft client = new Minecraft(host);
		Loader.start();
		host.run(() -> ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client));
	}
}
