// Stand-in for the game's client level under Mojang's names: the stand-in host's world.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import standin.World;

public class ClientLevel {
	private final World world;

	public ClientLevel(World world) {
		this.world = world;
	}

	/** The stand-in world has only the WORLD_SURFACE heightmap. */
	public int getHeight(Heightmap.Types type, int x, int z) {
		return world.surface(x, z);
	}

	public BlockHitResult clip(ClipContext context) {
		Vec3 from = context.getFrom(), to = context.getTo();
		boolean hit = world.clip(from.x, from.y, from.z, to.x, to.y, to.z);
		return new BlockHitResult(hit ? HitResult.Type.BLOCK : HitResult.Type.MISS);
	}
}
