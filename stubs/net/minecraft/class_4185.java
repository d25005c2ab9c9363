// Stand-in for Minecraft's ButtonWidget: a click runs its press action.
package net.minecraft;

public class class_4185 extends class_339 {
	private final class_4241 onPress;

	private class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	public static class_7845 method_46430(class_2561 message, class_4241 onPress) {
		return new class_7845(message, onPress);
	}

	@Override
	public void method_25348(class_11909 click, boolean doubled) {
		this.onPress.onPress(this);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_27534(null, this.message, this.x + this.width / 2, this.y + 6, 0xFFFFFFFF);
	}

	public interface class_4241 {
		void onPress(class_4185 button);
	}

	public static class class_7845 {
		private final class_2561 message;
		private final class_4241 onPress;
		/**
		 * Without a dimensions call these stay 0, while Minecraft's builder defaults to 150 by 20.
		 */
		private int x;
		private int y;
		private int width;
		private int height;

		private class_7845(class_2561 message, class_4241 onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public class_7845 method_46434(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public class_4185 method_46431() {
			return new class_4185(this.x, this.y, this.width, this.height, this.message, this.onPress);
		}
	}
}
