// Stand-in for the game's SoundEvent under Fabric's run-time names.
package net.minecraft;

public class class_3414 {
	final class_2960 id;

	private class_3414(class_2960 id) {
		this.id = id;
	}

	/** of: a sound event heard at a range that depends on its volume */
	public static class_3414 method_47908(class_2960 id) {
		return new class_3414(id);
	}
}
