// Stand-in for the game's entity under Mojang's names: reads the stand-in host's player.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import standin.Host;
import standin.Player;

public class Entity {
	private final Host host;
	private final Player player;

	public Entity(Host host) {
		this.host = host;
		this.player = host.player;
	}

	public int getBlockX() {
		return player.blockX();
	}

	public int getBlockY() {
		return player.blockY();
	}

	public int getBlockZ() {
		return player.blockZ();
	}

	public double getY() {
		return player.y;
	}

	/** In blocks per tick. */
	public Vec3 getDeltaMovement() {
		return new Vec3(player.vx, player.vy, player.vz);
	}

	public float getXRot() {
		return player.pitch;
	}

	public Vec3 getEyePosition() {
		return new Vec3(player.x, player.eyeY(), player.z);
	}

	/** Gliding on the elytra. */
	public boolean isFallFlying() {
		return player.flying;
	}

	/** Plays in the players' category through the client's sound manager. */
	public void playSound(SoundEvent sound, float volume, float pitch) {
		host.sounds.play(sound.location().getNamespace(), sound.location().getPath(), SoundSource.PLAYERS);
	}
}
