/*
 * Suppresses CustomLayerFeatureRenderer's skin layers while an emote plays by cancelling both
 * render and renderLayers at their heads. Each hook applies the same test on its own: either an
 * emote render scope is open on the current thread, or EmoteActivity judges that the player is
 * actually playing an emote.
 */
package dev.evdato.emoteskinlayerscompat.mixin;

import dev.evdato.emoteskinlayerscompat.EmoteActivity;
import dev.evdato.emoteskinlayerscompat.EmoteRenderState;
import dev.tr7zw.skinlayers.accessor.PlayerSettings;

import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "dev.tr7zw.skinlayers.renderlayers.CustomLayerFeatureRenderer", remap = false)
public class CustomLayerFeatureRendererMixin {
	@Inject(
		method = "render(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;ILnet/minecraft/class_742;FFFFFF)V",
		at = @At("HEAD"),
		cancellable = true,
		remap = false
	)
	private void evdato$hideSkinLayersDuringEmote(
		class_4587 matrixStack,
		class_4597 vertexConsumerProvider,
		int packedLight,
		class_742 player,
		float limbAngle,
		float limbDistance,
		float tickDelta,
		float animationProgress,
		float headYaw,
		float headPitch,
		CallbackInfo info
	) {
		// Cancelling drops every layer this call would draw for the player, not only the animated
		// parts.
		if (EmoteRenderState.isRenderingEmote() || EmoteActivity.isActuallyPlayingEmote(player)) {
			info.cancel();
		}
	}

	@Inject(
		method = "renderLayers(Lnet/minecraft/class_742;Ldev/tr7zw/skinlayers/accessor/PlayerSettings;Lnet/minecraft/class_4587;Lnet/minecraft/class_4588;II)V",
		at = @At("HEAD"),
		cancellable = true,
		remap = false
	)
	private void evdato$hideSkinLayerPartsDuringEmote(
		class_742 player,
		PlayerSettings playerSettings,
		class_4587 matrixStack,
		class_4588 vertexConsumer,
		int packedLight,
		int packedOverlay,
		CallbackInfo info
	) {
		// Tested here as well, so renderLayers is skipped even when it is entered without passing
		// through render.
		if (EmoteRenderState.isRenderingEmote() || EmoteActivity.isActuallyPlayingEmote(player)) {
			info.cancel();
		}
	}
}
