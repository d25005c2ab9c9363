/*
 * Mod initializer for the common side, with an empty initialization step.
 */
package torberel;

import net.fabricmc.api.ModInitializer;

public class Torberel implements ModInitializer {
	@Override
	public void onInitialize() {
	}
}
