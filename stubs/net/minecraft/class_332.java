// Stand-in for Minecraft's DrawContext: writes out each text it is asked to draw, with its place and colour.
package net.minecraft;

public class class_332 {
	private final StringBuilder drawn = new StringBuilder();

	/**
	 * Draws nothing and leaves no trace in the output.
	 */
	public void method_25294(int x1, int y1, int x2, int y2, int color) {
	}

	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		this.drawn.append(String.format("centred at %d,%d #%08X %s%n", centerX, y, color, text));
	}

	public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
		this.drawn.append(String.format("at %d,%d #%08X %s%n", x, y, color, text));
	}

	@Override
	public String toString() {
		return this.drawn.toString();
	}
}
