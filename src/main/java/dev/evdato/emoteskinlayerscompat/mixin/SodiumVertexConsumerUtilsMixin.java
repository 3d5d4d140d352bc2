/*
 * While an emote render is in progress, makes Sodium's VertexConsumerUtils.convertOrLog return
 * null before its body runs, and otherwise leaves the call alone.
 */
package dev.evdato.emoteskinlayerscompat.mixin;

import dev.evdato.emoteskinlayerscompat.EmoteRenderState;

import net.minecraft.class_4588;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "me.jellysquid.mods.sodium.client.render.vertex.VertexConsumerUtils", remap = false)
public class SodiumVertexConsumerUtilsMixin {
    // Returning null makes Sodium fall back to vanilla model rendering
    @Inject(
            method = "convertOrLog(Lnet/minecraft/class_4588;)Lnet/caffeinemc/mods/sodium/api/vertex/buffer/VertexBufferWriter;",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private static void emoteskinlayerscompat$disableSodiumMeshRenderDuringEmote(
            class_4588 buffer,
            CallbackInfoReturnable<Object> cir
    ) {
        // Setting a return value on a cancellable HEAD injection cancels the method, so the
        // conversion never runs.
        if (EmoteRenderState.isRenderingEmote()) {
            cir.setReturnValue(null);
        }
    }
}
