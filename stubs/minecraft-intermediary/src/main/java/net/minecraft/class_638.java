// Stand-in for the game's client world (ClientWorld) under Fabric's run-time names: the stand-in host's world.
package net.minecraft;

import standin.World;

public class class_638 {
	private final World world;

	public class_638(World world) {
		this.world = world;
	}

	/** getTopY: the height of a column by the heightmap type; the stand-in world has only WORLD_SURFACE */
	public int method_8624(class_2902.class_2903 type, int x, int z) {
		return world.surface(x, z);
	}

	/** raycast */
	public class_3965 method_17742(class_3959 context) {
		class_243 start = context.start, end = context.end;
		boolean hit = world.clip(start.field_1352, start.field_1351, start.field_1350, end.field_1352, end.field_1351, end.field_1350);
		return new class_3965(hit ? class_239.class_240.field_1332 : class_239.class_240.field_1333);
	}
}
