// Stand-in for the game's client under Mojang's names: the player, the level, the sound manager and the pause state
// of the stand-in host.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import standin.Host;

public class Minecraft {
	public LocalPlayer player;
	public ClientLevel level;
	private final Host host;
	private final SoundManager soundManager;

	public Minecraft(Host host) {
		this.host = host;
		player = new LocalPlayer(host);
		level = new ClientLevel(host.world);
		soundManager = new SoundManager(host);
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public boolean isPaused() {
		return host.paused;
	}
}
