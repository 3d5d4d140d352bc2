/*
 * After ArmorModel.copyEntityModelPosition returns, shares the emote supplier from the passed
 * model and re-poses the armor model from the emote. Because this runs at RETURN, the emote pose
 * overrides whatever the method copied.
 */
package dev.evdato.emoteskinlayerscompat.mixin;

import dev.evdato.emoteskinlayerscompat.EmotePoseApplier;

import net.minecraft.class_572;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "org.dawnoftime.armoroftheages.client.models.ArmorModel", remap = false)
public class ArmorOfTheAgesArmorModelMixin {
	private static boolean evdato$loggedArmorOfTheAgesPose;

	@Inject(method = "copyEntityModelPosition(Lnet/minecraft/class_572;)V", at = @At("RETURN"), remap = false)
	private void evdato$copyEmotePoseToArmorOfTheAges(class_572<?> emoteModel, CallbackInfo info) {
		boolean copiedSupplier = EmotePoseApplier.copyAnimationSupplier(emoteModel, this);
		// The cast requires the target class to be a class_572 at runtime. emoteModel is the
		// explicit target, so its animation is tried first.
		boolean appliedPose = EmotePoseApplier.applyToBipedModel((class_572<?>) (Object) this, emoteModel);
		// The log below fires once, the first time either step succeeds.
		if (!copiedSupplier && !appliedPose) {
			return;
		}

		if (!evdato$loggedArmorOfTheAgesPose) {
			evdato$loggedArmorOfTheAgesPose = true;
			System.out.println("[Evdato Emotecraft Skin Layers Compat] Applying Emotecraft animation to Armor of the Ages armor.");
		}
	}
}
