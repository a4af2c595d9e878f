// Stand-in for the game's sound manager under Mojang's names: the stand-in host's sounds.
package net.minecraft.client.sounds;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;
import standin.Host;

public class SoundManager {
	private final Host host;

	public SoundManager(Host host) {
		this.host = host;
	}

	/** Ends a playing sound of that id and category. */
	public void stop(Identifier id, SoundSource category) {
		host.sounds.stop(id.getNamespace(), id.getPath(), category);
	}
}
