// Stand-in for the game's entity (Entity) under Fabric's run-time names: reads the stand-in host's player.
package net.minecraft;

import standin.Host;
import standin.Player;

public class class_1297 {
	private final Host host;
	private final Player player;

	public class_1297(Host host) {
		this.host = host;
		this.player = host.player;
	}

	/** getBlockX */
	public int method_31477() {
		return player.blockX();
	}

	/** getBlockY */
	public int method_31478() {
		return player.blockY();
	}

	/** getBlockZ */
	public int method_31479() {
		return player.blockZ();
	}

	/** getVelocity, in blocks per tick */
	public class_243 method_18798() {
		return new class_243(player.vx, player.vy, player.vz);
	}

	/** getPitch */
	public float method_36455() {
		return player.pitch;
	}

	/** getEyePos */
	public class_243 method_33571() {
		return new class_243(player.x, player.eyeY(), player.z);
	}

	/** isFallFlying: gliding on the elytra */
	public boolean method_6128() {
		return player.flying;
	}

	/** playSound, in the players' category through the client's sound manager */
	public void method_5783(class_3414 sound, float volume, float pitch) {
		host.sounds.play(sound.id.namespace, sound.id.path, class_3419.field_15248);
	}
}
