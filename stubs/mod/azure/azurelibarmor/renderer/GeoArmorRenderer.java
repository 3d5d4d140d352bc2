package mod.azure.azurelibarmor.renderer;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_630;

import mod.azure.azurelibarmor.cache.object.BakedGeoModel;
import mod.azure.azurelibarmor.cache.object.GeoBone;

/**
 * Stand-in for AzureLib's armor renderer: takes the entity and stack being drawn, copies the entity
 * model's parts into its bones, shows the slot's bones and draws the visible ones with their angles.
 */
public class GeoArmorRenderer implements ArmorRenderer {
	protected class_1297 currentEntity;
	protected class_1799 currentStack;
	protected GeoBone head = new GeoBone("head");
	protected GeoBone body = new GeoBone("body");
	protected GeoBone rightArm = new GeoBone("rightArm");
	protected GeoBone leftArm = new GeoBone("leftArm");
	protected GeoBone rightLeg = new GeoBone("rightLeg");
	protected GeoBone leftLeg = new GeoBone("leftLeg");
	protected GeoBone rightBoot = new GeoBone("rightBoot");
	protected GeoBone leftBoot = new GeoBone("leftBoot");
	private final BakedGeoModel model = new BakedGeoModel(List.of(head, body, rightArm, leftArm, rightLeg, leftLeg, rightBoot, leftBoot));

	@Override
	public void render(class_4587 poseStack, class_4597 bufferSource, class_1799 stack, class_1309 entity, class_1304 slot, int light, class_572<class_1309> entityModel) {
		currentEntity = entity;
		currentStack = stack;
		applyBaseTransformations(entityModel);
		applyBoneVisibilityBySlot(slot);
		actuallyRender(poseStack, stack.method_7909(), model, new class_1921(), bufferSource, bufferSource.getBuffer(), false, 0, light, 0, 1, 1, 1, 1);
	}

	protected void applyBaseTransformations(class_572<?> baseModel) {
		copyAngles(baseModel.field_3398, head);
		copyAngles(baseModel.field_3391, body);
		copyAngles(baseModel.field_3401, rightArm);
		copyAngles(baseModel.field_27433, leftArm);
		copyAngles(baseModel.field_3392, rightLeg);
		copyAngles(baseModel.field_3397, leftLeg);
		copyAngles(baseModel.field_3392, rightBoot);
		copyAngles(baseModel.field_3397, leftBoot);
	}

	private static void copyAngles(class_630 part, GeoBone bone) {
		bone.rotX = part.field_3654;
		bone.rotY = part.field_3675;
		bone.rotZ = part.field_3674;
	}

	protected void applyBoneVisibilityBySlot(class_1304 slot) {
		for (GeoBone bone : model.bones()) {
			setBoneVisible(bone, false);
		}
		switch (slot) {
			case HEAD -> setBoneVisible(head, true);
			case CHEST -> {
				setBoneVisible(body, true);
				setBoneVisible(rightArm, true);
				setBoneVisible(leftArm, true);
			}
			case LEGS -> {
				setBoneVisible(rightLeg, true);
				setBoneVisible(leftLeg, true);
			}
			case FEET -> {
				setBoneVisible(rightBoot, true);
				setBoneVisible(leftBoot, true);
			}
		}
	}

	protected void setBoneVisible(GeoBone bone, boolean visible) {
		bone.hidden = !visible;
	}

	/**
	 * Records one text line per visible bone, with its three angles, instead of drawing, unlike
	 * AzureLib, which renders the model's geometry; render type, light, overlay and colour
	 * arguments are ignored here.
	 */
	public void actuallyRender(class_4587 poseStack, class_1792 animatable, BakedGeoModel model, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		for (GeoBone bone : model.bones()) {
			if (!bone.hidden) {
				buffer.drawn.add("armor azurelib " + animatable.method_7876() + " " + bone.name + " " + bone.rotX + " " + bone.rotY + " " + bone.rotZ);
			}
		}
	}
}
