package dev.kosmx.playerAnim.impl;

import dev.kosmx.playerAnim.core.impl.AnimationProcessor;

/** Stand-in for playerAnimator's player interface: the player's animation. */
public interface IAnimatedPlayer {
	AnimationProcessor playerAnimator_getAnimation();
}
