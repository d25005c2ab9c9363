// Stand-in for Minecraft's KeyBinding: bound key, index from key to bindings, and counted presses.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_304 {
	private static final List<class_304> ALL = new ArrayList<>();
	private static final Map<class_3675.class_306, List<class_304>> BY_KEY = new HashMap<>();
	private class_3675.class_306 boundKey;
	private int timesPressed;

	/**
	 * translationKey and category are ignored here; Minecraft keeps them and also indexes bindings
	 * by translationKey.
	 */
	public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
		this.boundKey = type.method_1447(code);
		ALL.add(this);
		method_1426();
	}

	public static void method_1426() {
		BY_KEY.clear();
		for (class_304 keyBinding : ALL) {
			BY_KEY.computeIfAbsent(keyBinding.boundKey, key -> new ArrayList<>()).add(keyBinding);
		}
	}

	public static void method_1420(class_3675.class_306 key) {
		for (class_304 keyBinding : BY_KEY.getOrDefault(key, List.of())) {
			keyBinding.timesPressed++;
		}
	}

	public boolean method_1436() {
		if (this.timesPressed == 0) {
			return false;
		}

		this.timesPressed--;
		return true;
	}

	public void method_1422(class_3675.class_306 key) {
		this.boundKey = key;
	}

	public class_2561 method_16007() {
		return this.boundKey.method_27445();
	}

	public boolean method_1415() {
		return this.boundKey == class_3675.field_16237;
	}

	public boolean method_1435(class_304 other) {
		return this.boundKey == other.boundKey;
	}

	public record class_11900(class_2960 id) {
		public static class_11900 method_74698(class_2960 id) {
			return new class_11900(id);
		}
	}
}
