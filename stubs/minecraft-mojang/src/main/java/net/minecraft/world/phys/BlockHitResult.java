// Stand-in for the game's BlockHitResult under Mojang's names.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
	public BlockHitResult(Type type) {
		super(type);
	}
}
