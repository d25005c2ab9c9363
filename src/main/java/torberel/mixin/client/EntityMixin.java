/*
 * Skips method_5872 for an entity, before it reads the cursor deltas, whenever
 * TorberelClient.shouldBlockLookInput returns true for it.
 */
package torberel.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import torberel.client.TorberelClient;

@Environment(EnvType.CLIENT)
@Mixin(class_1297.class)
public abstract class EntityMixin {
	@Inject(method = "method_5872", at = @At("HEAD"), cancellable = true)
	private void torberel$blockLookInput(double cursorDeltaX, double cursorDeltaY, CallbackInfo ci) {
		// Casting through Object compiles because the mixin class is not a class_1297; at runtime
		// this is the target entity.
		if (TorberelClient.shouldBlockLookInput((class_1297) (Object) this)) {
			ci.cancel();
		}
	}
}
