// Stand-in for Minecraft's Screen: its widgets, drawn in turn; a click to the widget under it, keys and typing to the focused one.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
	protected final class_2561 field_22785;
	protected final class_327 field_22793 = new class_327();
	protected class_310 field_22787;
	public int field_22789;
	public int field_22790;
	private final List<class_339> children = new ArrayList<>();
	private class_339 focused;

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public final void method_25423(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22789 = width;
		this.field_22790 = height;
		this.children.clear();
		this.focused = null;
		method_25426();
	}

	protected void method_25426() {
	}

	protected <T extends class_339> T method_37063(T widget) {
		this.children.add(widget);
		return widget;
	}

	public void method_25419() {
		this.field_22787.method_1507(null);
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_339 child : this.children) {
			child.method_25394(context, mouseX, mouseY, delta);
		}
	}

	public boolean method_25402(class_11909 click, boolean doubled) {
		for (class_339 child : this.children) {
			// Any button focuses the first widget under the point here; Minecraft lets each
			// child's own click handler decide.
			if (child.method_25405(click.x(), click.y())) {
				this.focused = child;
				child.method_25348(click, doubled);
				return true;
			}
		}

		return false;
	}

	public boolean method_25404(class_11908 keyInput) {
		// Escape always closes the screen here, while Minecraft first checks whether the screen
		// closes on Escape.
		if (keyInput.method_74231()) {
			method_25419();
			return true;
		}

		return this.focused != null && this.focused.method_25404(keyInput);
	}

	public boolean method_25400(char chr) {
		return this.focused != null && this.focused.method_25400(chr);
	}
}
