/*
 * Starts the client from KnotClient with no config. It checks that O opens PitchYawLockScreen,
 * drawing the four directions, their default keys, Save and Cancel, and that a default file is
 * written. It also checks that data generation creates one pack.
 */
package torberel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.launch.knot.KnotClient;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class TorberelLaunchTest {
	@Test
	void pressingOOpensTheScreenWithItsFourRows() throws Exception {
		Path config = Path.of("config", "torberel.json");
		Files.deleteIfExists(config);
		KnotClient.start();
		KnotClient.press(GLFW.GLFW_KEY_O);
		KnotClient.tick(1);

		assertInstanceOf(PitchYawLockScreen.class, class_310.method_1551().field_1755);
		String drawn = KnotClient.draw();
		for (String row : new String[] {"North", "South", "East", "West", "Up", "Down", "Right", "Left", "Save", "Cancel"}) {
			// Each label must be drawn as a whole line, after the space that ends the place and
			// colour.
			assertTrue(drawn.contains(" " + row + "\n"), row);
		}
		assertTrue(Files.readString(config).contains("\"code\": 265"));
	}

	@Test
	void dataGeneratorCreatesItsPack() {
		assertEquals(1, KnotClient.generate().packs.size());
	}
}
