/*
 * Client entry point that registers a menu key (O by default) and one key binding for each
 * field_11062 direction, using the keys loaded from PitchYawLockConfig. At the end of every client
 * tick it handles queued presses: the menu key opens PitchYawLockScreen, and a direction key
 * toggles that direction's lock. It then reapplies the active preset to the player and to a
 * separate camera entity. activeLockDirection is the single shared lock state, and
 * shouldBlockLookInput exposes it for a given entity.
 */
package torberel.client;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class TorberelClient implements ClientModInitializer {
	private static final class_304.class_11900 KEY_CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655("torberel", "keybinds"));
	private static final class_304 OPEN_MENU_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.torberel.open_menu",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_O,
			KEY_CATEGORY));
	private static final Map<class_2350, class_304> DIRECTION_KEYS = new EnumMap<>(class_2350.class);
	/**
	 * At most one direction is locked at a time; null means no lock.
	 */
	private static class_2350 activeLockDirection;

	@Override
	public void onInitializeClient() {
		// Must run before registration, because registerDirectionalKeyBindings reads the
		// configured keys.
		PitchYawLockConfig.load();
		registerDirectionalKeyBindings();

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			while (OPEN_MENU_KEY.method_1436()) {
				client.method_1507(new PitchYawLockScreen(client.field_1755));
			}

			for (class_2350 direction : class_2350.class_2353.field_11062) {
				class_304 keyBinding = DIRECTION_KEYS.get(direction);
				// Each time method_1436 reports true, togglePreset runs, so an even number of
				// reports in one tick leaves the lock as it was.
				while (keyBinding != null && keyBinding.method_1436()) {
					togglePreset(client, direction);
				}
			}

			// Applied on every tick, not only when toggled, so the angles are forced back even if
			// the entity turns.
			applyDirectionalLock(client);
		});
	}

	public static class_304 getDirectionalKeyBinding(class_2350 direction) {
		return DIRECTION_KEYS.get(direction);
	}

	/**
	 * Updates the live binding and the in-memory config but does not save. It then calls
	 * class_304.method_1426, as registration does after binding keys.
	 */
	public static void setDirectionalKeyBinding(class_2350 direction, class_3675.class_306 key) {
		class_304 keyBinding = DIRECTION_KEYS.get(direction);
		if (keyBinding == null) {
			return;
		}

		keyBinding.method_1422(key);
		PitchYawLockConfig.setBoundKey(direction, key);
		class_304.method_1426();
	}

	private static void registerDirectionalKeyBindings() {
		for (class_2350 direction : class_2350.class_2353.field_11062) {
			class_3675.class_306 configuredKey = PitchYawLockConfig.getBoundKey(direction);
			class_304 keyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
					getKeyTranslationKey(direction),
					configuredKey.method_1442(),
					configuredKey.method_1444(),
					KEY_CATEGORY));
			DIRECTION_KEYS.put(direction, keyBinding);
		}

		class_304.method_1426();
	}

	private static void applyDirectionalLock(class_310 client) {
		PitchYawLockConfig.AnglePreset preset = getActivePreset();
		if (client.field_1724 == null || preset == null) {
			return;
		}

		applyPresetToEntity(client.field_1724, preset);

		class_1297 cameraEntity = client.method_1560();
		if (cameraEntity != null && cameraEntity != client.field_1724) {
			applyPresetToEntity(cameraEntity, preset);
		}
	}

	/**
	 * Pressing the active direction again releases the lock. Without a player nothing happens. A
	 * direction with no angles clears any current lock instead of keeping the old one.
	 */
	private static void togglePreset(class_310 client, class_2350 direction) {
		if (activeLockDirection == direction) {
			activeLockDirection = null;
			return;
		}

		if (client.field_1724 == null) {
			return;
		}

		PitchYawLockConfig.AnglePreset preset = resolvePreset(direction);
		if (preset == null) {
			activeLockDirection = null;
			return;
		}

		activeLockDirection = direction;
		applyPresetToEntity(client.field_1724, preset);

		class_1297 cameraEntity = client.method_1560();
		if (cameraEntity != null && cameraEntity != client.field_1724) {
			applyPresetToEntity(cameraEntity, preset);
		}
	}

	public static boolean shouldBlockLookInput(class_1297 entity) {
		class_310 client = class_310.method_1551();
		return client.field_1724 != null && entity == client.method_1560() && getActivePreset() != null;
	}

	/**
	 * Re-resolves on every call, so after both boxes are saved blank the lock ends at the next
	 * query.
	 */
	public static PitchYawLockConfig.AnglePreset getActivePreset() {
		if (activeLockDirection == null) {
			return null;
		}

		PitchYawLockConfig.AnglePreset preset = resolvePreset(activeLockDirection);
		if (preset == null) {
			activeLockDirection = null;
		}

		return preset;
	}

	private static PitchYawLockConfig.AnglePreset resolvePreset(class_2350 direction) {
		PitchYawLockConfig.AnglePreset preset = PitchYawLockConfig.getPreset(direction);
		if (preset == null || !preset.hasAnyValue()) {
			return null;
		}

		return preset;
	}

	/**
	 * For class_1309 entities, yaw is also passed to method_5847 and method_5636. Pitch is
	 * clamped, and a null axis is left alone.
	 */
	private static void applyPresetToEntity(class_1297 entity, PitchYawLockConfig.AnglePreset preset) {
		if (preset.yaw() != null) {
			float yaw = normalizeYaw(preset.yaw().floatValue());
			entity.method_36456(yaw);
			if (entity instanceof class_1309 livingEntity) {
				livingEntity.method_5847(yaw);
				livingEntity.method_5636(yaw);
			}
		}

		if (preset.pitch() != null) {
			entity.method_36457(clampPitch(preset.pitch().floatValue()));
		}
	}

	private static String getKeyTranslationKey(class_2350 direction) {
		return "key.torberel." + direction.method_15434();
	}

	/**
	 * The float twin of PitchYawLockScreen.normalizeYaw, with the same [-180, 180) result.
	 */
	private static float normalizeYaw(float yaw) {
		float normalized = yaw % 360.0F;
		if (normalized >= 180.0F) {
			normalized -= 360.0F;
		}

		if (normalized < -180.0F) {
			normalized += 360.0F;
		}

		return normalized;
	}

	private static float clampPitch(float pitch) {
		return Math.clamp(pitch, -90.0F, 90.0F);
	}
}
