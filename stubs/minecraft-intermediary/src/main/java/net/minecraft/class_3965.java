// Stand-in for the game's BlockHitResult under Fabric's run-time names.
package net.minecraft;

public class class_3965 extends class_239 {
	public class_3965(class_240 type) {
		super(type);
	}
}
