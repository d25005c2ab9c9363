// Stand-in for Minecraft's GameOptions.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_315 {
	public final List<class_304> field_1839 = new ArrayList<>();
}
