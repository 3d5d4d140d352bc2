/*
 * Cancels CustomArmorRenderer.render at its head when UnsupportedArmorHider says the given stack
 * should be hidden for the given living entity, so the armor is not drawn during an emote. Unlike
 * the class_970 hook, the stack comes straight from the method's own parameter rather than being
 * looked up by slot.
 */
package dev.evdato.emoteskinlayerscompat.mixin;

import dev.evdato.emoteskinlayerscompat.UnsupportedArmorHider;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "org.dawnoftime.armoroftheages.client.CustomArmorRenderer", remap = false)
public class ArmorOfTheAgesCustomArmorRendererMixin {
	/**
	 * One-time log flag, kept separate from the other mixins' flags so each prints its own notice
	 * once.
	 */
	private static boolean evdato$loggedArmorOfTheAgesHide;

	@Inject(
		method = "render(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;Lnet/minecraft/class_1799;Lnet/minecraft/class_1309;Lnet/minecraft/class_1304;ILnet/minecraft/class_572;)V",
		at = @At("HEAD"),
		cancellable = true,
		remap = false
	)
	private void evdato$hideUnsupportedArmorOfTheAgesDuringEmotes(
		class_4587 matrixStack,
		class_4597 vertexConsumerProvider,
		class_1799 itemStack,
		class_1309 livingEntity,
		class_1304 equipmentSlot,
		int light,
		class_572<class_1309> bipedEntityModel,
		CallbackInfo info
	) {
		if (UnsupportedArmorHider.shouldHideArmor(livingEntity, itemStack)) {
			if (!evdato$loggedArmorOfTheAgesHide) {
				evdato$loggedArmorOfTheAgesHide = true;
				System.out.println("[Evdato Emotecraft Skin Layers Compat] Hiding Armor of the Ages armor while Emotecraft emotes play.");
			}
			info.cancel();
		}
	}
}
