// Stand-in for the game's HitResult under Fabric's run-time names.
package net.minecraft;

public class class_239 {
	private final class_240 type;

	public class_239(class_240 type) {
		this.type = type;
	}

	/** getType */
	public class_240 method_17783() {
		return type;
	}

	/** HitResult.Type */
	public enum class_240 {
		/** MISS */
		field_1333,
		/** BLOCK */
		field_1332
	}
}
