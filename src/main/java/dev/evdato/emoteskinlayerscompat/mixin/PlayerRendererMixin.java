/*
 * Wraps each player render call: at its start, if EmoteActivity says the player is really playing
 * an emote, it enters EmoteRenderState, records the live player model and animation, and takes off
 * armor that UnsupportedArmorHider flags. At the end, if the render state is set, it puts that
 * armor back and leaves the state. The isRenderingEmote flag is what the model-part and Sodium
 * hooks read. A thread-local deque holds one slot map per hidden pass, so the maps are restored in
 * last-in, first-out order.
 */
package dev.evdato.emoteskinlayerscompat.mixin;

import dev.evdato.emoteskinlayerscompat.EmoteActivity;
import dev.evdato.emoteskinlayerscompat.EmoteRenderState;
import dev.evdato.emoteskinlayerscompat.UnsupportedArmorHider;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1007;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_1007.class, remap = false)
public class PlayerRendererMixin {
    // Armor taken off for one render pass, restored when the pass returns
    private static final ThreadLocal<Deque<Map<class_1304, class_1799>>> EVDATO_HIDDEN_ARMOR_STACKS =
            ThreadLocal.withInitial(ArrayDeque::new);

    @Inject(
            method = "method_4215(Lnet/minecraft/class_742;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V",
            at = @At("HEAD"),
            remap = false
    )
    private void emoteskinlayerscompat$beginEmoteRender(
            class_742 player,
            float entityYaw,
            float partialTicks,
            class_4587 poseStack,
            class_4597 buffer,
            int packedLight,
            CallbackInfo ci
    ) {
        if (EmoteActivity.isActuallyPlayingEmote(player)) {
            EmoteRenderState.enterEmoteRender();
            // Cast through Object so the compiler accepts this as the renderer type; the value
            // from method_4038 is stored as the live player model.
            EmoteRenderState.setLivePlayerModel(((class_1007) (Object) this).method_4038());
            EmoteRenderState.setLiveAnimation(EmoteActivity.getActiveAnimation(player));
            hideUnsupportedArmorForThisRender(player);
        }
    }

    @Inject(
            method = "method_4215(Lnet/minecraft/class_742;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V",
            at = @At("RETURN"),
            remap = false
    )
    private void emoteskinlayerscompat$endEmoteRender(
            class_742 player,
            float entityYaw,
            float partialTicks,
            class_4587 poseStack,
            class_4597 buffer,
            int packedLight,
            CallbackInfo ci
    ) {
        // Gated on the state set at HEAD rather than on EmoteActivity again, so the armor comes
        // back even if the emote ends during this render.
        if (EmoteRenderState.isRenderingEmote()) {
            restoreUnsupportedArmorAfterThisRender(player);
            EmoteRenderState.exitEmoteRender();
        }
    }

    private static void hideUnsupportedArmorForThisRender(class_742 player) {
        // Checks every slot value; for example, if only one slot's stack is flagged, the map holds
        // one entry and only that slot is replaced by class_1799.field_8037.
        Map<class_1304, class_1799> hidden = new HashMap<>();
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = player.method_6118(slot);
            if (UnsupportedArmorHider.shouldHideArmor(player, stack)) {
                hidden.put(slot, stack);
                player.method_5673(slot, class_1799.field_8037);
            }
        }

        // Pushed even when empty, so each push made at HEAD lines up with one pop at RETURN.
        EVDATO_HIDDEN_ARMOR_STACKS.get().push(hidden);
    }

    private static void restoreUnsupportedArmorAfterThisRender(class_742 player) {
        var stack = EVDATO_HIDDEN_ARMOR_STACKS.get();
        if (stack.isEmpty()) {
            return;
        }

        // Pops the newest map and writes each saved stack back into the slot it came from.
        for (Map.Entry<class_1304, class_1799> entry : stack.pop().entrySet()) {
            player.method_5673(entry.getKey(), entry.getValue());
        }

        // Drops the empty deque; a later get() creates a new one.
        if (stack.isEmpty()) {
            EVDATO_HIDDEN_ARMOR_STACKS.remove();
        }
    }
}
