/*
 * Holds per-thread emote render state: a nesting depth plus the live player model and animation
 * published during a render. Scopes nest. For example, enter, enter, exit leaves depth 1, and only
 * the final exit clears all three values, so the model and animation must be set inside a scope.
 */
package dev.evdato.emoteskinlayerscompat;

import dev.kosmx.playerAnim.core.impl.AnimationProcessor;

import net.minecraft.class_572;

public final class EmoteRenderState {
	private static final ThreadLocal<Integer> EMOTE_RENDER_DEPTH = ThreadLocal.withInitial(() -> 0);
	private static final ThreadLocal<class_572<?>> LIVE_PLAYER_MODEL = new ThreadLocal<>();
	private static final ThreadLocal<AnimationProcessor> LIVE_ANIMATION = new ThreadLocal<>();

	private EmoteRenderState() {
	}

	public static void enterEmoteRender() {
		EMOTE_RENDER_DEPTH.set(EMOTE_RENDER_DEPTH.get() + 1);
	}

	public static void exitEmoteRender() {
		// An exit without a matching enter gives depth -1 and is treated as outermost, so the
		// stored depth never goes negative.
		int depth = EMOTE_RENDER_DEPTH.get() - 1;
		if (depth <= 0) {
			EMOTE_RENDER_DEPTH.remove();
			LIVE_PLAYER_MODEL.remove();
			LIVE_ANIMATION.remove();
			return;
		}
		EMOTE_RENDER_DEPTH.set(depth);
	}

	public static boolean isRenderingEmote() {
		return EMOTE_RENDER_DEPTH.get() > 0;
	}

	public static void setLivePlayerModel(class_572<?> model) {
		LIVE_PLAYER_MODEL.set(model);
	}

	public static class_572<?> getLivePlayerModel() {
		return LIVE_PLAYER_MODEL.get();
	}

	public static void setLiveAnimation(AnimationProcessor animation) {
		LIVE_ANIMATION.set(animation);
	}

	public static AnimationProcessor getLiveAnimation() {
		return LIVE_ANIMATION.get();
	}
}
