/*
 * Poses a class_572 model from an emote animation so that armor models follow a playing emote.
 * applyToBipedModel first shares the emote supplier onto the model. It then looks for an active
 * animation on the explicit target, then on the model, then in the thread's live animation, and
 * writes per-part transforms from the first one found. If none is found and an emote render is
 * open, it copies each part from the live player model recorded in EmoteRenderState.
 */
package dev.evdato.emoteskinlayerscompat;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.core.impl.AnimationProcessor;
import dev.kosmx.playerAnim.core.util.SetableSupplier;
import dev.kosmx.playerAnim.core.util.Vec3f;
import dev.kosmx.playerAnim.impl.IMutableModel;

import net.minecraft.class_572;
import net.minecraft.class_630;

public final class EmotePoseApplier {
	private EmotePoseApplier() {
	}

	public static boolean applyToBipedModel(class_572<?> model) {
		return applyToBipedModel(model, null);
	}

	/**
	 * Returns true when the model was posed by either route. Returns false when no emote render is
	 * open on this thread or nothing was available to pose from.
	 */
	public static boolean applyToBipedModel(class_572<?> model, Object explicitAnimationTarget) {
		if (model == null) {
			return false;
		}

		copyAnimationSupplier(explicitAnimationTarget, model);
		// With no explicit target, the supplier comes from the live player model instead, so the
		// getActiveAnimation(model) call below can find it.
		if (explicitAnimationTarget == null) {
			copyAnimationSupplier(model);
		}

		AnimationProcessor animation = EmoteActivity.getActiveAnimation(explicitAnimationTarget);
		if (animation == null) {
			animation = EmoteActivity.getActiveAnimation(model);
		}
		// The thread's live animation is used only inside an enterEmoteRender/exitEmoteRender
		// scope.
		if (animation == null && EmoteRenderState.isRenderingEmote()) {
			animation = EmoteRenderState.getLiveAnimation();
		}
		if (animation != null && animation.isActive()) {
			applyAnimatedPart(animation, "head", model.field_3398);
			applyAnimatedPart(animation, "torso", model.field_3391);
			applyAnimatedPart(animation, "rightArm", model.field_3401);
			applyAnimatedPart(animation, "leftArm", model.field_27433);
			applyAnimatedPart(animation, "rightLeg", model.field_3392);
			applyAnimatedPart(animation, "leftLeg", model.field_3397);
			return true;
		}

		if (!EmoteRenderState.isRenderingEmote()) {
			return false;
		}

		// No animation found: fall back to copying the pose of the live player model
		class_572<?> livePlayerModel = EmoteRenderState.getLivePlayerModel();
		if (livePlayerModel == null) {
			return false;
		}

		model.field_3398.method_17138(livePlayerModel.field_3398);
		model.field_3391.method_17138(livePlayerModel.field_3391);
		model.field_3401.method_17138(livePlayerModel.field_3401);
		model.field_27433.method_17138(livePlayerModel.field_27433);
		model.field_3392.method_17138(livePlayerModel.field_3392);
		model.field_3397.method_17138(livePlayerModel.field_3397);
		return true;
	}

	public static boolean copyAnimationSupplier(Object target) {
		return copyAnimationSupplier(EmoteRenderState.getLivePlayerModel(), target);
	}

	/**
	 * Hands the source's supplier object to the target rather than copying an animation. It
	 * returns false and changes nothing unless both objects are IMutableModel and the source has a
	 * supplier.
	 */
	public static boolean copyAnimationSupplier(Object source, Object target) {
		if (!(target instanceof IMutableModel targetModel) || !(source instanceof IMutableModel sourceModel)) {
			return false;
		}

		SetableSupplier<AnimationProcessor> supplier = sourceModel.getEmoteSupplier();
		if (supplier == null) {
			return false;
		}

		targetModel.setEmoteSupplier(supplier);
		return true;
	}

	private static void applyAnimatedPart(AnimationProcessor animation, String partName, class_630 part) {
		if (part == null) {
			return;
		}

		// The part's current position, and below its current rotation, are passed in as the
		// starting values that the animation transforms.
		Vec3f position = animation.get3DTransform(partName, TransformType.POSITION, new Vec3f(part.field_3657, part.field_3656, part.field_3655));
		part.field_3657 = position.getX();
		part.field_3656 = position.getY();
		part.field_3655 = position.getZ();

		Vec3f rotation = animation.get3DTransform(partName, TransformType.ROTATION, new Vec3f(part.field_3654, part.field_3675, part.field_3674));
		part.method_33425(rotation.getX(), rotation.getY(), rotation.getZ());
	}
}
