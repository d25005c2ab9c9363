// Stand-in for Minecraft's ClickableWidget: a widget's place, size and message, and the input it takes.
package net.minecraft;

public abstract class class_339 {
	protected final int x;
	protected final int y;
	protected final int width;
	protected final int height;
	protected class_2561 message;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	/**
	 * This checks bounds only; Minecraft also requires the widget to be active and visible.
	 */
	public boolean method_25405(double mouseX, double mouseY) {
		return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
	}

	public abstract void method_25394(class_332 context, int mouseX, int mouseY, float delta);

	public void method_25348(class_11909 click, boolean doubled) {
	}

	public boolean method_25404(class_11908 keyInput) {
		return false;
	}

	public boolean method_25400(char chr) {
		return false;
	}
}
