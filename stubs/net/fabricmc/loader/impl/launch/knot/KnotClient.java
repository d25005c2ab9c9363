// Stand-in for Fabric Loader's client launcher and the game's input and tick loop: starts the entrypoints of fabric.mod.json, then plays the input lines of standard input.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_437;

public final class KnotClient {
	private static final class_310 CLIENT = class_310.method_1551();

	/**
	 * Fabric's launcher starts the game here; this one reads input commands from standard input
	 * instead.
	 */
	public static void main(String[] args) throws IOException {
		if (Boolean.getBoolean("fabric-api.datagen")) {
			System.out.println(generate().packs.size() + " data pack(s) created");
			return;
		}

		start();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = input.readLine()) != null; ) {
			String[] words = line.trim().split(" ", 2);
			switch (words[0]) {
				case "press" -> press(Integer.parseInt(words[1].trim()));
				case "click" -> {
					String[] place = words[1].trim().split(" +");
					click(Double.parseDouble(place[0]), Double.parseDouble(place[1]), Integer.parseInt(place[2]));
				}
				case "type" -> type(words[1]);
				case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1].trim()) : 1);
				default -> System.out.println("say: press CODE | click X Y BUTTON | type TEXT | tick [N]");
			}

			System.out.print(draw());
			System.out.printf("yaw %.1f pitch %.1f%n", CLIENT.field_1724.method_36454(), CLIENT.field_1724.method_36455());
		}
	}

	public static FabricDataGenerator generate() {
		FabricDataGenerator generator = new FabricDataGenerator();
		each("fabric-datagen", DataGeneratorEntrypoint.class, entrypoint -> entrypoint.onInitializeDataGenerator(generator));
		return generator;
	}

	public static void start() {
		each("main", ModInitializer.class, ModInitializer::onInitialize);
		each("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
	}

	public static void press(int key) {
		if (CLIENT.field_1755 != null) {
			CLIENT.field_1755.method_25404(new class_11908(key, 0, 0));
		} else {
			class_304.method_1420(class_3675.class_307.field_1668.method_1447(key));
		}
	}

	public static void click(double x, double y, int button) {
		if (CLIENT.field_1755 != null) {
			CLIENT.field_1755.method_25402(new class_11909(x, y, button), false);
		} else {
			class_304.method_1420(class_3675.class_307.field_1672.method_1447(button));
		}
	}

	public static void type(String text) {
		if (CLIENT.field_1755 != null) {
			text.chars().forEach(chr -> CLIENT.field_1755.method_25400((char) chr));
		}
	}

	public static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			CLIENT.method_1574();
		}
	}

	public static String draw() {
		class_437 screen = CLIENT.field_1755;
		if (screen == null) {
			return "";
		}

		class_332 context = new class_332();
		screen.method_25394(context, 0, 0, 0.0F);
		return context.toString();
	}

	/**
	 * Entrypoint classes are built with Class.forName on the plain class loader, so no mixin such
	 * as EntityMixin is applied, unlike Fabric Loader. Only string entries are read, while Fabric
	 * also accepts objects with a value and an adapter.
	 */
	private static <T> void each(String key, Class<T> type, Consumer<T> call) {
		try (InputStreamReader reader = new InputStreamReader(KnotClient.class.getResourceAsStream("/fabric.mod.json"))) {
			for (JsonElement name : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray(key)) {
				call.accept(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
			}
		} catch (ReflectiveOperationException | IOException exception) {
			throw new IllegalStateException("Could not start the " + key + " entrypoints", exception);
		}
	}
}
