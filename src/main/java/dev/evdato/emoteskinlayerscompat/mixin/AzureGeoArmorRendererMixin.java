/*
 * Adapts GeoArmorRenderer to emotes in three places. Before applyBaseTransformations runs, the
 * entity model is posed from the current entity's emote. After applyBoneVisibilityBySlot, every
 * armor bone is hidden for unsupported items. actuallyRender is cancelled outright for those same
 * items. Both hide checks read currentEntity and currentStack, so they depend on those fields
 * holding the entity and stack being rendered.
 */
package dev.evdato.emoteskinlayerscompat.mixin;

import dev.evdato.emoteskinlayerscompat.EmotePoseApplier;
import dev.evdato.emoteskinlayerscompat.UnsupportedArmorHider;

import mod.azure.azurelibarmor.cache.object.BakedGeoModel;
import mod.azure.azurelibarmor.cache.object.GeoBone;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_572;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "mod.azure.azurelibarmor.renderer.GeoArmorRenderer", remap = false)
public class AzureGeoArmorRendererMixin {
	private static boolean evdato$loggedAzureArmorPose;
	private static boolean evdato$loggedAzureArmorHide;

	/**
	 * These shadow fields and the method below bind to the renderer's own members, so the reads
	 * and setBoneVisible calls reach the real instance state.
	 */
	@Shadow
	protected class_1297 currentEntity;

	@Shadow
	protected class_1799 currentStack;

	@Shadow
	protected GeoBone body;

	@Shadow
	protected GeoBone rightArm;

	@Shadow
	protected GeoBone leftArm;

	@Shadow
	protected GeoBone rightLeg;

	@Shadow
	protected GeoBone leftLeg;

	@Shadow
	protected GeoBone rightBoot;

	@Shadow
	protected GeoBone leftBoot;

	/**
	 * The empty body never runs, because Mixin routes calls to the target class's setBoneVisible.
	 */
	@Shadow
	protected void setBoneVisible(GeoBone bone, boolean visible) {
	}

	/**
	 * Runs at RETURN so these hidden flags override the per-slot visibility the method just set.
	 * All seven listed bones are hidden regardless of equipmentSlot.
	 */
	@Inject(method = "applyBoneVisibilityBySlot(Lnet/minecraft/class_1304;)V", at = @At("RETURN"), remap = false)
	private void evdato$hideUnsupportedAzureArmorBonesDuringEmotes(class_1304 equipmentSlot, CallbackInfo info) {
		if (!UnsupportedArmorHider.shouldHideArmor(currentEntity, currentStack)) {
			return;
		}

		setBoneVisible(body, false);
		setBoneVisible(rightArm, false);
		setBoneVisible(leftArm, false);
		setBoneVisible(rightLeg, false);
		setBoneVisible(leftLeg, false);
		setBoneVisible(rightBoot, false);
		setBoneVisible(leftBoot, false);
	}

	@Inject(
		method = "actuallyRender(Lnet/minecraft/class_4587;Lnet/minecraft/class_1792;Lmod/azure/azurelibarmor/cache/object/BakedGeoModel;Lnet/minecraft/class_1921;Lnet/minecraft/class_4597;Lnet/minecraft/class_4588;ZFIIFFFF)V",
		at = @At("HEAD"),
		cancellable = true,
		remap = false
	)
	private void evdato$hideUnsupportedAzureArmorDuringEmotes(
		class_4587 poseStack,
		class_1792 animatable,
		BakedGeoModel bakedModel,
		class_1921 renderType,
		class_4597 bufferSource,
		class_4588 buffer,
		boolean isReRender,
		float partialTick,
		int packedLight,
		int packedOverlay,
		float red,
		float green,
		float blue,
		float alpha,
		CallbackInfo info
	) {
		// Cancelling here skips the whole render of the current armor piece, which is a second
		// guard on top of the bone hiding.
		if (UnsupportedArmorHider.shouldHideArmor(currentEntity, currentStack)) {
			if (!evdato$loggedAzureArmorHide) {
				evdato$loggedAzureArmorHide = true;
				System.out.println("[Evdato Emotecraft Skin Layers Compat] Hiding unsupported AzureLib armor while Emotecraft emotes play.");
			}
			info.cancel();
		}
	}

	/**
	 * Runs at HEAD, so the rest of applyBaseTransformations reads the emote-posed entityModel.
	 * currentEntity is the explicit target, so when it is non-null no supplier is copied from the
	 * live player model.
	 */
	@Inject(method = "applyBaseTransformations(Lnet/minecraft/class_572;)V", at = @At("HEAD"), remap = false)
	private void evdato$copyEmotePoseToAzureArmor(class_572<?> entityModel, CallbackInfo info) {
		if (!EmotePoseApplier.applyToBipedModel(entityModel, currentEntity)) {
			return;
		}

		if (!evdato$loggedAzureArmorPose) {
			evdato$loggedAzureArmorPose = true;
			System.out.println("[Evdato Emotecraft Skin Layers Compat] Applying Emotecraft animation to AzureLib armor.");
		}
	}
}
