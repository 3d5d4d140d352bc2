package net.minecraft.client.main;

import dev.kosmx.playerAnim.core.impl.AnimationProcessor;
import dev.kosmx.playerAnim.core.util.Vec3f;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;

import net.minecraft.class_1007;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;

import org.dawnoftime.armoroftheages.client.CustomArmorRenderer;

/**
 * Stand-in for the game's client main, the host's part only: builds one player from its arguments,
 * renders one frame of it and prints what the frame drew, one draw a line, then what each armor slot
 * holds. Arguments: "emote" plays an emote; PART=pitch,yaw,roll is an angle that the emote sets
 * (head, torso, rightArm, leftArm, rightLeg, leftLeg); SLOT=translation.key[:renderer] wears a piece
 * (HEAD, CHEST, LEGS, FEET), drawn by vanilla (the default), geckolib, azurelib or armoroftheages.
 */
public class Main {
	public static void main(String[] args) {
		class_742 player = new class_742();
		player.animation = new AnimationProcessor();
		for (String arg : args) {
			String[] pair = arg.split("=", 2);
			if (arg.equals("emote")) {
				player.playingEmote = true;
				player.animation.active = true;
			} else if (pair[0].equals(pair[0].toUpperCase())) {
				String[] piece = pair[1].split(":", 2);
				class_1792 item = new class_1792(piece[0]);
				switch (piece.length > 1 ? piece[1] : "vanilla") {
					case "geckolib" -> ArmorRenderer.RENDERERS.put(item, new software.bernie.geckolib.renderer.GeoArmorRenderer());
					case "azurelib" -> ArmorRenderer.RENDERERS.put(item, new mod.azure.azurelibarmor.renderer.GeoArmorRenderer());
					case "armoroftheages" -> ArmorRenderer.RENDERERS.put(item, new CustomArmorRenderer());
					case "vanilla" -> { }
					default -> throw new IllegalArgumentException("Unknown armor renderer: " + piece[1]);
				}
				player.method_5673(class_1304.valueOf(pair[0]), new class_1799(item));
			} else {
				String[] angles = pair[1].split(",");
				player.animation.rotations.put(pair[0], new Vec3f(Float.parseFloat(angles[0]), Float.parseFloat(angles[1]), Float.parseFloat(angles[2])));
			}
		}

		class_4597 buffers = new class_4597();
		new class_1007().method_4215(player, 0, 1, new class_4587(), buffers, 0xF000F0);
		buffers.getBuffer().drawn.forEach(System.out::println);
		for (class_1304 slot : class_1304.values()) {
			class_1799 stack = player.method_6118(slot);
			System.out.println("after the frame " + slot + " " + (stack.method_7960() ? "empty" : stack.method_7909().method_7876()));
		}
	}
}
