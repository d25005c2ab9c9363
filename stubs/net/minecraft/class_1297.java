// Stand-in for Minecraft's Entity: its yaw and pitch.
package net.minecraft;

public class class_1297 {
	private float yaw;
	private float pitch;

	public void method_36456(float yaw) {
		this.yaw = yaw;
	}

	public void method_36457(float pitch) {
		this.pitch = pitch;
	}

	public float method_36454() {
		return this.yaw;
	}

	public float method_36455() {
		return this.pitch;
	}
}
