// Stand-in for Minecraft's TextFieldWidget: text within its max length, typed characters and Backspace.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_342 extends class_339 {
	private final class_327 textRenderer;
	private String text = "";
	private int maxLength = 32;

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
		this.textRenderer = textRenderer;
	}

	/**
	 * This keeps longer current text, while Minecraft cuts it to the new limit.
	 */
	public void method_1880(int maxLength) {
		this.maxLength = maxLength;
	}

	public void method_1852(String text) {
		this.text = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
	}

	public String method_1882() {
		return this.text;
	}

	@Override
	public boolean method_25400(char chr) {
		method_1852(this.text + chr);
		return true;
	}

	@Override
	public boolean method_25404(class_11908 keyInput) {
		if (keyInput.key() != GLFW.GLFW_KEY_BACKSPACE || this.text.isEmpty()) {
			return false;
		}

		this.text = this.text.substring(0, this.text.length() - 1);
		return true;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_27535(this.textRenderer, class_2561.method_43470(this.text), this.x + 4, this.y + 6, 0xFFE0E0E0);
	}
}
