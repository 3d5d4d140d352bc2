package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;

/**
 * Stand-in for Minecraft's armor feature: a piece whose item has an armor renderer goes to it, any
 * other is drawn as vanilla armor.
 */
public class class_970 {
	void method_4169(class_4587 matrices, class_4597 buffers, class_1309 entity, class_1304 slot, int light, class_572<class_1309> model) {
		class_1799 stack = entity.method_6118(slot);
		if (stack.method_7960()) {
			return;
		}
		ArmorRenderer renderer = ArmorRenderer.RENDERERS.get(stack.method_7909());
		if (renderer != null) {
			renderer.render(matrices, buffers, stack, entity, slot, light, model);
		} else {
			buffers.getBuffer().drawn.add("armor vanilla " + slot + " " + stack.method_7909().method_7876());
		}
	}
}
