package net.minecraft;

import dev.kosmx.playerAnim.core.impl.AnimationProcessor;
import dev.kosmx.playerAnim.impl.IAnimatedPlayer;
import dev.tr7zw.skinlayers.accessor.PlayerSettings;

import io.github.kosmx.emotes.executor.emotePlayer.IEmotePlayerEntity;

/**
 * Stand-in for Minecraft's client player, with the interfaces that playerAnimator, Emotecraft and
 * 3D Skin Layers add to it in the game.
 */
public class class_742 extends class_1309 implements IAnimatedPlayer, IEmotePlayerEntity, PlayerSettings {
	public AnimationProcessor animation;
	public boolean playingEmote;

	@Override
	public AnimationProcessor playerAnimator_getAnimation() {
		return animation;
	}

	@Override
	public boolean isPlayingEmote() {
		return playingEmote;
	}
}
