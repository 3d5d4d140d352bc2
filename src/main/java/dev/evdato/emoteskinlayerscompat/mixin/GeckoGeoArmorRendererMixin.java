/*
 * Changes how GeckoLib's GeoArmorRenderer draws armor on an entity that is playing an emote,
 * through three hooks. Two of them use the same test, UnsupportedArmorHider.shouldHideArmor on the
 * shadowed currentEntity and currentStack: after slot visibility is applied they switch off all
 * seven armor bones, and at the start of actuallyRender they cancel the draw outright. The third
 * copies the emote pose onto the biped model through EmotePoseApplier before the renderer applies
 * its base transformations. Two static flags print one console line the first time each effect
 * happens.
 */
package dev.evdato.emoteskinlayerscompat.mixin;

import dev.evdato.emoteskinlayerscompat.EmotePoseApplier;
import dev.evdato.emoteskinlayerscompat.UnsupportedArmorHider;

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

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

@Mixin(targets = "software.bernie.geckolib.renderer.GeoArmorRenderer", remap = false)
public class GeckoGeoArmorRendererMixin {
    /**
     * The renderer's own currentEntity and currentStack, read by both hide hooks as the inputs to
     * shouldHideArmor.
     */
    @Shadow
    protected class_1297 currentEntity;

    @Shadow
    protected class_1799 currentStack;

    /**
     * The bone fields are bound to the renderer's fields of the same name and are the set switched
     * off together when armor is hidden.
     */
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
     * A shadowed method: this empty body never runs, and calls go to the renderer's own
     * setBoneVisible.
     */
    @Shadow
    protected void setBoneVisible(GeoBone bone, boolean visible) {
    }

    /**
     * Static, so shared by every renderer instance; each flag is set once and never reset, so each
     * message prints once per run.
     */
    private static boolean loggedHide;
    private static boolean loggedPose;

    /**
     * Runs at RETURN, after the original has made its slot-based visibility choices, so these
     * false settings are applied last.
     */
    @Inject(
            method = "applyBoneVisibilityBySlot(Lnet/minecraft/class_1304;)V",
            at = @At("RETURN"),
            remap = false
    )
    private void emoteskinlayerscompat$hideUnsupportedArmorBones(class_1304 slot, CallbackInfo ci) {
        if (!UnsupportedArmorHider.shouldHideArmor(currentEntity, currentStack)) {
            return;
        }

        // Every bone is hidden whatever the slot argument is, so a flagged stack hides all parts
        // of the piece, not only its own slot.
        setBoneVisible(body, false);
        setBoneVisible(rightArm, false);
        setBoneVisible(leftArm, false);
        setBoneVisible(rightLeg, false);
        setBoneVisible(leftLeg, false);
        setBoneVisible(rightBoot, false);
        setBoneVisible(leftBoot, false);
    }

    /**
     * A cancellable HEAD injection, so cancelling skips the whole original render body for this
     * piece.
     */
    @Inject(
            method = "actuallyRender(Lnet/minecraft/class_4587;Lnet/minecraft/class_1792;Lsoftware/bernie/geckolib/cache/object/BakedGeoModel;Lnet/minecraft/class_1921;Lnet/minecraft/class_4597;Lnet/minecraft/class_4588;ZFIIFFFF)V",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void emoteskinlayerscompat$hideUnsupportedArmor(
            class_4587 poseStack,
            class_1792 animatable,
            BakedGeoModel model,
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
            CallbackInfo ci
    ) {
        if (!UnsupportedArmorHider.shouldHideArmor(currentEntity, currentStack)) {
            return;
        }

        if (!loggedHide) {
            loggedHide = true;
            System.out.println("[Evdato Emotecraft Skin Layers Compat] Hiding unsupported GeckoLib armor while Emotecraft emotes play.");
        }

        // Skip rendering the armor piece entirely
        ci.cancel();
    }

    /**
     * Runs at HEAD, so the original transformation code sees the model after the emote pose has
     * been copied onto it.
     */
    @Inject(
            method = "applyBaseTransformations(Lnet/minecraft/class_572;)V",
            at = @At("HEAD"),
            remap = false
    )
    private void emoteskinlayerscompat$copyEmotePoseToArmorModel(class_572<?> model, CallbackInfo ci) {
        // A false result means no pose was applied, and nothing is logged.
        if (!EmotePoseApplier.applyToBipedModel(model)) {
            return;
        }

        if (!loggedPose) {
            loggedPose = true;
            System.out.println("[Evdato Emotecraft Skin Layers Compat] Applying Emotecraft animation to GeckoLib armor.");
        }
    }
}
