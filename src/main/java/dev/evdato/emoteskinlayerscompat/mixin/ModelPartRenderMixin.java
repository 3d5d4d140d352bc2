/*
 * While EmoteRenderState reports an emote render, removes the 3D Skin Layers mesh from each model
 * part at the start of its render call and puts it back when the call returns, so the part draws
 * flat for that call. Saved meshes live on a thread-local stack, which lets part renders nested
 * inside one another push and pop in last-in, first-out order. Parts that are not
 * ModelPartInjector instances, or that carry no mesh, are left untouched.
 */
package dev.evdato.emoteskinlayerscompat.mixin;

import dev.evdato.emoteskinlayerscompat.EmoteRenderState;
import dev.tr7zw.skinlayers.accessor.ModelPartInjector;
import dev.tr7zw.skinlayers.api.Mesh;
import dev.tr7zw.skinlayers.api.OffsetProvider;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_630.class, priority = 3000, remap = false)
public class ModelPartRenderMixin {
    // Meshes removed at HEAD, restored at RETURN; a stack handles nested part renders
    private static final ThreadLocal<Deque<SavedMesh>> EVDATO_MESH_STACK =
            ThreadLocal.withInitial(ArrayDeque::new);

    /**
     * Set once, so the flatten message prints only the first time.
     */
    private static boolean loggedFlatten;

    @Inject(
            method = "method_22699(Lnet/minecraft/class_4587;Lnet/minecraft/class_4588;IIFFFF)V",
            at = @At("HEAD"),
            order = 0,
            remap = false
    )
    private void emoteskinlayerscompat$flattenSkinLayersDuringEmotes(
            class_4587 poseStack,
            class_4588 buffer,
            int packedLight,
            int packedOverlay,
            float red,
            float green,
            float blue,
            float alpha,
            CallbackInfo ci
    ) {
        // Outside an emote render, the part keeps its 3D mesh.
        if (!EmoteRenderState.isRenderingEmote()) {
            return;
        }
        // The test goes through this, since the part class is checked against the injector
        // interface at runtime.
        if (!(this instanceof ModelPartInjector injector)) {
            return;
        }

        // With no mesh there is nothing to remove, and no entry is pushed.
        Mesh mesh = injector.getInjectedMesh();
        if (mesh == null) {
            return;
        }

        // The offset provider is saved together with the mesh because setInjectedMesh replaces
        // both, and the restore hands both back.
        EVDATO_MESH_STACK.get().push(new SavedMesh(injector, mesh, injector.getOffsetProvider()));
        injector.setInjectedMesh(null, null);

        if (!loggedFlatten) {
            loggedFlatten = true;
            System.out.println("[Evdato Emotecraft Skin Layers Compat] Flattening 3D Skin Layers during an Emotecraft emote.");
        }
    }

    @Inject(
            method = "method_22699(Lnet/minecraft/class_4587;Lnet/minecraft/class_4588;IIFFFF)V",
            at = @At("RETURN"),
            remap = false
    )
    private void emoteskinlayerscompat$restoreSkinLayers(
            class_4587 poseStack,
            class_4588 buffer,
            int packedLight,
            int packedOverlay,
            float red,
            float green,
            float blue,
            float alpha,
            CallbackInfo ci
    ) {
        // Pops whenever the stack is non-empty, whether or not the HEAD hook pushed for this same
        // call.
        var stack = EVDATO_MESH_STACK.get();
        if (stack.isEmpty()) {
            return;
        }

        SavedMesh saved = stack.pop();
        if (saved.injector() != null) {
            saved.injector().setInjectedMesh(saved.mesh(), saved.offsetProvider());
        }

        // Removing the empty deque drops the thread's value; the next get() builds a fresh one
        // through withInitial.
        if (stack.isEmpty()) {
            EVDATO_MESH_STACK.remove();
        }
    }

    private record SavedMesh(ModelPartInjector injector, Mesh mesh, OffsetProvider offsetProvider) {
    }
}
