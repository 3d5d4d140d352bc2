/*
 * Checks that during an emote the player renderer drops the skin layers line and draws each of the
 * six model parts flat on the vanilla path. Without an emote, the layers draw and the parts take
 * the Sodium path. In both cases every part must still hold its injected mesh and offset provider
 * once the frame is done.
 */
package dev.evdato.emoteskinlayerscompat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import net.minecraft.class_1007;
import net.minecraft.class_630;

import org.junit.jupiter.api.Test;

class SkinLayersSodiumTest {
	@Test
	void skinLayersDrawNothingAndPartsDrawFlatDuringAnEmoteWithTheirMeshesBackAfter() {
		for (boolean emote : new boolean[] {true, false}) {
			class_1007 renderer = new class_1007();
			List<String> drawn = Frame.render(renderer, Frame.player(emote));

			assertEquals(!emote, drawn.contains("skin layers"));
			assertEquals(emote ? 6 : 0, drawn.stream().filter(line -> line.contains(" flat ")).count());
			// Checked after the frame, so any mesh taken away for the emote must have been put
			// back.
			for (class_630 part : renderer.method_4038().parts) {
				assertNotNull(part.getInjectedMesh());
				assertNotNull(part.getOffsetProvider());
			}
		}
	}

	@Test
	void partsDrawOnTheVanillaPathDuringAnEmoteAndOnSodiumsWithout() {
		for (boolean emote : new boolean[] {true, false}) {
			List<String> drawn = Frame.render(new class_1007(), Frame.player(emote));

			assertEquals(6, drawn.stream().filter(line -> line.startsWith("part ") && line.endsWith(emote ? " vanilla" : " sodium")).count());
		}
	}
}
