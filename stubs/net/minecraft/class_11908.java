// Stand-in for Minecraft's KeyInput.
package net.minecraft;

public record class_11908(int key, int scancode, int modifiers) {
	public boolean method_74231() {
		return this.key == 256;
	}
}
