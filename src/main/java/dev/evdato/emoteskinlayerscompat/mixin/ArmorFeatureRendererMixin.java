/*
 * Hooks the head of method_4169 on class_970 and cancels it when UnsupportedArmorHider wants the
 * item in the given slot hidden, so that slot's armor is not drawn for this call. The item is
 * looked up on the entity with method_6118(slot).
 */
package dev.evdato.emoteskinlayerscompat.mixin;

import dev.evdato.emoteskinlayerscompat.UnsupportedArmorHider;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_970.class, remap = false)
public class ArmorFeatureRendererMixin {
	/**
	 * Set after the first hide so the notice is printed only once per run.
	 */
	private static boolean evdato$loggedUnsupportedArmorHide;

	@Inject(
		method = "method_4169(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;Lnet/minecraft/class_1309;Lnet/minecraft/class_1304;ILnet/minecraft/class_572;)V",
		at = @At("HEAD"),
		cancellable = true,
		remap = false
	)
	private void evdato$hideUnsupportedArmorDuringEmotes(
		class_4587 matrices,
		class_4597 vertexConsumers,
		class_1309 entity,
		class_1304 slot,
		int light,
		class_572<?> model,
		CallbackInfo info
	) {
		if (UnsupportedArmorHider.shouldHideArmor(entity, entity.method_6118(slot))) {
			if (!evdato$loggedUnsupportedArmorHide) {
				evdato$loggedUnsupportedArmorHide = true;
				System.out.println("[Evdato Emotecraft Skin Layers Compat] Hiding unsupported armor while Emotecraft emotes play.");
			}
			// Cancelling at HEAD skips the entire target method for this slot only.
			info.cancel();
		}
	}
}
