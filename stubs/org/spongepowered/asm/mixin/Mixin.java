// Stand-in for Mixin's Mixin annotation (compile only; weaving is the real loader's).
package org.spongepowered.asm.mixin;

public @interface Mixin {
	Class<?>[] value();
}
