package dev.tr7zw.skinlayers.renderlayers;

import dev.tr7zw.skinlayers.accessor.PlayerSettings;
import dev.tr7zw.skinlayers.api.Mesh;
import dev.tr7zw.skinlayers.api.OffsetProvider;

import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_630;
import net.minecraft.class_742;

/** Stand-in for 3D Skin Layers' feature: gives the player model's parts their meshes and draws the player's layers. */
public class CustomLayerFeatureRenderer {
	public CustomLayerFeatureRenderer(class_572<?> model) {
		for (class_630 part : model.parts) {
			part.setInjectedMesh(new Mesh() {
			}, new OffsetProvider() {
			});
		}
	}

	public void render(class_4587 matrixStack, class_4597 buffers, int light, class_742 player, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
		renderLayers(player, player, matrixStack, buffers.getBuffer(), light, 0);
	}

	/**
	 * Only records a "skin layers" line; 3D Skin Layers itself draws the player's layer meshes
	 * here.
	 */
	public void renderLayers(class_742 player, PlayerSettings settings, class_4587 matrixStack, class_4588 buffer, int light, int overlay) {
		buffer.drawn.add("skin layers");
	}
}
