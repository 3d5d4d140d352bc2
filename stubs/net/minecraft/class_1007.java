package net.minecraft;

import dev.tr7zw.skinlayers.renderlayers.CustomLayerFeatureRenderer;

/** Stand-in for Minecraft's player renderer, with 3D Skin Layers' feature added as in the game. */
public class class_1007 {
	private final class_572<class_1309> model = new class_572<>();
	private final class_970 armorFeature = new class_970();
	private final CustomLayerFeatureRenderer skinLayersFeature = new CustomLayerFeatureRenderer(model);

	public class_572<class_1309> method_4038() {
		return model;
	}

	/** playerAnimator's part first, then the model's parts, then the armor and skin layers features. */
	public void method_4215(class_742 player, float yaw, float tickDelta, class_4587 matrices, class_4597 buffers, int light) {
		model.getEmoteSupplier().set(player.playerAnimator_getAnimation());
		for (class_630 part : model.parts) {
			part.method_22699(matrices, buffers.getBuffer(), light, 0, 1, 1, 1, 1);
		}
		for (class_1304 slot : class_1304.values()) {
			armorFeature.method_4169(matrices, buffers, player, slot, light, model);
		}
		skinLayersFeature.render(matrices, buffers, light, player, 0, 0, tickDelta, 0, 0, 0);
	}
}
