package dev.evdato.emoteskinlayerscompat;

import dev.kosmx.playerAnim.core.impl.AnimationProcessor;
import dev.kosmx.playerAnim.core.util.Vec3f;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;

import net.minecraft.class_1007;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_742;

/** Builds players and draws frames on the stand-in game, as its client main does. */
final class Frame {
	static final String EMOTE_RIGHT_ARM = "-1.5 0.0 0.2";

	private Frame() {
	}

	/** A player whose animation moves the right arm, playing when emote is true. */
	static class_742 player(boolean emote) {
		class_742 player = new class_742();
		player.animation = animation(emote);
		player.playingEmote = emote;
		return player;
	}

	static AnimationProcessor animation(boolean active) {
		AnimationProcessor animation = new AnimationProcessor();
		animation.active = active;
		animation.rotations.put("rightArm", new Vec3f(-1.5F, 0, 0.2F));
		return animation;
	}

	/** Puts a piece in the slot; a null renderer leaves it to vanilla. */
	static class_1799 wear(class_742 player, class_1304 slot, String key, ArmorRenderer renderer) {
		class_1799 stack = new class_1799(new class_1792(key));
		if (renderer != null) {
			ArmorRenderer.RENDERERS.put(stack.method_7909(), renderer);
		}
		player.method_5673(slot, stack);
		return stack;
	}

	static List<String> render(class_1007 renderer, class_742 player) {
		class_4597 buffers = new class_4597();
		renderer.method_4215(player, 0, 1, new class_4587(), buffers, 0);
		return buffers.getBuffer().drawn;
	}

	/** Asks an armor renderer for one piece, outside a player render. */
	static List<String> draw(ArmorRenderer renderer, class_742 player, String key, class_572<class_1309> model) {
		class_4597 buffers = new class_4597();
		renderer.render(new class_4587(), buffers, new class_1799(new class_1792(key)), player, class_1304.CHEST, 0, model);
		return buffers.getBuffer().drawn;
	}
}
