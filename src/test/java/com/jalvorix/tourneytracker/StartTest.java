/*
 * Checks a fresh start: the team panel holds 16 entrants named team 1 to team 16 and the
 * registration label reads (Unregistered).
 */
package com.jalvorix.tourneytracker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StartTest {
	@BeforeEach
	@AfterEach
	void reset() {
		Gui.reset();
	}

	@Test
	void startsUnregisteredWithTheDefaultBracket() {
		TourneyTracker t = Gui.start();
		// Read on the event thread through Gui.onEdt.
		Entrant[] teams = Gui.onEdt(() -> t.teamPanel.getEntries());
		assertEquals(16, teams.length);
		for (int i = 0; i < 16; i++) {
			assertEquals("team " + (i + 1), teams[i].name);
		}
		assertEquals("(Unregistered)", Gui.onEdt(() -> t.registrationLabel.getText()));
	}
}
