// Stand-in for Minecraft's KeyInput.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public record class_11908(int key, int scancode, int modifiers) {
	public boolean method_74231() {
		return this.key == GLFW.GLFW_KEY_ESCAPE;
	}
}
