package org.dawnoftime.armoroftheages.client;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_630;

import org.dawnoftime.armoroftheages.client.models.ArmorModel;

/** Stand-in for Armor of the Ages' armor renderer: poses its armor model from the entity model and draws its parts. */
public class CustomArmorRenderer implements ArmorRenderer {
	public final ArmorModel model = new ArmorModel();

	@Override
	public void render(class_4587 matrices, class_4597 buffers, class_1799 stack, class_1309 entity, class_1304 slot, int light, class_572<class_1309> entityModel) {
		model.copyEntityModelPosition(entityModel);
		for (class_630 part : model.parts) {
			buffers.getBuffer().drawn.add("armor armoroftheages " + stack.method_7909().method_7876() + " " + part.name + " " + part.angles());
		}
	}
}
