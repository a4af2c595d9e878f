// Stand-in for the game's RaycastContext under Fabric's run-time names: a ray from start to end.
package net.minecraft;

public class class_3959 {
	final class_243 start;
	final class_243 end;

	/** The stand-in world has solid blocks only, so the shape and fluid handling change nothing. */
	public class_3959(class_243 start, class_243 end, class_3960 shape, class_242 fluid, class_1297 entity) {
		this.start = start;
		this.end = end;
	}

	/** ShapeType */
	public enum class_3960 {
		/** COLLIDER */
		field_17558
	}

	/** FluidHandling */
	public enum class_242 {
		/** NONE */
		field_1348
	}
}
