// Stand-in for the game's SoundManager under Fabric's run-time names: the stand-in host's sounds.
package net.minecraft;

import standin.Host;

public class class_1144 {
	private final Host host;

	public class_1144(Host host) {
		this.host = host;
	}

	/** stopSounds: ends a playing sound of that id and category */
	public void method_4875(class_2960 id, class_3419 category) {
		host.sounds.stop(id.namespace, id.path, category);
	}
}
