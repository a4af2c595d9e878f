package de.melvebex.airbuscallouts.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import org.junit.jupiter.api.Test;
import standin.Flights;

/** Flies the mod as the game loads it from fabric.mod.json; the ground is at Y 0, so Y is the altitude. */
class AirbusElytra_CalloutsClientTest {
	/** Level flight for 3.25 s, past the silence at the start of a flight. */
	private static final String SETTLE = "fly 65 0.3 0 0 0\n";
	/** Two ticks slow with the nose 50° up: a stall. */
	private static final String STALL = "fly 2 0.1 0 0 -50\n";

	@Test
	void theGameStartsTheMod() throws Exception {
		assertTrue(Flights.run("").contains("[main] INFO airbuselytra_callouts - Hello Fabric world!"));
	}

	@Test
	void aDescentCallsEachBandOnceAndNoneInTheFirstThreeSeconds() throws Exception {
		// Through the 50 and 40 bands within the first second, up to 110, then down to the ground.
		assertEquals(List.of("play 100", "play 50", "play 40", "play 30", "play 20", "play 10", "play 5"),
				Flights.plays("start 0 56 0\nfly 20 0 -0.6 0.3 0\nfly 22 0 3 0.3 0\nfly 200 0 -0.55 0.3 0\n"));
	}

	@Test
	void pullUpWinsOverSinkRateAndHoldsItBack() throws Exception {
		// Sinking a block a tick below altitude 20 is danger for both, for half a second.
		assertEquals(List.of("play pull_up"), Flights.sounds("start 0 20 0\n" + SETTLE + "fly 10 0 -1 0.3 0\n"));
	}

	@Test
	void slowFlightWithTheNoseHighStalls() throws Exception {
		assertEquals(List.of("play stall"), Flights.sounds("start 0 60 0\n" + SETTLE + STALL));
	}

	@Test
	void aStallHoldsBackPullUpUntilItsProtectionEnds() throws Exception {
		// The steep dive after the stall is pull-up danger from its 11th tick, but the stall protects 2.8 s.
		assertEquals(List.of("play stall", "play pull_up"),
				Flights.plays("start 0 90 0\n" + SETTLE + STALL + "fly 70 0.1 -0.9 0 0\n"));
	}

	@Test
	void aSteepDiveGivesPullUpOnlyAfterHalfASecond() throws Exception {
		// A dive of a quarter second, level flight for 2 s, then a dive of 0.75 s, all above altitude 75.
		assertEquals(List.of("play pull_up"), Flights.sounds("start 0 94 0\n" + SETTLE
				+ "fly 5 0.1 -0.9 0 0\nfly 40 0.1 0 0 0\nfly 15 0.1 -0.9 0 0\n"));
	}

	@Test
	void terrainAheadOfFastLevelFlightWarns() throws Exception {
		// At 1.2 blocks a tick the rays look 48 blocks ahead, and a hill rises to 90 from x 60.
		assertEquals(List.of("play terrain"),
				Flights.sounds("hill 60 -10 80 10 90\nstart 0 60 0\n" + SETTLE + "fly 10 1.2 0 0 0\n"));
	}

	@Test
	void landingStopsWhatPlays() throws Exception {
		// The 5 callout starts at altitude 3 and still plays when the glide ends on the ground.
		assertEquals(List.of("play 5", "stop 5"), Flights.sounds("start 0 4 0\n" + SETTLE + "fly 8 0 -0.5 0.3 0\nwalk 3\n"));
	}

	@Test
	void pausingStopsWhatPlays() throws Exception {
		assertEquals(List.of("play stall", "stop stall"), Flights.sounds("start 0 60 0\n" + SETTLE + STALL + "pause 5\n"));
	}
}
