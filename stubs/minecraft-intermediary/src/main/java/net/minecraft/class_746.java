// Stand-in for the game's client player (ClientPlayerEntity) under Fabric's run-time names.
package net.minecraft;

import standin.Host;

public class class_746 extends class_1297 {
	public class_746(Host host) {
		super(host);
	}
}
