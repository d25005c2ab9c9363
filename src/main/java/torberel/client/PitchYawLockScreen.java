/*
 * An editor screen with one row for each entry in ROWS, each row holding a yaw box, a pitch box
 * and a key button. Key rebinds take effect at once through
 * TorberelClient.setDirectionalKeyBinding and are undone when the screen closes without saving.
 * Angles reach the config only when Save passes validation for every row. While
 * editingKeyDirection is set, the next mouse click or key press becomes that row's binding instead
 * of reaching the widgets.
 */
package torberel.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_124;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class PitchYawLockScreen extends class_437 {
	private static final int COLOR_TEXT = 0xFFFFFFFF;
	private static final int COLOR_MUTED_TEXT = 0xFFA0A0A0;
	private static final int COLOR_ERROR_TEXT = 0xFFFF5555;

	/**
	 * Array index i means the same row in every parallel array below.
	 */
	private static final class_2350[] ROWS = new class_2350[] {
			class_2350.field_11043,
			class_2350.field_11035,
			class_2350.field_11034,
			class_2350.field_11039
	};

	// Sentinel returned by the field parsers when the input is rejected
	private static final double INVALID_NUMBER = Double.NaN;
	private final class_437 parent;
	private final class_342[] yawFields = new class_342[ROWS.length];
	private final class_342[] pitchFields = new class_342[ROWS.length];
	private final class_4185[] keyButtons = new class_4185[ROWS.length];
	/**
	 * Bindings as they were when the screen was built, restored if the screen closes without a
	 * successful save.
	 */
	private final class_3675.class_306[] originalKeys = new class_3675.class_306[ROWS.length];
	/**
	 * Set by the field parsers, drawn under the hint text, and cleared at the start of each Save
	 * attempt.
	 */
	private String errorMessage;
	private class_2350 editingKeyDirection;
	/**
	 * Checked by method_25419 so that closing after a save does not revert the new bindings.
	 */
	private boolean saved;

	public PitchYawLockScreen(class_437 parent) {
		super(class_2561.method_43470("Pitch and Yaw Lock"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		// Columns are placed relative to the screen centre, with rows 28 pixels apart. For a width
		// of 400 this gives yaw at x=130, pitch at 210 and key at 290.
		int yawX = this.field_22789 / 2 - 70;
		int pitchX = this.field_22789 / 2 + 10;
		int keyX = this.field_22789 / 2 + 90;
		int startY = this.field_22790 / 2 - 70;

		for (int i = 0; i < ROWS.length; i++) {
			int rowY = startY + i * 28;
			PitchYawLockConfig.AnglePreset preset = PitchYawLockConfig.getPreset(ROWS[i]);
			originalKeys[i] = PitchYawLockConfig.getBoundKey(ROWS[i]);

			class_342 yawField = new class_342(this.field_22793, yawX, rowY, 70, 20, class_2561.method_43470("Yaw"));
			yawField.method_1880(16);
			// An unset axis shows as an empty box, which matches the "leave blank" rule.
			// Double.toString displays 90 as "90.0".
			yawField.method_1852(preset == null || preset.yaw() == null ? "" : Double.toString(preset.yaw()));
			this.method_37063(yawField);
			yawFields[i] = yawField;

			class_342 pitchField = new class_342(this.field_22793, pitchX, rowY, 70, 20, class_2561.method_43470("Pitch"));
			pitchField.method_1880(16);
			pitchField.method_1852(preset == null || preset.pitch() == null ? "" : Double.toString(preset.pitch()));
			this.method_37063(pitchField);
			pitchFields[i] = pitchField;

			// Copied into an effectively final local so the button lambda captures this row's
			// direction.
			class_2350 direction = ROWS[i];
			class_4185 keyButton = class_4185.method_46430(class_2561.method_43473(), button -> {
				// Pressing the row that is already capturing cancels the capture; pressing another
				// row moves the capture there.
				editingKeyDirection = editingKeyDirection == direction ? null : direction;
				updateKeyButtonMessages();
			}).method_46434(keyX, rowY, 110, 20).method_46431();
			this.method_37063(keyButton);
			keyButtons[i] = keyButton;
		}

		// Placed 128 below startY, under the hint line at 104 and the error line at 116.
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> saveAndClose())
				.method_46434(this.field_22789 / 2 - 75, startY + 128, 70, 20)
				.method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> method_25419())
				.method_46434(this.field_22789 / 2 + 5, startY + 128, 70, 20)
				.method_46431());

		updateKeyButtonMessages();
	}

	@Override
	public void method_25419() {
		// Reapplies the original keys, which also writes them back into the in-memory config.
		if (!saved) {
			restoreOriginalKeyBindings();
		}

		if (this.field_22787 != null) {
			this.field_22787.method_1507(parent);
		}
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// The backdrop is drawn before super so the widgets render on top of it.
		context.method_25294(0, 0, this.field_22789, this.field_22790, 0xA0101010);
		super.method_25394(context, mouseX, mouseY, delta);

		int labelX = this.field_22789 / 2 - 190;
		int yawHeaderX = this.field_22789 / 2 - 52;
		int pitchHeaderX = this.field_22789 / 2 + 30;
		int keyHeaderX = this.field_22789 / 2 + 122;
		int startY = this.field_22790 / 2 - 70;

		context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, startY - 24, COLOR_TEXT);
		context.method_27535(this.field_22793, class_2561.method_43470("Yaw"), yawHeaderX, startY - 12, COLOR_TEXT);
		context.method_27535(this.field_22793, class_2561.method_43470("Pitch"), pitchHeaderX, startY - 12, COLOR_TEXT);
		context.method_27535(this.field_22793, class_2561.method_43470("Key"), keyHeaderX, startY - 12, COLOR_TEXT);

		for (int i = 0; i < ROWS.length; i++) {
			context.method_27535(this.field_22793, getDirectionLabel(ROWS[i]), labelX, startY + 6 + i * 28, COLOR_TEXT);
		}

		context.method_27534(this.field_22793,
				class_2561.method_43470("Leave a box blank to disable that lock."),
				this.field_22789 / 2,
				startY + 104,
				COLOR_MUTED_TEXT);
		if (errorMessage != null) {
			context.method_27534(this.field_22793,
					class_2561.method_43470(errorMessage),
					this.field_22789 / 2,
					startY + 116,
					COLOR_ERROR_TEXT);
		}
	}

	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		// While capturing, the click becomes a field_1672 key with the click's button code.
		// Returning true keeps the click away from the widgets underneath.
		if (editingKeyDirection != null) {
			class_2350 direction = editingKeyDirection;
			editingKeyDirection = null;
			TorberelClient.setDirectionalKeyBinding(direction, class_3675.class_307.field_1672.method_1447(click.method_74245()));
			updateKeyButtonMessages();
			return true;
		}

		return super.method_25402(click, doubled);
	}

	@Override
	public boolean method_25404(class_11908 keyInput) {
		// editingKeyDirection is cleared before rebinding so updateKeyButtonMessages draws the
		// normal label. Returning true stops super.method_25404 from also handling the press.
		if (editingKeyDirection != null) {
			class_2350 direction = editingKeyDirection;
			editingKeyDirection = null;
			// Escape clears the binding
			class_3675.class_306 boundKey = keyInput.method_74231() ? class_3675.field_16237 : class_3675.method_15985(keyInput);
			TorberelClient.setDirectionalKeyBinding(direction, boundKey);
			updateKeyButtonMessages();
			return true;
		}

		return super.method_25404(keyInput);
	}

	/**
	 * Runs in two passes: every row is parsed and checked before anything is written. The first
	 * bad field returns early with errorMessage set, so the config stays untouched and the screen
	 * stays open.
	 */
	private void saveAndClose() {
		errorMessage = null;
		Double[][] values = new Double[ROWS.length][];
		for (int i = 0; i < ROWS.length; i++) {
			class_2350 direction = ROWS[i];
			Double yaw = parseYawField(yawFields[i].method_1882(), direction);
			Double pitch = parsePitchField(pitchFields[i].method_1882());

			// Checked with isNaN because NaN never compares equal to INVALID_NUMBER.
			if ((yaw != null && Double.isNaN(yaw)) || (pitch != null && Double.isNaN(pitch))) {
				return;
			}

			values[i] = new Double[] {yaw, pitch};
		}

		for (int i = 0; i < ROWS.length; i++) {
			PitchYawLockConfig.setPreset(ROWS[i], values[i][0], values[i][1]);
		}

		// This also persists the key bindings, which setDirectionalKeyBinding already put into the
		// config. `saved` must be set before method_25419 runs, or the close would restore the old
		// keys.
		PitchYawLockConfig.save();
		saved = true;
		method_25419();
	}

	/**
	 * A blank box returns null, meaning no yaw lock. The number is normalized before the range
	 * check. For example, 370 becomes 10, which passes for field_11035 and is stored as 10, and
	 * -190 becomes 170, which passes for field_11043.
	 */
	private Double parseYawField(String value, class_2350 direction) {
		String trimmed = value.trim();
		if (trimmed.isEmpty()) {
			return null;
		}

		try {
			double parsed = normalizeYaw(Double.parseDouble(trimmed));
			if (!isYawValidForDirection(parsed, direction)) {
				errorMessage = getYawValidationMessage(direction);
				return INVALID_NUMBER;
			}

			return parsed;
		} catch (NumberFormatException exception) {
			errorMessage = "Only numbers are allowed.";
			return INVALID_NUMBER;
		}
	}

	private Double parsePitchField(String value) {
		String trimmed = value.trim();
		if (trimmed.isEmpty()) {
			return null;
		}

		try {
			double parsed = Double.parseDouble(trimmed);
			// Both ends are inclusive, so exactly -90 and 90 are accepted.
			if (parsed < -90.0D || parsed > 90.0D) {
				errorMessage = "Pitch must be between -90 and 90.";
				return INVALID_NUMBER;
			}

			return parsed;
		} catch (NumberFormatException exception) {
			errorMessage = "Only numbers are allowed.";
			return INVALID_NUMBER;
		}
	}

	private class_2561 getDirectionLabel(class_2350 direction) {
		String label = switch (direction) {
			case field_11043 -> "North";
			case field_11035 -> "South";
			case field_11034 -> "East";
			case field_11039 -> "West";
			default -> direction.method_15434();
		};

		return class_2561.method_43470(label);
	}

	/**
	 * The capturing row is wrapped as "> key <" with field_1054 formatting. Rows that clash with
	 * another binding get field_1061. Directions without a registered binding are skipped.
	 */
	private void updateKeyButtonMessages() {
		for (int i = 0; i < ROWS.length; i++) {
			class_2350 direction = ROWS[i];
			class_304 keyBinding = TorberelClient.getDirectionalKeyBinding(direction);
			if (keyBinding == null) {
				continue;
			}

			class_2561 message = keyBinding.method_16007().method_27661();

			if (direction == editingKeyDirection) {
				message = class_2561.method_43470("> ")
						.method_27692(class_124.field_1054)
						.method_10852(message.method_27661().method_27695(class_124.field_1054, class_124.field_1073))
						.method_10852(class_2561.method_43470(" <").method_27692(class_124.field_1054));
			} else if (hasConflict(keyBinding)) {
				message = message.method_27661().method_27692(class_124.field_1061);
			}

			keyButtons[i].method_25355(message);
		}
	}

	private boolean hasConflict(class_304 keyBinding) {
		// Returns false with no client, or when method_1415 holds for the binding. Otherwise it
		// checks every entry in field_1839 other than the binding itself with method_1435.
		if (this.field_22787 == null || keyBinding.method_1415()) {
			return false;
		}

		for (class_304 otherKeyBinding : this.field_22787.field_1690.field_1839) {
			if (otherKeyBinding != keyBinding && keyBinding.method_1435(otherKeyBinding)) {
				return true;
			}
		}

		return false;
	}

	private void restoreOriginalKeyBindings() {
		for (int i = 0; i < ROWS.length; i++) {
			TorberelClient.setDirectionalKeyBinding(ROWS[i], originalKeys[i]);
		}
	}

	/**
	 * Java's % keeps the dividend's sign, so both corrections are needed to land in [-180, 180).
	 * For example, 540 becomes 180 and then -180, and -200 becomes 160.
	 */
	private static double normalizeYaw(double yaw) {
		double normalized = yaw % 360.0D;
		if (normalized >= 180.0D) {
			normalized -= 360.0D;
		}

		if (normalized < -180.0D) {
			normalized += 360.0D;
		}

		return normalized;
	}

	/**
	 * The ranges are half-open and together cover [-180, 180) without overlap. For example, 45
	 * belongs to field_11039 and not to field_11035, and -135 belongs to field_11034.
	 */
	private static boolean isYawValidForDirection(double yaw, class_2350 direction) {
		return switch (direction) {
			case field_11043 -> yaw >= 135.0D || yaw < -135.0D;
			case field_11035 -> yaw >= -45.0D && yaw < 45.0D;
			case field_11034 -> yaw >= -135.0D && yaw < -45.0D;
			case field_11039 -> yaw >= 45.0D && yaw < 135.0D;
			default -> false;
		};
	}

	private static String getYawValidationMessage(class_2350 direction) {
		return switch (direction) {
			case field_11043 -> "North yaw must be between 135 and 180, or -180 and -135.";
			case field_11035 -> "South yaw must be between -45 and 45.";
			case field_11034 -> "East yaw must be between -135 and -45.";
			case field_11039 -> "West yaw must be between 45 and 135.";
			default -> "Invalid yaw.";
		};
	}
}
