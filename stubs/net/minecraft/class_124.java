// Stand-in for Minecraft's Formatting.
package net.minecraft;

public enum class_124 {
	field_1054("yellow"), field_1073("underline"), field_1061("red");

	private final String name;

	class_124(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
