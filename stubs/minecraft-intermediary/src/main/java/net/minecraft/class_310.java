// Stand-in for the game's client (MinecraftClient) under Fabric's run-time names: the player, the world and the sound
// manager of the stand-in host.
package net.minecraft;

import standin.Host;

public class class_310 {
	/** The player. */
	public class_746 field_1724;
	/** The world. */
	public class_638 field_1687;
	private final class_1144 soundManager;

	public class_310(Host host) {
		field_1724 = new class_746(host);
		field_1687 = new class_638(host.world);
		soundManager = new class_1144(host);
	}

	/** The sound manager. */
	public class_1144 method_1483() {
		return soundManager;
	}
}
