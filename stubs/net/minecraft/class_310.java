// Stand-in for Minecraft's MinecraftClient: the one client, its player, options, screen and tick.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();
	public class_746 field_1724 = new class_746();
	public class_437 field_1755;
	public final class_315 field_1690 = new class_315();

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public class_1297 method_1560() {
		return this.field_1724;
	}

	public void method_1507(class_437 screen) {
		this.field_1755 = screen;
		if (screen != null) {
			// The size is fixed at 427 by 240 here, while Minecraft passes the scaled window size.
			screen.method_25423(this, 427, 240);
		}
	}

	public void method_1574() {
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}
}
