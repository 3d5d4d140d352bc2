/*
 * Covers which armor UnsupportedArmorHider drops while a player emotes, how EmoteActivity decides
 * a player is emoting, and how EmoteRenderState nests enters and exits. A dropped piece vanishes
 * only from the drawn frame, and the equipped stack stays the same object. The activity test
 * resets a private static flag by reflection and captures System.out, so its count of one log line
 * holds whatever ran before it.
 */
package dev.evdato.emoteskinlayerscompat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.class_1007;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_742;

import org.junit.jupiter.api.Test;

class UnsupportedArmorTest {
	@Test
	void unsupportedArmorIsNotDrawnDuringAnEmoteAndIsBackAfterTheFrame() {
		for (boolean emote : new boolean[] {true, false}) {
			class_742 player = Frame.player(emote);
			// A null renderer leaves both pieces to the vanilla armor feature, so any difference
			// between the two runs comes from the hider.
			class_1799 helmet = Frame.wear(player, class_1304.HEAD, "item.paladins.crusader_helmet", null);
			Frame.wear(player, class_1304.CHEST, "item.minecraft.iron_chestplate", null);

			List<String> drawn = Frame.render(new class_1007(), player);

			assertTrue(drawn.contains("armor vanilla CHEST item.minecraft.iron_chestplate"));
			assertEquals(!emote, drawn.contains("armor vanilla HEAD item.paladins.crusader_helmet"));
			// assertSame rather than equals: the very stack that was worn must be back in the slot
			// after the frame.
			assertSame(helmet, player.method_6118(class_1304.HEAD));
		}
	}

	@Test
	void hiderKeepsAllButExactKeysAndArmorLikeKeysUnderAPrefix() {
		class_742 player = Frame.player(true);
		// bikini is hidden as an exact key, while bikini_top, which only starts with it, is kept.
		assertTrue(hides(player, "item.beachparty.bikini"));
		assertFalse(hides(player, "item.beachparty.bikini_top"));
		// robe_chest and boots_netherite are hidden while sword, plate_helmet and rubber_ring_blue
		// are kept, so an armor word alone is not enough; the key's prefix matters too.
		assertTrue(hides(player, "item.wizards.arcane_robe_chest"));
		assertTrue(hides(player, "item.paladins.crusader_boots_netherite"));
		assertFalse(hides(player, "item.paladins.crusader_sword"));
		assertFalse(hides(player, "item.knights.plate_helmet"));
		assertFalse(hides(player, "item.beachparty.rubber_ring_blue"));
		// The empty stack and a null stack both give false instead of failing.
		assertFalse(UnsupportedArmorHider.shouldHideArmor(player, class_1799.field_8037));
		assertFalse(UnsupportedArmorHider.shouldHideArmor(player, null));
		// A player who isn't emoting hides nothing, even a piece the emoting case would drop.
		assertFalse(hides(Frame.player(false), "item.paladins.crusader_helmet"));
	}

	private static boolean hides(class_742 player, String key) {
		return UnsupportedArmorHider.shouldHideArmor(player, new class_1799(new class_1792(key)));
	}

	@Test
	void activityChecksTheOwnAnimationThenTheLiveOneThenTheFlagWhoseLogPrintsOnce() throws Exception {
		// The flag that limits the fallback log to one print is private and static; clearing it
		// makes this test see its own print.
		Field logged = EmoteActivity.class.getDeclaredField("loggedEmoteFlagFallback");
		logged.setAccessible(true);
		logged.set(null, false);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			// An object that isn't a player is never emoting.
			assertFalse(EmoteActivity.isActuallyPlayingEmote(new Object()));
			class_742 player = Frame.player(false);
			assertFalse(EmoteActivity.isActuallyPlayingEmote(player));
			assertNull(EmoteActivity.getActiveAnimation(player));

			// With the flag set and the player's own animation active, the own animation decides.
			player.playingEmote = true;
			player.animation.active = true;
			assertTrue(EmoteActivity.isActuallyPlayingEmote(player));
			player.animation.active = false;
			// The own animation is now inactive, so this live animation is what makes the answer
			// true; no fallback text may be printed yet.
			EmoteRenderState.setLiveAnimation(Frame.animation(true));
			assertTrue(EmoteActivity.isActuallyPlayingEmote(player));
			EmoteRenderState.exitEmoteRender();
			assertEquals("", printed.toString());

			// The exit cleared the live animation, leaving only the emote flag; two calls check
			// that the fallback message prints just once.
			assertTrue(EmoteActivity.isActuallyPlayingEmote(player));
			assertTrue(EmoteActivity.isActuallyPlayingEmote(player));
		} finally {
			System.setOut(out);
		}
		// split with a limit of -1 keeps trailing empty parts, so parts minus one counts every
		// occurrence, even one at the very end.
		assertEquals(1, printed.toString().split("emote flag fallback", -1).length - 1);
	}

	@Test
	void renderStateLastsUntilTheOutermostExitAndIgnoresExtraExits() {
		EmoteRenderState.enterEmoteRender();
		EmoteRenderState.enterEmoteRender();
		EmoteRenderState.setLiveAnimation(Frame.animation(true));
		// Two enters and one exit leave the render open and keep the live animation; only the
		// second exit closes it and clears the animation.
		EmoteRenderState.exitEmoteRender();
		assertTrue(EmoteRenderState.isRenderingEmote());
		assertNotNull(EmoteRenderState.getLiveAnimation());
		EmoteRenderState.exitEmoteRender();
		assertFalse(EmoteRenderState.isRenderingEmote());
		assertNull(EmoteRenderState.getLiveAnimation());

		// An exit with nothing open must not drive the depth below zero: one enter afterwards
		// opens a render again.
		EmoteRenderState.exitEmoteRender();
		EmoteRenderState.enterEmoteRender();
		assertTrue(EmoteRenderState.isRenderingEmote());
		EmoteRenderState.exitEmoteRender();
		assertFalse(EmoteRenderState.isRenderingEmote());
	}
}
