// Stand-in for Mixin's At annotation (compile only).
package org.spongepowered.asm.mixin.injection;

/**
 * Declares only value, unlike Mixin's At, which also offers target, ordinal and shift.
 */
public @interface At {
	String value();
}
