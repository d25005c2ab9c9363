/*
 * Checks how config/torberel.json is read. At client start, its presets and key bindings take
 * effect. PitchYawLockConfig.load replaces a missing or unparseable file with defaults, while a
 * partial file keeps what it sets and defaults the rest.
 */
package torberel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.launch.knot.KnotClient;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class PitchYawLockConfigTest {
	private static final Path CONFIG = Path.of("config", "torberel.json");

	@Test
	void laterStartLoadsPresetsAndKeys() throws IOException {
		Files.createDirectories(CONFIG.getParent());
		// North gets yaw 180, pitch 10 and key code 87, GLFW_KEY_W.
		Files.writeString(CONFIG, "{\"presets\": {\"north\": {\"yaw\": 180.0, \"pitch\": 10.0, \"keyBinding\": {\"type\": \"field_1668\", \"code\": 87}}}}");
		KnotClient.start();
		KnotClient.press(GLFW.GLFW_KEY_W);
		KnotClient.tick(1);

		class_746 player = class_310.method_1551().field_1724;
		// Yaw 180 is read back as -180, the same heading in the wrapped range.
		assertEquals(-180.0F, player.method_36454());
		assertEquals(10.0F, player.method_36455());
		// South is not in the file, so its key stays the default Down.
		assertEquals("Down", TorberelClient.getDirectionalKeyBinding(class_2350.field_11035).method_16007().toString());
	}

	@Test
	void missingBadOrPartialFilesFallBackToDefaults() throws IOException {
		class_3675.class_306 up = class_3675.class_307.field_1668.method_1447(GLFW.GLFW_KEY_UP);
		Files.deleteIfExists(CONFIG);
		PitchYawLockConfig.load();
		assertTrue(Files.exists(CONFIG));

		Files.writeString(CONFIG, "{not json");
		PitchYawLockConfig.load();
		// 265 is GLFW_KEY_UP, the default north key, so defaults were written over the bad text.
		assertTrue(Files.readString(CONFIG).contains("\"code\": 265"));

		Files.writeString(CONFIG, "{\"presets\": {\"west\": {\"yaw\": 90.0}}}");
		PitchYawLockConfig.load();
		// The partial file keeps west's yaw, and north's key falls back to the default Up.
		assertEquals(90.0, PitchYawLockConfig.getPreset(class_2350.field_11039).yaw());
		assertEquals(up, PitchYawLockConfig.getBoundKey(class_2350.field_11043));
	}
}
