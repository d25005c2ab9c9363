// Stand-in for Minecraft's MutableText: a string, its formatting and appended texts, written out with the formatting in brackets.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_5250 implements class_2561 {
	private final String string;
	private final List<class_124> formattings = new ArrayList<>();
	private final List<class_2561> siblings = new ArrayList<>();

	class_5250(String string) {
		this.string = string;
	}

	public class_5250 method_27692(class_124 formatting) {
		this.formattings.add(formatting);
		return this;
	}

	public class_5250 method_27695(class_124... formattings) {
		this.formattings.addAll(Arrays.asList(formattings));
		return this;
	}

	public class_5250 method_10852(class_2561 text) {
		this.siblings.add(text);
		return this;
	}

	@Override
	public class_5250 method_27661() {
		class_5250 copy = new class_5250(this.string);
		copy.formattings.addAll(this.formattings);
		copy.siblings.addAll(this.siblings);
		return copy;
	}

	@Override
	public String toString() {
		StringBuilder string = new StringBuilder(this.formattings.isEmpty() ? "" : this.formattings.toString());
		string.append(this.string);
		this.siblings.forEach(string::append);
		return string.toString();
	}
}
