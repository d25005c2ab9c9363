// Stand-in for Minecraft's Direction.
package net.minecraft;

import java.util.Iterator;
import java.util.List;

public enum class_2350 {
	field_11033("down"), field_11036("up"), field_11043("north"), field_11035("south"), field_11039("west"), field_11034("east");

	private final String name;

	class_2350(String name) {
		this.name = name;
	}

	public String method_15434() {
		return this.name;
	}

	/**
	 * This enum has only one member here; Minecraft's also has a vertical one for down and up.
	 */
	public enum class_2353 implements Iterable<class_2350> {
		field_11062;

		@Override
		public Iterator<class_2350> iterator() {
			return List.of(field_11043, field_11034, field_11035, field_11039).iterator();
		}
	}
}
