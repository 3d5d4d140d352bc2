/*
 * Decides whether an entity is mid-emote and finds the active animation for an entity or model.
 * isActuallyPlayingEmote tries three sources in order: the animation on the entity itself, then
 * the live animation stored for the current thread in EmoteRenderState, then the entity's own
 * emote flag.
 */
package dev.evdato.emoteskinlayerscompat;

import dev.kosmx.playerAnim.core.impl.AnimationProcessor;
import dev.kosmx.playerAnim.core.util.SetableSupplier;
import dev.kosmx.playerAnim.impl.IAnimatedPlayer;
import dev.kosmx.playerAnim.impl.IMutableModel;

import io.github.kosmx.emotes.executor.emotePlayer.IEmotePlayerEntity;

public final class EmoteActivity {
	private static boolean loggedEmoteFlagFallback;

	private EmoteActivity() {
	}

	/**
	 * Anything that is not an IEmotePlayerEntity, including null, yields false, and inactive
	 * animations are ignored at every step.
	 */
	public static boolean isActuallyPlayingEmote(Object entity) {
		if (entity instanceof IEmotePlayerEntity playerEntity) {
			if (getActiveAnimation(entity) != null) {
				return true;
			}

			AnimationProcessor liveAnimation = EmoteRenderState.getLiveAnimation();
			if (liveAnimation != null && liveAnimation.isActive()) {
				return true;
			}

			if (playerEntity.isPlayingEmote()) {
				// Logs only the first time the flag fallback decides the result.
				if (!loggedEmoteFlagFallback) {
					loggedEmoteFlagFallback = true;
					System.out.println("[Evdato Emotecraft Skin Layers Compat] Using Emotecraft emote flag fallback.");
				}
				return true;
			}
			return false;
		}

		return false;
	}

	public static AnimationProcessor getActiveAnimation(Object target) {
		// An object implementing both interfaces is resolved by this branch alone, so its emote
		// supplier is never consulted, even when the player's animation is null.
		if (target instanceof IAnimatedPlayer player) {
			AnimationProcessor animation = player.playerAnimator_getAnimation();
			return animation != null && animation.isActive() ? animation : null;
		}

		if (target instanceof IMutableModel modelAccess) {
			SetableSupplier<AnimationProcessor> supplier = modelAccess.getEmoteSupplier();
			if (supplier != null) {
				AnimationProcessor animation = supplier.get();
				return animation != null && animation.isActive() ? animation : null;
			}
		}

		return null;
	}
}
