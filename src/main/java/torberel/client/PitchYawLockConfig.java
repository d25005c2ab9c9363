/*
 * Holds the client's lock settings: for each value in class_2350.class_2353.field_11062, an
 * AnglePreset with an optional yaw, an optional pitch and a key binding, kept in a JSON file in
 * the Fabric config directory. The single static `data` object is shared by every getter and
 * setter, and it starts out as defaults, so reads work before load() runs. The setters change
 * memory only, and save() must be called to write the file. load() replaces `data` with the file's
 * contents layered over the defaults, so a direction that is missing from the file keeps its
 * default key.
 */
package torberel.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2350;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class PitchYawLockConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("torberel.json");
	/**
	 * Replaced as a whole by load(); mutated in place by setPreset and setBoundKey.
	 */
	private static ConfigData data = createDefaultData();

	private PitchYawLockConfig() {
	}

	/**
	 * A missing file is created from the current data. An unreadable or malformed file is
	 * overwritten with defaults, so its old contents are lost.
	 */
	public static void load() {
		if (!Files.exists(CONFIG_PATH)) {
			save();
			return;
		}

		try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
			ConfigData loaded = GSON.fromJson(reader, ConfigData.class);
			// Gson can return null, for example for an empty file; mergeWithDefaults turns that
			// into plain defaults.
			data = mergeWithDefaults(loaded);
		} catch (IOException | JsonParseException ignored) {
			data = createDefaultData();
			save();
		}
	}

	/**
	 * Write failures are dropped silently, so the file can lag behind the in-memory data without
	 * any sign.
	 */
	public static void save() {
		try {
			Files.createDirectories(CONFIG_PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
				GSON.toJson(data, writer);
			}
		} catch (IOException ignored) {
		}
	}

	public static AnglePreset getPreset(class_2350 direction) {
		return data.getPreset(direction);
	}

	/**
	 * Keeps the direction's existing key binding and replaces only the angles; a null yaw or pitch
	 * leaves that axis unlocked.
	 */
	public static void setPreset(class_2350 direction, Double yaw, Double pitch) {
		AnglePreset current = data.getPreset(direction);
		KeyBindingData keyBinding = current != null ? current.keyBinding() : KeyBindingData.unbound();
		data.setPreset(direction, new AnglePreset(yaw, pitch, keyBinding));
	}

	public static class_3675.class_306 getBoundKey(class_2350 direction) {
		AnglePreset preset = getPreset(direction);
		if (preset == null || preset.keyBinding() == null) {
			// field_16237 is the key that KeyBindingData.unbound() is built from.
			return class_3675.field_16237;
		}
		return preset.keyBinding().toInputKey();
	}

	/**
	 * The mirror of setPreset: it keeps the current angles and replaces only the binding.
	 */
	public static void setBoundKey(class_2350 direction, class_3675.class_306 key) {
		AnglePreset current = data.getPreset(direction);
		Double yaw = current != null ? current.yaw() : null;
		Double pitch = current != null ? current.pitch() : null;
		data.setPreset(direction, new AnglePreset(yaw, pitch, KeyBindingData.fromInputKey(key)));
	}

	/**
	 * Entries for directions outside field_11062 are dropped. A loaded preset replaces the default
	 * whole, so a preset whose keyBinding is null stays null, and getBoundKey then reports
	 * field_16237.
	 */
	private static ConfigData mergeWithDefaults(ConfigData loaded) {
		ConfigData merged = createDefaultData();
		if (loaded == null || loaded.presets == null) {
			return merged;
		}

		for (class_2350 direction : class_2350.class_2353.field_11062) {
			AnglePreset preset = loaded.getPreset(direction);
			if (preset != null) {
				merged.setPreset(direction, preset);
			}
		}

		return merged;
	}

	private static ConfigData createDefaultData() {
		ConfigData defaults = new ConfigData();
		for (class_2350 direction : class_2350.class_2353.field_11062) {
			defaults.setPreset(direction, new AnglePreset(null, null, getDefaultKeyBinding(direction)));
		}

		return defaults;
	}

	@Environment(EnvType.CLIENT)
	private static final class ConfigData {
		/**
		 * Keyed by getDirectionKey. Merged data is always built from the defaults first, so the
		 * saved JSON lists directions in field_11062 order.
		 */
		private Map<String, AnglePreset> presets = new LinkedHashMap<>();

		private AnglePreset getPreset(class_2350 direction) {
			// This can be null when the JSON holds "presets": null, because Gson overwrites the
			// field initializer.
			if (presets == null) {
				return null;
			}

			return presets.get(getDirectionKey(direction));
		}

		private void setPreset(class_2350 direction, AnglePreset preset) {
			if (presets == null) {
				presets = new LinkedHashMap<>();
			}

			presets.put(getDirectionKey(direction), preset);
		}
	}

	@Environment(EnvType.CLIENT)
	public record AnglePreset(Double yaw, Double pitch, KeyBindingData keyBinding) {
		/**
		 * A key binding alone does not count, and TorberelClient treats a preset without angles as
		 * no lock at all.
		 */
		public boolean hasAnyValue() {
			return yaw != null || pitch != null;
		}
	}

	@Environment(EnvType.CLIENT)
	public record KeyBindingData(String type, int code) {
		/**
		 * Stores the key type's enum name along with the code, so the JSON stays readable and
		 * toInputKey can rebuild it with valueOf.
		 */
		public static KeyBindingData fromInputKey(class_3675.class_306 key) {
			if (key == null || key == class_3675.field_16237) {
				return unbound();
			}

			return new KeyBindingData(key.method_1442().name(), key.method_1444());
		}

		public static KeyBindingData unbound() {
			return new KeyBindingData(class_3675.field_16237.method_1442().name(), class_3675.field_16237.method_1444());
		}

		public class_3675.class_306 toInputKey() {
			try {
				// valueOf throws IllegalArgumentException for an unknown name and
				// NullPointerException when `type` is missing from the JSON. Both fall back to
				// field_16237.
				class_3675.class_307 keyType = class_3675.class_307.valueOf(type);
				return keyType.method_1447(code);
			} catch (IllegalArgumentException | NullPointerException ignored) {
				return class_3675.field_16237;
			}
		}
	}

	private static String getDirectionKey(class_2350 direction) {
		return direction.method_15434();
	}

	/**
	 * field_11043, field_11035, field_11034 and field_11039 default to the up, down, right and
	 * left arrow keys; every other direction starts unbound.
	 */
	private static KeyBindingData getDefaultKeyBinding(class_2350 direction) {
		return switch (direction) {
			case field_11043 -> KeyBindingData.fromInputKey(class_3675.class_307.field_1668.method_1447(GLFW.GLFW_KEY_UP));
			case field_11035 -> KeyBindingData.fromInputKey(class_3675.class_307.field_1668.method_1447(GLFW.GLFW_KEY_DOWN));
			case field_11034 -> KeyBindingData.fromInputKey(class_3675.class_307.field_1668.method_1447(GLFW.GLFW_KEY_RIGHT));
			case field_11039 -> KeyBindingData.fromInputKey(class_3675.class_307.field_1668.method_1447(GLFW.GLFW_KEY_LEFT));
			default -> KeyBindingData.unbound();
		};
	}
}
