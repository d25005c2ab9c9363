/*
 * Drives PitchYawLockScreen through KnotClient: it opens the screen with O, clicks yaw, pitch and
 * key boxes and types into them. Then it clicks Save or Cancel and checks the drawing and
 * config/torberel.json. The client starts once, after the config is deleted, so every test shares
 * one screen history, preset state and file.
 */
package torberel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.launch.knot.KnotClient;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class PitchYawLockScreenTest {
	private static final Path CONFIG = Path.of("config", "torberel.json");
	/**
	 * X positions of the yaw box, pitch box and key button columns.
	 */
	private static final int YAW_X = 150;
	private static final int PITCH_X = 230;
	private static final int KEY_X = 360;

	@BeforeAll
	static void start() throws IOException {
		Files.deleteIfExists(CONFIG);
		KnotClient.start();
	}

	private static void open() {
		KnotClient.press(GLFW.GLFW_KEY_O);
		KnotClient.tick(1);
	}

	private static void click(int x, int row) {
		// Row r sits at y = 60 + 28r, so row 0 is at 60 and row 3 at 144. The rows go north,
		// south, east, west.
		KnotClient.click(x, 60 + row * 28, GLFW.GLFW_MOUSE_BUTTON_LEFT);
	}

	private static JsonObject saved(String direction) throws IOException {
		return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject().getAsJsonObject("presets").getAsJsonObject(direction);
	}

	@Test
	void savesTypedPresets() throws IOException {
		open();
		click(YAW_X, 0);
		// Yaw 200 is saved as -160 (200 - 360). North's pitch box stays empty, so no pitch key is
		// written for it.
		KnotClient.type("200");
		click(PITCH_X, 1);
		KnotClient.type("-30");
		// (173, 184) is Save: it writes the file and closes the screen, leaving no current screen.
		KnotClient.click(173, 184, GLFW.GLFW_MOUSE_BUTTON_LEFT);

		assertNull(class_310.method_1551().field_1755);
		assertEquals(-160.0, saved("north").get("yaw").getAsDouble());
		assertFalse(saved("north").has("pitch"));
		assertEquals(-30.0, saved("south").get("pitch").getAsDouble());
		open();
		assertTrue(KnotClient.draw().contains(" -160.0\n"));
		KnotClient.press(GLFW.GLFW_KEY_ESCAPE);
	}

	@Test
	void invalidBoxesShowAMessageAndWriteNothing() throws IOException {
		// Each case gives a row, the text typed there and the message expected; boxes picks the
		// yaw or pitch column for it.
		String[][] cases = {
				{"2", "abc", "Only numbers are allowed."},
				{"3", "91", "Pitch must be between -90 and 90."},
				{"3", "0", "West yaw must be between 45 and 135."}};
		int[] boxes = {YAW_X, PITCH_X, YAW_X};
		for (int i = 0; i < cases.length; i++) {
			String before = Files.readString(CONFIG);
			PitchYawLockConfig.AnglePreset north = PitchYawLockConfig.getPreset(class_2350.field_11043);
			open();
			click(PITCH_X, 0);
			// A valid north pitch of 45 is typed first, so the checks show that a valid change is
			// also dropped when another box fails.
			KnotClient.type("45");
			click(boxes[i], Integer.parseInt(cases[i][0]));
			KnotClient.type(cases[i][1]);
			KnotClient.click(173, 184, GLFW.GLFW_MOUSE_BUTTON_LEFT);

			assertTrue(KnotClient.draw().contains("#FFFF5555 " + cases[i][2]), cases[i][2]);
			assertEquals(before, Files.readString(CONFIG));
			KnotClient.press(GLFW.GLFW_KEY_ESCAPE);
			assertEquals(north, PitchYawLockConfig.getPreset(class_2350.field_11043));
		}
	}

	@Test
	void rebindsKeysSavesThemAndCancelPutsThemBack() throws IOException {
		open();
		click(KEY_X, 0);
		// Clicking a key button makes it wait for a key, drawn as yellow arrows around the
		// underlined current key.
		assertTrue(KnotClient.draw().contains(" [yellow]> [yellow, underline]Up[yellow] <\n"));
		KnotClient.press(GLFW.GLFW_KEY_W);
		assertTrue(KnotClient.draw().contains(" W\n"));
		// (253, 184) is Cancel: the W chosen for north is dropped and north stays on Up.
		KnotClient.click(253, 184, GLFW.GLFW_MOUSE_BUTTON_LEFT);
		assertEquals("Up", TorberelClient.getDirectionalKeyBinding(class_2350.field_11043).method_16007().toString());

		open();
		click(KEY_X, 0);
		// While row 0 waits, O binds to it and the screen stays open.
		KnotClient.press(GLFW.GLFW_KEY_O);
		click(KEY_X, 1);
		// A middle click anywhere binds the waiting south row to mouse button 2, drawn as Mouse 3.
		KnotClient.click(0, 0, GLFW.GLFW_MOUSE_BUTTON_MIDDLE);
		click(KEY_X, 2);
		// Escape while waiting leaves east unbound rather than closing the screen, since the
		// screen is still drawn after.
		KnotClient.press(GLFW.GLFW_KEY_ESCAPE);
		String drawn = KnotClient.draw();
		assertTrue(drawn.contains(" [red]O\n") && drawn.contains(" Mouse 3\n") && drawn.contains(" Not bound\n"), drawn);
		KnotClient.click(173, 184, GLFW.GLFW_MOUSE_BUTTON_LEFT);
		// 79 is GLFW_KEY_O; an unbound key is saved with code -1, GLFW_KEY_UNKNOWN.
		assertEquals(79, saved("north").getAsJsonObject("keyBinding").get("code").getAsInt());
		assertEquals("field_1672", saved("south").getAsJsonObject("keyBinding").get("type").getAsString());
		assertEquals(-1, saved("east").getAsJsonObject("keyBinding").get("code").getAsInt());

		// With no screen open, a middle click counts as a press of south's new binding, and the
		// next tick turns the player to south's yaw of 10.
		PitchYawLockConfig.setPreset(class_2350.field_11035, 10.0, null);
		KnotClient.click(0, 0, GLFW.GLFW_MOUSE_BUTTON_MIDDLE);
		KnotClient.tick(1);
		assertEquals(10.0F, class_310.method_1551().field_1724.method_36454());
	}
}
