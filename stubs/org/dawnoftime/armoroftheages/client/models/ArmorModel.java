package org.dawnoftime.armoroftheages.client.models;

import net.minecraft.class_1309;
import net.minecraft.class_572;

/** Stand-in for Armor of the Ages' armor model: a biped model that takes the entity model's pose. */
public class ArmorModel extends class_572<class_1309> {
	public void copyEntityModelPosition(class_572<?> entityModel) {
		for (int i = 0; i < parts.size(); i++) {
			parts.get(i).method_17138(entityModel.parts.get(i));
		}
	}
}
