/*
 * Exercises TorberelClient's lock on the shared player. A direction key applies that direction's
 * preset on the next tick and keeps reapplying it, and a second press releases it. A direction
 * without values does not lock, and look input is blocked only for the locked player.
 */
package torberel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.launch.knot.KnotClient;
import net.minecraft.class_1297;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_746;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class TorberelClientTest {
	/**
	 * This is the one player of the single client, shared by every test.
	 */
	private static final class_746 PLAYER = class_310.method_1551().field_1724;

	@BeforeAll
	static void start() throws IOException {
		// Deleting the file gives the default keys: Up for north, Down for south and Left for
		// west.
		Files.deleteIfExists(Path.of("config", "torberel.json"));
		KnotClient.start();
	}

	private static void pressAndTick(int key) {
		KnotClient.press(key);
		KnotClient.tick(1);
	}

	@Test
	void directionKeyTogglesTheLock() {
		PitchYawLockConfig.setPreset(class_2350.field_11043, 200.0, 120.0);
		pressAndTick(GLFW.GLFW_KEY_UP);
		// Yaw 200 becomes -160 on the player, head and body, and pitch 120 is held at 90.
		assertEquals(-160.0F, PLAYER.method_36454());
		assertEquals(-160.0F, PLAYER.field_6241);
		assertEquals(-160.0F, PLAYER.field_6283);
		assertEquals(90.0F, PLAYER.method_36455());

		PLAYER.method_36456(10.0F);
		// While locked, each tick puts the yaw back, so the change to 10 is undone.
		KnotClient.tick(1);
		assertEquals(-160.0F, PLAYER.method_36454());

		// A second press of Up releases the lock, so this time the change to 10 stays.
		pressAndTick(GLFW.GLFW_KEY_UP);
		PLAYER.method_36456(10.0F);
		KnotClient.tick(1);
		assertEquals(10.0F, PLAYER.method_36454());
	}

	@Test
	void directionWithoutValuesDoesNotLock() {
		PLAYER.method_36456(10.0F);
		// South has no values by default, so Down leaves no active preset.
		pressAndTick(GLFW.GLFW_KEY_DOWN);
		assertNull(TorberelClient.getActivePreset());
		assertEquals(10.0F, PLAYER.method_36454());
	}

	@Test
	void blocksLookInputOfTheCameraWhileLocked() {
		PitchYawLockConfig.setPreset(class_2350.field_11039, 90.0, null);
		PLAYER.method_36457(5.0F);
		pressAndTick(GLFW.GLFW_KEY_LEFT);
		assertTrue(TorberelClient.shouldBlockLookInput(PLAYER));
		assertFalse(TorberelClient.shouldBlockLookInput(new class_1297()));
		// West sets only yaw, so the pitch of 5 is left as it was.
		assertEquals(5.0F, PLAYER.method_36455());

		pressAndTick(GLFW.GLFW_KEY_LEFT);
		assertFalse(TorberelClient.shouldBlockLookInput(PLAYER));
	}
}
