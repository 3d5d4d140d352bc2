package dev.evdato.emoteskinlayerscompat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.kosmx.playerAnim.core.util.SetableSupplier;
import dev.kosmx.playerAnim.core.util.Vec3f;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;

import net.minecraft.class_1007;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_572;
import net.minecraft.class_742;

import org.dawnoftime.armoroftheages.client.CustomArmorRenderer;
import org.junit.jupiter.api.Test;

class ArmorPoseTest {
	/**
	 * Each case gets a new renderer from the supplier, so bone visibility and the captured entity
	 * from one run don't carry into the next; the key is the word the renderer writes into its
	 * drawn lines.
	 */
	private static final Map<String, Supplier<ArmorRenderer>> GEO_LIBRARIES = Map.of(
		"geckolib", software.bernie.geckolib.renderer.GeoArmorRenderer::new,
		"azurelib", mod.azure.azurelibarmor.renderer.GeoArmorRenderer::new
	);

	@Test
	void keptGeoArmorDrawsItsBonesAtTheEmotesAnglesAndAtTheModelsWithout() {
		GEO_LIBRARIES.forEach((library, renderer) -> {
			for (boolean emote : new boolean[] {true, false}) {
				class_742 player = Frame.player(emote);
				Frame.wear(player, class_1304.CHEST, "item.knights.plate_chestplate", renderer.get());

				List<String> drawn = Frame.render(new class_1007(), player);

				// Frame's animation rotates rightArm by (-1.5, 0, 0.2), which prints as "-1.5 0.0
				// 0.2"; without the emote the bone keeps the model's rest angles, all zero.
				String angles = emote ? Frame.EMOTE_RIGHT_ARM : "0.0 0.0 0.0";
				assertTrue(drawn.contains("armor " + library + " item.knights.plate_chestplate rightArm " + angles), library);
				// The animation moves only rightArm, so the body bone is expected at zero in both
				// runs.
				assertTrue(drawn.contains("armor " + library + " item.knights.plate_chestplate body 0.0 0.0 0.0"), library);
			}
		});
	}

	@Test
	void geoRenderersDrawNothingOfAHiddenPieceForAnEmotingPlayer() {
		// Called through Frame.draw, outside any player render, the emoting player alone must be
		// enough to drop the piece: not even hidden-bone lines may appear.
		GEO_LIBRARIES.forEach((library, renderer) ->
			assertEquals(List.of(), Frame.draw(renderer.get(), Frame.player(true), "item.paladins.crusader_chestplate", new class_572<>()), library));
	}

	@Test
	void armorOfTheAgesDrawsNothingOfAHiddenPieceForAnEmotingPlayer() {
		assertEquals(List.of(), Frame.draw(new CustomArmorRenderer(), Frame.player(true), "item.armoroftheages.templar_helmet", new class_572<>()));
	}

	@Test
	void armorOfTheAgesModelTakesTheEntityModelsAnimationAndPose() {
		CustomArmorRenderer renderer = new CustomArmorRenderer();
		class_572<class_1309> model = new class_572<>();
		// The player passed in is not emoting, so the arm angle can only come from the active
		// animation in the model's own supplier.
		model.getEmoteSupplier().set(Frame.animation(true));

		List<String> drawn = Frame.draw(renderer, Frame.player(false), "item.knights.plate_helmet", model);

		assertTrue(drawn.contains("armor armoroftheages item.knights.plate_helmet rightArm " + Frame.EMOTE_RIGHT_ARM));
		// The renderer's model must hold the same supplier object, not a copy, so a later change
		// to the entity model's animation reaches it.
		assertSame(model.getEmoteSupplier(), renderer.model.getEmoteSupplier());
	}

	@Test
	void poseComesFromTheTargetThenTheModelThenTheLiveAnimationOnlyInsideAnEmoteRender() {
		class_572<class_1309> model = new class_572<>();
		model.getEmoteSupplier().set(Frame.animation(true));
		// The model's animation gets a torso rotation of x = 2, which the target player's
		// animation lacks.
		model.getEmoteSupplier().get().rotations.put("torso", new Vec3f(2, 0, 0));
		class_742 target = Frame.player(true);
		// The target's animation moves only rightArm, so field_3391.field_3654 staying 0 shows the
		// target, not the model's torso entry, was the source.
		assertTrue(EmotePoseApplier.applyToBipedModel(model, target));
		assertEquals(0, model.field_3391.field_3654);
		// With no target, the model's own supplier wins and its torso x of 2 lands in
		// field_3391.field_3654.
		assertTrue(EmotePoseApplier.applyToBipedModel(model));
		assertEquals(2, model.field_3391.field_3654);

		class_572<class_1309> plain = new class_572<>();
		// A fresh model's supplier holds no animation, so outside an emote render no source exists
		// and the call reports false.
		assertFalse(EmotePoseApplier.applyToBipedModel(plain));
		EmoteRenderState.enterEmoteRender();
		try {
			EmoteRenderState.setLiveAnimation(Frame.animation(true));
			// Inside the render the live animation is the fallback; its rightArm x of -1.5 reaches
			// field_3401.field_3654.
			assertTrue(EmotePoseApplier.applyToBipedModel(plain));
			assertEquals(-1.5F, plain.field_3401.field_3654);
		} finally {
			EmoteRenderState.exitEmoteRender();
		}
	}

	@Test
	void withNoAnimationTheLivePoseIsCopiedOnlyInsideAnEmoteRender() {
		class_572<class_1309> live = new class_572<>();
		live.field_3401.method_33425(0.5F, 0, 0);
		class_572<class_1309> model = new class_572<>();
		EmoteRenderState.setLivePlayerModel(live);
		// Outside an emote render the live model is not used: the call returns false and
		// field_3401 keeps 0.
		assertFalse(EmotePoseApplier.applyToBipedModel(model));
		assertEquals(0, model.field_3401.field_3654);
		// Extra exits are ignored (see UnsupportedArmorTest), so this only resets the render state
		// before the next block.
		EmoteRenderState.exitEmoteRender();

		EmoteRenderState.enterEmoteRender();
		try {
			EmoteRenderState.setLivePlayerModel(live);
			// Inside the render, with no animation anywhere, the live model's pose is copied: its
			// field_3401 x of 0.5 reaches the other model.
			assertTrue(EmotePoseApplier.applyToBipedModel(model));
			assertEquals(0.5F, model.field_3401.field_3654);
		} finally {
			EmoteRenderState.exitEmoteRender();
		}
	}

	@Test
	void supplierIsCopiedOnlyFromAMutableModelThatHasOneToAnother() {
		class_572<class_1309> source = new class_572<>();
		class_572<class_1309> target = new class_572<>();
		// A fresh model already has a supplier, so the copy succeeds and both models then share
		// one object.
		assertTrue(EmotePoseApplier.copyAnimationSupplier(source, target));
		assertSame(source.getEmoteSupplier(), target.getEmoteSupplier());

		SetableSupplier<?> kept = target.getEmoteSupplier();
		source.setEmoteSupplier(null);
		// A null supplier on the source, or a plain Object on either side, makes the copy refuse;
		// the final assertSame shows the target's supplier was left as it was.
		assertFalse(EmotePoseApplier.copyAnimationSupplier(source, target));
		assertFalse(EmotePoseApplier.copyAnimationSupplier(new Object(), target));
		assertFalse(EmotePoseApplier.copyAnimationSupplier(target, new Object()));
		assertSame(kept, target.getEmoteSupplier());
	}
}
