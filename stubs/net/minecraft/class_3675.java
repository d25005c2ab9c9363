// Stand-in for Minecraft's InputUtil: keys by type and code, cached.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.glfw.GLFW;

public final class class_3675 {
	public static final class_306 field_16237 = class_307.field_1668.method_1447(GLFW.GLFW_KEY_UNKNOWN);

	public static class_306 method_15985(class_11908 keyInput) {
		return keyInput.key() == GLFW.GLFW_KEY_UNKNOWN ? class_307.field_1671.method_1447(keyInput.scancode()) : class_307.field_1668.method_1447(keyInput.key());
	}

	public enum class_307 {
		field_1668, field_1671, field_1672;

		private final Map<Integer, class_306> keys = new HashMap<>();

		public class_306 method_1447(int code) {
			return this.keys.computeIfAbsent(code, c -> new class_306(this, c));
		}
	}

	public static final class class_306 {
		private final class_307 type;
		private final int code;

		private class_306(class_307 type, int code) {
			this.type = type;
			this.code = code;
		}

		public class_307 method_1442() {
			return this.type;
		}

		public int method_1444() {
			return this.code;
		}

		public class_2561 method_27445() {
			// Names come from the code alone here, most keys as the code cast to a char. Minecraft
			// looks names up through translations and the keyboard layout.
			String name = switch (this.type) {
				case field_1672 -> "Mouse " + (this.code + 1);
				case field_1671 -> "Scancode " + this.code;
				case field_1668 -> switch (this.code) {
					case GLFW.GLFW_KEY_UNKNOWN -> "Not bound";
					case GLFW.GLFW_KEY_ESCAPE -> "Escape";
					case GLFW.GLFW_KEY_RIGHT -> "Right";
					case GLFW.GLFW_KEY_LEFT -> "Left";
					case GLFW.GLFW_KEY_DOWN -> "Down";
					case GLFW.GLFW_KEY_UP -> "Up";
					default -> String.valueOf((char) this.code);
				};
			};
			return class_2561.method_43470(name);
		}
	}
}
