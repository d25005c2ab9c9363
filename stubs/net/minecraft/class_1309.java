// Stand-in for Minecraft's LivingEntity: its head and body yaw.
package net.minecraft;

public class class_1309 extends class_1297 {
	public float field_6241;
	public float field_6283;

	public void method_5847(float headYaw) {
		this.field_6241 = headYaw;
	}

	public void method_5636(float bodyYaw) {
		this.field_6283 = bodyYaw;
	}
}
