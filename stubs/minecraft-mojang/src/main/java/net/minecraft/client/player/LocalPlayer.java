// Stand-in for the game's client player under Mojang's names.
package net.minecraft.client.player;

import net.minecraft.world.entity.Entity;
import standin.Host;

public class LocalPlayer extends Entity {
	public LocalPlayer(Host host) {
		super(host);
	}
}
