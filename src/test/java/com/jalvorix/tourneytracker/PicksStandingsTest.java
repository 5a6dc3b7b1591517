/*
 * Checks the View Picks sheet, its options dialog, the standings view, saving both to text files
 * and printing them. pool builds the shared three-person tourney through ParticipantsTest's
 * helpers. cell pads or cuts text to a column width to build the expected lines, and text reads a
 * dialog's text component by its field name. Tests read the tracker's saved flag and settings to
 * see which actions count as a change.
 */
package com.jalvorix.tourneytracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PicksStandingsTest {
	/**
	 * JUnit gives each test a new temporary directory for the saved text and tourney files.
	 */
	@TempDir
	Path dir;

	@BeforeEach
	@AfterEach
	void reset() {
		Gui.reset();
	}

	/** Ann Lee and Cy Lee pick the teams in list order (team 1, team 10 ... team 16, team 2 ... team 9), Bob Ray the reverse. */
	static TourneyTracker pool() {
		TourneyTracker t = Gui.start();
		EditParticipantsDialog d = ParticipantsTest.open(t);
		String[][] people = { { "Ann", "Lee", "555-3333" }, { "Bob", "Ray", "555-1111" }, { "Cy", "Lee", "555-2222" } };
		for (String[] p : people) {
			ParticipantsTest.fill(d, p[0], p[1], p[2], "");
			// Only Bob picks from the bottom of the team list, giving the reverse order.
			ParticipantsTest.pick(d, 16, !p[0].equals("Bob"));
			Gui.click(d.addButton);
			// The pick list and first name both empty once an entry is taken.
			Gui.waitFor("added", () -> d.pickModel.isEmpty() && d.firstNameField.getText().isEmpty());
		}
		Gui.click(Gui.button(d, "Done"));
		Gui.gone(d);
		return t;
	}

	static String cell(String text, int width) {
		// Pads with spaces, then cuts to width: cell("Ann Lee", 25) is "Ann Lee" and 18 spaces,
		// cell("1. team 10", 5) is "1. te".
		return (text + " ".repeat(width)).substring(0, width);
	}

	static String text(JDialog d, String field) {
		// getDeclaredField looks only in the dialog's own class, so the field must be declared
		// there; it is read on the event thread.
		return Gui.onEdt(() -> ((javax.swing.text.JTextComponent) d.getClass().getDeclaredField(field).get(d)).getText());
	}

	@Test
	void picksSheetFollowsItsOptionsAndIsSaved() throws Exception {
		TourneyTracker t = pool();
		Gui.menu(t, "Picks");
		ViewPicksDialog v = (ViewPicksDialog) Gui.dialog("View Picks");
		assertEquals("Monospaced", v.picksArea.getFont().getName());
		// A limit of -1 keeps the trailing empty strings, so the blank lines at the end are
		// checked too.
		List<String> lines = List.of(text(v, "picksArea").split("\n", -1));
		List<String> first = lines;
		// sorted by name: the list's order; three columns of 25; name, address, city, phone, e-mail, 16 picks
		assertEquals(cell("Ann Lee", 25) + cell("Cy Lee", 25) + cell("Bob Ray", 25), lines.get(0));
		assertEquals(cell("555-3333", 25) + cell("555-2222", 25) + cell("555-1111", 25), lines.get(3));
		assertEquals(cell("1. team 1", 25) + cell("1. team 1", 25) + cell("1. team 9", 25), lines.get(5));
		assertEquals(cell("16. team 9", 25) + cell("16. team 9", 25) + cell("16. team 1", 25), lines.get(20));
		assertEquals(List.of("", ""), lines.subList(21, 23));
		Gui.click(Gui.button(v, "Select All"));
		// Select All selects the whole sheet text.
		Gui.waitFor("all selected", () -> String.join("\n", first).equals(v.picksArea.getSelectedText()));

		Gui.click(Gui.button(v, "Options..."));
		JDialog o = Gui.dialog("View/Print Picks Options");
		Gui.run(() -> {
			// Fields are found by their current text: 3 columns and width 25 become 2 and 12, and
			// the three boxes are clicked off, leaving name, phone and picks.
			Gui.find(o, JTextField.class, "3").setText("2");
			Gui.find(o, JTextField.class, "25").setText("12");
			Gui.find(o, JComboBox.class, null).setSelectedItem("Phone");
			Gui.button(o, "Street Address").doClick();
			Gui.button(o, "City, State, Zip").doClick();
			Gui.button(o, "E-mail").doClick();
		});
		Gui.click(Gui.button(o, "OK"));
		Gui.gone(o);
		String shown = text(v, "picksArea");
		lines = List.of(shown.split("\n", -1));
		// Sorted by phone, Bob (555-1111) comes first, and both names fit 12 characters.
		assertEquals(cell("Bob Ray", 12) + cell("Cy Lee", 12), lines.get(0));
		assertEquals(cell("555-1111", 12) + cell("555-2222", 12), lines.get(1));
		assertEquals(cell("1. team 9", 12) + cell("1. team 1", 12), lines.get(2));
		assertEquals(cell("Ann Lee", 12), lines.get(19));

		// the sheet is saved as picks.txt, whose overwrite is asked for
		Files.writeString(dir.resolve("picks.txt"), "old");
		Gui.click(Gui.button(v, "Save"));
		// The chosen name has no extension; the sheet goes to picks.txt, which exists, so
		// overwrite is asked.
		Gui.choose(dir.resolve("picks").toFile());
		Gui.answer("Overwrite", "Yes");
		Gui.gone(v);
		// Line separators are normalized, as the file is written with the platform's separator.
		assertEquals(shown, Files.readString(dir.resolve("picks.txt")).replace(System.lineSeparator(), "\n"));
		// Changed options mark the tourney unsaved and keep the sort choice in its settings.
		Gui.waitFor("marked changed", () -> !t.saved);
		assertEquals("Phone", t.settings.getSortBy());
	}

	@Test
	void optionsCancelAndAnUnchangedOkLeaveTheTourneyAsItWas() throws Exception {
		TourneyTracker t = pool();
		File cup = dir.resolve("cup.ttr").toFile();
		// Saving and reopening leave t.saved true, so any later change would show.
		Gui.save(t, "Save", cup);
		Gui.menu(t, "Open");
		Gui.choose(cup);
		Gui.waitFor("opened", () -> t.participants.size() == 3);

		Gui.menu(t, "Picks");
		ViewPicksDialog v = (ViewPicksDialog) Gui.dialog("View Picks");
		String before = text(v, "picksArea");
		Gui.click(Gui.button(v, "Options..."));
		JDialog o = Gui.dialog("View/Print Picks Options");
		Gui.run(() -> Gui.find(o, JTextField.class, "3").setText("1"));
		Gui.click(Gui.button(o, "Cancel"));
		Gui.gone(o);
		// Cancel discards the edited column count.
		assertEquals(before, text(v, "picksArea"));

		Gui.click(Gui.button(v, "Options..."));
		JDialog o2 = Gui.dialog("View/Print Picks Options");
		Gui.run(() -> Gui.find(o2, JTextField.class, "25").setText("wide"));
		Gui.click(Gui.button(o2, "OK"));
		// A non-numeric width is refused and the options dialog stays open for correction.
		assertEquals("Column Width must be a numeric value.", Gui.answer("Message", "OK"));
		Gui.run(() -> Gui.find(o2, JTextField.class, "wide").setText("25"));
		// Restoring 25 gives an OK with nothing changed.
		Gui.click(Gui.button(o2, "OK"));
		Gui.gone(o2);
		Gui.click(Gui.button(v, "Close"));
		Gui.gone(v);
		// The check is that saved stays true, so there is nothing to wait for; the pause lets late
		// events run.
		Gui.pause(200);
		assertTrue(t.saved);
	}

	@Test
	void picksWarnWhenSomeoneHasNone() {
		TourneyTracker t = Gui.start();
		EditParticipantsDialog d = ParticipantsTest.open(t);
		ParticipantsTest.fill(d, "Al", "Bo", "", "");
		Gui.click(d.addButton);
		Gui.waitFor("added", () -> d.participantModel.size() == 1);
		Gui.click(Gui.button(d, "Done"));
		Gui.menu(t, "Picks");
		// Al Bo has no picks, so Picks warns before showing the sheet.
		assertEquals("Not everyone's picks have been entered yet.", Gui.answer("Message", "OK"));
		ViewPicksDialog v = (ViewPicksDialog) Gui.dialog("View Picks");
		// His first pick line holds only the number.
		assertEquals(cell("1.", 25), text(v, "picksArea").split("\n")[5]);
	}

	@Test
	void standingsScoreThePicksByTheRoundsWon() throws Exception {
		TourneyTracker t = pool();
		BracketFileTest.pickThreeWinners(t); // team 1 won two rounds, team 3 one
		Gui.menu(t, "Standings");
		JDialog s = Gui.dialog("View Standings");
		assertEquals("Monospaced", ((StandingsDialog) s).standingsArea.getFont().getName());
		// Ann and Cy: team 1 first (16 x 2), team 3 tenth (7 x 1); Bob: team 3 seventh (10 x 1), team 1 last (1 x 2)
		assertEquals("39 Ann Lee\n39 Cy Lee\n12 Bob Ray\n", text(s, "standingsArea"));
		Gui.click(Gui.button(s, "Team Standings"));
		String shown = text(s, "standingsArea");
		// Team standings list every team with its rounds won in team-number order, then a blank
		// line and the participant standings.
		assertTrue(shown.startsWith("2 team 1\n0 team 2\n1 team 3\n0 team 4\n"), shown);
		assertTrue(shown.endsWith("0 team 16\n\n39 Ann Lee\n39 Cy Lee\n12 Bob Ray\n"), shown);
		Gui.click(Gui.button(s, "Participant Standings"));
		// After this click the text no longer contains Ann; the second click restores shown, as
		// the Select All check confirms.
		assertFalse(text(s, "standingsArea").contains("Ann"));
		Gui.click(Gui.button(s, "Participant Standings"));
		Gui.click(Gui.button(s, "Select All"));
		Gui.waitFor("all selected", () -> shown.equals(((StandingsDialog) s).standingsArea.getSelectedText()));

		// standings.txt exists: closing the overwrite question writes nothing, Yes overwrites it
		Path saved = Files.writeString(dir.resolve("standings.txt"), "old");
		Gui.click(Gui.button(s, "Save"));
		Gui.choose(dir.resolve("standings").toFile());
		// Closing the question with the window's close button writes nothing and leaves the dialog
		// open.
		Gui.close("Overwrite");
		assertTrue(s.isShowing());
		assertEquals("old", Files.readString(saved));
		Gui.click(Gui.button(s, "Save"));
		Gui.choose(dir.resolve("standings").toFile());
		// Yes overwrites the file and closes the dialog.
		Gui.answer("Overwrite", "Yes");
		Gui.gone(s);
		assertEquals(shown, Files.readString(dir.resolve("standings.txt")).replace(System.lineSeparator(), "\n"));
	}

	/** Prints to the system's default printer: here a CUPS-PDF printer that writes to ~/PDF (see README). */
	@Test
	void picksAndStandingsArePrinted() {
		File pdfs = new File(System.getProperty("user.home"), "PDF");
		TourneyTracker t = pool();
		for (String[] view : new String[][] { { "Picks", "View Picks" }, { "Standings", "View Standings" } }) {
			// The count of files in the PDF directory before each print is the baseline; list()
			// gives null while the directory is missing, counted as 0.
			int printed = pdfs.list() == null ? 0 : pdfs.list().length;
			Gui.menu(t, view[0]);
			JDialog v = Gui.dialog(view[1]);
			Gui.click(Gui.button(v, "Print"));
			// The view's Print button opens a dialog titled Print, whose own Print button starts
			// the job.
			Gui.click(Gui.button(Gui.dialog("Print"), "Print"));
			// Printing is done when a new file appears and no window owned by the view is still
			// showing.
			Gui.waitFor(view[0] + " printed", () -> pdfs.list() != null && pdfs.list().length > printed
					&& Arrays.stream(v.getOwnedWindows()).noneMatch(Window::isShowing));
			Gui.click(Gui.button(v, "Close"));
			Gui.gone(v);
		}
	}
}
