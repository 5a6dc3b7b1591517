package com.jalvorix.tourneytracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BracketFileTest {
	@TempDir
	Path dir;

	@BeforeEach
	@AfterEach
	void reset() {
		Gui.reset();
	}

	static TeamNameRow team(TourneyTracker t, int i) {
		return t.teamPanel.getSlots()[i];
	}

	/** The label of bracket position i: 0-15 teams, 16-23 round one winners, ..., 30 the final. */
	static String slot(TourneyTracker t, int i) {
		return Gui.onEdt(() -> t.teamPanel.getSlot(i).getTeamName());
	}

	static void check(AbstractPickRow row) {
		Gui.run(row.checkBox::doClick);
	}

	/** Picks team 1 and team 3 in round one, then team 1 again in round two. */
	static void pickThreeWinners(TourneyTracker t) {
		check(team(t, 0));
		check(team(t, 2));
		check(t.teamPanel.getSlot(16));
	}

	@Test
	void pickedWinnersMoveOnAndUncheckingClearsWhatFollowed() {
		TourneyTracker t = Gui.start();
		pickThreeWinners(t);
		assertEquals("team 1", slot(t, 16));
		assertEquals("team 3", slot(t, 17));
		assertEquals("team 1", slot(t, 24));
		assertFalse(t.saved);

		// the other team of the pair takes the win: the later rounds are cleared
		check(team(t, 1));
		assertEquals("team 2", slot(t, 16));
		assertEquals("", slot(t, 24));
		assertFalse(Gui.onEdt(() -> team(t, 0).isChecked()));
	}

	@Test
	void renamedPickedTeamIsCarriedForwardAndBlankNamesAreRefused() {
		TourneyTracker t = Gui.start();
		pickThreeWinners(t);
		Gui.type(team(t, 0).nameField, "Lions");
		assertEquals("Lions", slot(t, 16));
		assertEquals("Lions", slot(t, 24));

		Gui.type(team(t, 2).nameField, "   ");
		assertEquals("Blank team names are not allowed.", Gui.answer("Message", "OK"));
		assertEquals("team 3", Gui.onEdt(() -> team(t, 2).getTeamName()));
		assertEquals("team 3", slot(t, 17));
	}

	@Test
	void savedBracketIsOpenedAgainAtTheNextStart() throws Exception {
		TourneyTracker t = Gui.start();
		pickThreeWinners(t);
		Gui.type(team(t, 0).nameField, "Lions");
		Gui.click(Gui.button(t.getContentPane(), "Save"));
		Gui.choose(dir.resolve("cup").toFile());
		File cup = dir.resolve("cup.ttr").toFile();
		Gui.waitFor("saved file", () -> t.saved && cup.exists());
		assertEquals("Click It Tourney Tracker - cup.ttr", t.getTitle());
		assertEquals("V1.1", Files.readAllLines(cup.toPath()).get(0));

		// a start with its path opens it, also before any settings file exists
		Gui.run(() -> t.dispose());
		Gui.reset();
		TourneyTracker again = Gui.start(cup.getPath());
		assertReopened(again);

		// Exit stores it as the last file, which the next start without a path reopens
		int exits = Gui.exits;
		Gui.menu(again, "Exit");
		Gui.waitFor("exit", () -> Gui.exits == exits + 1);
		assertTrue(Files.readAllLines(Gui.SETTINGS.toPath()).contains(cup.getPath()));
		Gui.run(() -> again.dispose());
		assertReopened(Gui.start());
	}

	static void assertReopened(TourneyTracker t) {
		assertEquals("Click It Tourney Tracker - cup.ttr", t.getTitle());
		assertEquals("Lions", slot(t, 0));
		assertEquals("Lions", slot(t, 16));
		assertEquals("team 3", slot(t, 17));
		assertEquals("Lions", slot(t, 24));
		assertTrue(Gui.onEdt(() -> t.teamPanel.getSlot(16).isChecked()));
	}

	@Test
	void openReadsATrackerFileAndRefusesAnyOther() throws Exception {
		TourneyTracker t = Gui.start();
		pickThreeWinners(t);
		File saved = dir.resolve("a.ttr").toFile();
		Gui.save(t, "Save As...", saved);

		// Save As onto an existing file asks before overwriting it, also when typed without ".ttr"
		Gui.menu(t, "Save As...");
		Gui.choose(dir.resolve("a").toFile());
		assertEquals("File " + saved + " already exists.  Overwrite it?", Gui.answer("Overwrite", "Yes"));

		// closing that question instead of answering it writes nothing
		check(team(t, 5));
		Gui.menu(t, "Save As...");
		Gui.choose(saved);
		Gui.close("Overwrite");
		Gui.menu(t, "Open");
		assertEquals("Save Changes?", Gui.answer("Save", "No"));
		Gui.choose(saved);
		Gui.waitFor("opened file", () -> t.saved && !team(t, 5).isChecked());
		assertEquals("team 1", slot(t, 24));

		// Cancel in the open dialog opens nothing, even with a file highlighted
		SettingsTest.addParticipants(t, "Al", "Bo");
		Gui.menu(t, "Open");
		Gui.answer("Save", "No");
		Gui.choose(saved, false);
		Gui.pause(300);
		assertEquals(1, t.participants.size());

		// a file that fails to load leaves the open tourney, participants and file path as they were
		File other = dir.resolve("other.ttr").toFile();
		Files.writeString(other.toPath(), "not a tourney\n");
		Gui.menu(t, "Open");
		Gui.answer("Save", "No");
		Gui.choose(other);
		assertEquals(other.getPath() + " could not be opened.", Gui.answer("Message", "OK"));
		assertEquals("team 1", slot(t, 24));
		assertEquals(1, t.participants.size());
		Gui.click(Gui.button(t.getContentPane(), "Save"));
		Gui.waitFor("saved", () -> t.saved);
		assertEquals("not a tourney\n", Files.readString(other.toPath()));
		assertTrue(Files.readAllLines(saved.toPath()).get(51).startsWith("Bo, Al|"));
	}

	@Test
	void newOffersASaveThenStartsTheDefaultBracket() {
		TourneyTracker t = Gui.start();
		pickThreeWinners(t);
		Gui.type(team(t, 4).nameField, "Bears");
		Gui.menu(t, "New");
		assertEquals("Save Changes?", Gui.answer("Save", "No"));
		Gui.waitFor("new tourney", () -> t.saved);
		assertEquals("team 5", slot(t, 4));
		assertEquals("", slot(t, 16));
		assertTrue(t.getTitle().startsWith("Click It Tourney Tracker - (Untitled"));
		assertEquals(0, t.participants.size());
	}

	@Test
	void exitAsksToSaveChangesAndCancelKeepsTheProgramOpen() throws Exception {
		TourneyTracker t = Gui.start();
		check(team(t, 0));
		int exits = Gui.exits;
		Gui.menu(t, "Exit");
		assertEquals("Save Changes?", Gui.answer("Save", "Cancel"));
		Gui.pause(200);
		assertEquals(exits, Gui.exits);
		assertTrue(t.isShowing());

		// Yes stays open when Save As is cancelled or the file cannot be written
		Gui.menu(t, "Exit");
		Gui.answer("Save", "Yes");
		Gui.choose(dir.resolve("cup").toFile(), false);
		Gui.menu(t, "Exit");
		Gui.answer("Save", "Yes");
		File cup = dir.resolve("missing").resolve("cup.ttr").toFile();
		Gui.choose(cup);
		assertEquals("Could not write to file " + cup + ".", Gui.answer("File Write Error", "OK"));
		Gui.pause(200);
		assertEquals(exits, Gui.exits);
		assertFalse(t.saved);

		// the window's close button asks the same; No ends the program without saving
		SwingUtilities.invokeLater(() -> t.dispatchEvent(new WindowEvent(t, WindowEvent.WINDOW_CLOSING)));
		Gui.answer("Save", "No");
		Gui.waitFor("exit", () -> Gui.exits == exits + 1);
		assertTrue(Gui.SETTINGS.exists());

		// once the file can be written, Yes saves it, keeps the settings and ends the program
		cup.getParentFile().mkdir();
		Gui.SETTINGS.delete();
		Gui.menu(t, "Exit");
		Gui.answer("Save", "Yes");
		Gui.waitFor("exit", () -> Gui.exits == exits + 2);
		assertTrue(cup.exists());
		assertTrue(Files.readAllLines(Gui.SETTINGS.toPath()).contains(cup.getPath()));
	}
}
