package dev.kosmx.playerAnim.impl;

import dev.kosmx.playerAnim.core.impl.AnimationProcessor;
import dev.kosmx.playerAnim.core.util.SetableSupplier;

/** Stand-in for playerAnimator's model interface: the supplier of the animation that the model follows. */
public interface IMutableModel {
	SetableSupplier<AnimationProcessor> getEmoteSupplier();

	void setEmoteSupplier(SetableSupplier<AnimationProcessor> emoteSupplier);
}
