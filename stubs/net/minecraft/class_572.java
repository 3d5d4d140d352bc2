package net.minecraft;

import dev.kosmx.playerAnim.core.impl.AnimationProcessor;
import dev.kosmx.playerAnim.core.util.SetableSupplier;
import dev.kosmx.playerAnim.impl.IMutableModel;

import java.util.List;

/** Stand-in for Minecraft's biped model, with the IMutableModel that playerAnimator adds in the game. */
public class class_572<T extends class_1309> implements IMutableModel {
	public final class_630 field_3398 = new class_630("head");
	public final class_630 field_3391 = new class_630("body");
	public final class_630 field_3401 = new class_630("rightArm");
	public final class_630 field_27433 = new class_630("leftArm");
	public final class_630 field_3392 = new class_630("rightLeg");
	public final class_630 field_3397 = new class_630("leftLeg");
	/**
	 * The parts list holds these six parts only, with no hat part, which the game's biped model
	 * also has.
	 */
	public final List<class_630> parts = List.of(field_3398, field_3391, field_3401, field_27433, field_3392, field_3397);
	private SetableSupplier<AnimationProcessor> emoteSupplier = new SetableSupplier<>();

	@Override
	public SetableSupplier<AnimationProcessor> getEmoteSupplier() {
		return emoteSupplier;
	}

	@Override
	public void setEmoteSupplier(SetableSupplier<AnimationProcessor> emoteSupplier) {
		this.emoteSupplier = emoteSupplier;
	}
}
