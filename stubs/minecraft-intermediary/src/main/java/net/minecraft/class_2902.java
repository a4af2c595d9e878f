// Stand-in for the game's Heightmap under Fabric's run-time names.
package net.minecraft;

public class class_2902 {
	/** Heightmap.Type */
	public enum class_2903 {
		/** WORLD_SURFACE */
		field_13202
	}
}
