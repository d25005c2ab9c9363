// Stand-in for Mixin's CallbackInfo (compile only).
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
	/**
	 * Empty here; Mixin's cancel marks the callback cancelled, or throws when not cancellable.
	 */
	public void cancel() {
	}
}
