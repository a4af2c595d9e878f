// Stand-in for the game's sound categories under Mojang's names.
package net.minecraft.sounds;

public enum SoundSource {
	PLAYERS
}
