// Stand-in for the game's SoundCategory under Fabric's run-time names.
package net.minecraft;

public enum class_3419 {
	/** PLAYERS */
	field_15248
}
