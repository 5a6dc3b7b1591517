/*
 * Tests the Edit Participants dialog through Gui: adding, changing and deleting entries, the file
 * Save All writes and Open reads back, importing another file, the name, bar, pick and format
 * rules, and the five-participant limit of an unregistered copy. The static helpers open the
 * dialog, fill its fields, click rows as a mouse would and pick teams, each on the event thread,
 * and the other test classes build their pools with them. Since clicks are only queued, each step
 * that changes the dialog is followed by a wait on a visible result.
 */
package com.jalvorix.tourneytracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ParticipantsTest {
	/**
	 * JUnit gives each test a new temporary directory for the files saved and imported.
	 */
	@TempDir
	Path dir;

	/**
	 * Runs before and after each test so windows and the settings file do not carry over.
	 */
	@BeforeEach
	@AfterEach
	void reset() {
		Gui.reset();
	}

	/**
	 * Opens the dialog from the main menu and casts it so the tests can reach its fields, buttons
	 * and list models.
	 */
	static EditParticipantsDialog open(TourneyTracker t) {
		Gui.menu(t, "Edit Participants");
		return (EditParticipantsDialog) Gui.dialog("Edit Participants");
	}

	/** Clicks row i of the list, as the mouse does. */
	static void clickRow(JList<?> list, int i) {
		// Selection and the synthetic single click (click count 1 at 1,1) go in one event-thread
		// task, so the click handler sees row i already selected; the pause lets it act before the
		// next click is queued.
		SwingUtilities.invokeLater(() -> {
			list.setSelectedIndex(i);
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
		});
		Gui.pause(30);
	}

	/** Clicks the given number of teams, each time the first (or the last) one left in the team list. */
	static void pick(EditParticipantsDialog d, int count, boolean fromTop) {
		for (int i = 0; i < count; i++) {
			// Each click moves a team out of the team list, so the last row is recomputed every
			// time. onEdt waits behind the clicks already queued, so the size reflects them; from
			// 16 teams, fromTop false picks them in reverse list order.
			clickRow(d.teamList, fromTop ? 0 : Gui.onEdt(() -> d.teamModel.size() - 1));
		}
	}

	static void fill(EditParticipantsDialog d, String first, String last, String phone, String email) {
		// The four fields are set in one event-thread task; address and city fields keep whatever
		// they hold.
		Gui.run(() -> {
			d.firstNameField.setText(first);
			d.lastNameField.setText(last);
			d.phoneField.setText(phone);
			d.emailField.setText(email);
		});
	}

	static void add(EditParticipantsDialog d, String first, String last, String email, boolean fromTop) {
		fill(d, first, last, "", email);
		pick(d, 16, fromTop);
		Gui.click(d.addButton);
		// The pick list empties once the entry is taken, which marks the add as finished.
		Gui.waitFor("entry cleared", () -> d.pickModel.isEmpty());
	}

	/** Fills an entry with all picks, presses Add, and returns the refusal shown. */
	static String refused(EditParticipantsDialog d, String first, String last, String phone, String email) {
		fill(d, first, last, phone, email);
		// Tops the picks up to 16 so a missing pick is never why the entry is refused; the message
		// returned comes from the field under test.
		if (d.pickModel.size() < 16) {
			pick(d, 16 - d.pickModel.size(), true);
		}
		Gui.click(d.addButton);
		return Gui.answer("Message", "OK");
	}

	@Test
	void addChangeDeleteAndSaveAll() throws Exception {
		TourneyTracker t = Gui.start();
		EditParticipantsDialog d = open(t);
		add(d, "Ann", "Lee", "ann@x.org", true);
		add(d, "Bob", "Ray", "", false);
		add(d, "Cy", "Zed", "", true);
		// The list stays sorted by last name and shows "Last, First", whatever the order of
		// adding.
		assertEquals("[Lee, Ann, Ray, Bob, Zed, Cy]", d.participantModel.toString());

		// select Ann, change her phone
		clickRow(d.participantList, 0);
		// Selecting a participant loads the entry with all 16 picks and turns Add into Change.
		Gui.waitFor("Change", () -> "Change".equals(d.addButton.getText()));
		assertEquals("Ann", d.firstNameField.getText());
		assertEquals(16, d.pickModel.size());
		Gui.run(() -> d.phoneField.setText("555-123-4567"));
		Gui.click(d.addButton);
		// Once the change is taken the button reads Add again.
		Gui.waitFor("Add", () -> "Add".equals(d.addButton.getText()));

		// delete Cy with the Delete button, Di with the Delete key
		clickRow(d.participantList, 2);
		Gui.click(Gui.button(d, "Delete"));
		assertEquals("Are you sure you want to delete Cy Zed?", Gui.answer("Delete", "Yes"));
		add(d, "Di", "Zoe", "", true);
		clickRow(d.participantList, 2);
		// The Delete key reaches the list as a KEY_RELEASED event sent on the event thread.
		SwingUtilities.invokeLater(() -> d.participantList.dispatchEvent(new KeyEvent(d.participantList,
				KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED)));
		assertEquals("Are you sure you want to delete Di Zoe?", Gui.answer("Delete", "Yes"));
		assertEquals(2, d.participantModel.size());

		Gui.click(Gui.button(d, "Save All"));
		File pool = dir.resolve("pool.ttr").toFile();
		Gui.choose(pool);
		Gui.waitFor("saved", () -> pool.exists() && t.saved);
		Gui.click(Gui.button(d, "Done"));
		Gui.gone(d);

		List<String> lines = Files.readAllLines(pool.toPath());
		// Before the count come the version line, the settings line, the team count 16, 16 team
		// names, the flag count 30 and 30 flags, so the count sits at index 50.
		int at = lines.indexOf("2"); // the participant count follows the 16 teams and 30 flags
		assertEquals(1 + 1 + 1 + 16 + 1 + 30, at);
		// Fields are joined by "|", and each participant line is followed by 16 lines of
		// zero-based team indexes in pick order.
		assertTrue(lines.get(at + 1).startsWith("Lee, Ann|||555-123-4567|ann@x.org|"), lines.get(at + 1));
		assertEquals(List.of("0", "9", "10"), lines.subList(at + 2, at + 5)); // team 1, team 10, team 11 ...
		// Ann's line is at at+1 and her 16 picks fill at+2 to at+17, so Bob's line is at at+18.
		assertTrue(lines.get(at + 18).startsWith("Ray, Bob|||||"), lines.get(at + 18));
		assertEquals("8", lines.get(at + 19)); // team 9 sorts last in the team list

		// what was saved is read back by Open
		Gui.menu(t, "New");
		// New empties the participants before Open, so the two counted below come from the file.
		Gui.waitFor("new", () -> t.participants.isEmpty());
		Gui.menu(t, "Open");
		Gui.choose(pool);
		Gui.waitFor("opened", () -> t.participants.size() == 2);
		Player ann = t.participants.get(0);
		assertEquals("555-123-4567", ann.getPhone());
		// Ann's second pick, team 10, comes back as index 9.
		assertEquals(9, ann.getPickOrder()[1]);
	}

	@Test
	void importTakesAnotherFilesParticipantsAndMarksDuplicates() throws Exception {
		// a file that collects first names, e-mail and a custom field only
		StringBuilder file = new StringBuilder("V1.1\n3|25|Shirt|||true|false|false|false|false|true|true|false|false|"
				+ "true|false|false|false|false|true|true|false|false|Name|\n16\n");
		// Sixteen team lines follow the version, settings and team-count lines; then come the flag
		// count, 30 zero flags and the participant count 3.
		for (int i = 1; i <= 16; i++) {
			file.append("team ").append(i).append('\n');
		}
		file.append("30\n").append("0\n".repeat(30)).append("3\n");
		// A "null" line in place of picks means no picks; Dee has 16 picks, each the index 1.
		file.append("Ann|ann@x.org|XL|1000|\nnull\n");
		file.append("Dee|dee@x.org|M|2000|\n").append("1\n".repeat(16));
		file.append("Eve||S|3000|\nnull\n");
		File other = dir.resolve("other.ttr").toFile();
		Files.writeString(other.toPath(), file);

		TourneyTracker t = Gui.start();
		EditParticipantsDialog d = open(t);
		// Ann with no last name is already present, so the imported Ann is a duplicate.
		add(d, "Ann", "", "", true);
		add(d, "Bo", "Lee", "", true);
		add(d, "Cy", "Lee", "", true);
		// Cancel imports nothing, even with the file highlighted
		Gui.click(Gui.button(d, "Import"));
		Gui.choose(other, false);
		// Cancel gives nothing to wait for, so a fixed pause lets the dialog act before the count
		// is checked.
		Gui.pause(300);
		assertEquals(3, d.participantModel.size());
		Gui.click(Gui.button(d, "Import"));
		Gui.choose(other);
		// only two more fit the unregistered limit of 5
		assertTrue(Gui.answer("Message", "OK").startsWith("You cannot have more than 5 participants"));
		// Ann and Dee fill the places up to 5, Eve is left out, and the imported Ann gets the
		// asterisk.
		assertEquals("Import resulted in 1 duplicate names.  A \"*\" was added to the duplicate names.",
				Gui.answer("Message", "OK"));
		// A participant with no last name shows as the first name alone; the list holds five
		// entries.
		assertEquals("[Ann, Ann*, Dee, Lee, Bo, Lee, Cy]", d.participantModel.toString());
		assertEquals("dee@x.org", ((Player) d.participantModel.get(2)).getEmail());
		// The import marks the dialog's contents as changed.
		assertTrue(d.isChanged());
	}

	@Test
	void namesMustBeGivenWithAllowedCharactersAndBeUnique() {
		TourneyTracker t = Gui.start();
		EditParticipantsDialog d = open(t);
		// refused adds 16 picks, so each message here is about the names alone.
		assertEquals("You must enter a first name or a last name or both.", refused(d, "", "", "", ""));
		assertEquals("Bob! is not a valid first name.", refused(d, "Bob!", "Ray", "", ""));
		assertEquals("R@y is not a valid last name.", refused(d, "Bob", "R@y", "", ""));
		add(d, "Bob", "Ray", "", true);

		// The same name in other letter case counts as taken. No leaves the list as it was and
		// keeps the entry and its picks, so Add can be pressed again.
		fill(d, "bob", "ray", "", "");
		pick(d, 16, true);
		Gui.click(d.addButton);
		assertTrue(Gui.answer("Unique Name Required", "No").startsWith("There is already a participant named ray, bob."));
		assertEquals(1, d.participantModel.size());
		Gui.click(d.addButton);
		// Yes replaces the old entry with the new spelling rather than adding a second one.
		Gui.answer("Unique Name Required", "Yes");
		Gui.waitFor("replaced", () -> "ray, bob".equals(d.participantModel.get(0).toString()));
		assertEquals(1, d.participantModel.size());

		// changing only the case of the edited participant's name keeps everyone else
		add(d, "Cy", "Zed", "", true);
		clickRow(d.participantList, 0);
		Gui.waitFor("Change", () -> "Change".equals(d.addButton.getText()));
		// The selected entry keeps its 16 picks; only the names are refilled, in their original
		// case.
		fill(d, "Bob", "Ray", "", "");
		Gui.click(d.addButton);
		Gui.waitFor("changed", () -> "Ray, Bob".equals(d.participantModel.get(0).toString()));
		// Matching its own old name is not a duplicate, so no question is asked and Zed, Cy stays.
		assertEquals("[Ray, Bob, Zed, Cy]", d.participantModel.toString());
	}

	@Test
	void theBarCharacterIsRefusedInEveryField() {
		TourneyTracker t = Gui.start();
		EditParticipantsDialog d = open(t);
		// "|" separates the fields of a saved participant line, so each text field is checked for
		// it; each field is cleared after its refusal so the next one is reached.
		Gui.run(() -> d.addressField.setText("1 Main|St"));
		assertEquals("The \"|\" character is not allowed in the address.", refused(d, "Al", "Bo", "", ""));
		Gui.run(() -> {
			d.addressField.setText("");
			d.cityStateZipField.setText("Ames|IA");
		});
		assertEquals("The \"|\" character is not allowed in the city, state, or zip.", refused(d, "Al", "Bo", "", ""));
		Gui.run(() -> d.cityStateZipField.setText(""));
		// The e-mail format check starts on; this click turns it off before "a|b" is tried.
		Gui.click(d.enforceEmailBox);
		assertEquals("The \"|\" character is not allowed in the email address.", refused(d, "Al", "Bo", "", "a|b"));
		assertEquals(0, d.participantModel.size());
	}

	@Test
	void allTeamsOrNoneArePicked() {
		TourneyTracker t = Gui.start();
		EditParticipantsDialog d = open(t);
		fill(d, "Al", "Bo", "", "");
		pick(d, 3, true);
		Gui.click(d.addButton);
		// Partial picks are refused, and the picks stay in the entry.
		assertEquals("You must pick all the teams.", Gui.answer("Message", "OK"));
		clickRow(d.pickList, 0); // a clicked pick goes back to the team list
		// After 3 picks and one returned, 2 remain picked and 14 of the 16 teams are in the team
		// list.
		Gui.waitFor("pick returned", () -> d.pickModel.size() == 2 && d.teamModel.size() == 14);
		Gui.click(Gui.button(d, "Clear"));
		Gui.waitFor("cleared", () -> d.pickModel.isEmpty() && d.firstNameField.getText().isEmpty());

		fill(d, "Al", "Bo", "", "");
		// An entry with no picks is taken and stored with a null pick order.
		Gui.click(d.addButton); // no picks at all is allowed
		Gui.waitFor("added", () -> d.participantModel.size() == 1);
		assertEquals(null, ((Player) d.participantModel.get(0)).getPickOrder());
		Gui.click(Gui.button(d, "Done"));
		Gui.gone(d);
		// Adding marks the tourney unsaved, and Done writes nothing.
		assertFalse(t.saved);
	}

	@Test
	void formatsAreCheckedWhileTheEnforceBoxesAreOnAndTheBoxesPersist() throws Exception {
		TourneyTracker t = Gui.start();
		EditParticipantsDialog d = open(t);
		// Both checks start on when no settings file exists.
		assertTrue(Gui.onEdt(() -> d.enforcePhoneBox.isSelected() && d.enforceEmailBox.isSelected()));
		assertEquals("12 is not a valid phone number.  Correct it or turn off Enforce Phone Number Format.",
				refused(d, "Al", "Bo", "12", ""));
		// "(555) 123-4567" passes the phone check, so only the e-mail is refused.
		assertEquals("al@x is not a valid email address.  Correct it or unselect Enforce Email Address Format.",
				refused(d, "Al", "Bo", "(555) 123-4567", "al@x"));

		Gui.click(d.enforcePhoneBox);
		Gui.click(d.enforceEmailBox);
		// The boxes write through to the tracker's settings at once, before the dialog closes.
		Gui.waitFor("boxes off", () -> !t.getEnforcePhoneFormat() && !t.getEnforceEmailFormat());
		fill(d, "Al", "Bo", "12", "al@x");
		Gui.click(d.addButton);
		Gui.waitFor("added", () -> d.participantModel.size() == 1);

		Gui.click(Gui.button(d, "Done"));
		Gui.gone(d);
		Gui.menu(t, "Exit");
		// Declining to save lets Exit go on and write the settings file; a System.exit from the
		// program is refused by Gui's security manager, so the test carries on.
		Gui.answer("Save", "No");
		Gui.waitFor("settings", () -> Gui.SETTINGS.exists());
		List<String> settings = Files.readAllLines(Gui.SETTINGS.toPath());
		assertEquals(List.of("false", "false"), settings.subList(5, 7));

		// The old window is disposed and a new tracker started; reset has not run in between, so
		// it reads the settings just written.
		Gui.run(() -> t.dispose());
		TourneyTracker again = Gui.start();
		EditParticipantsDialog d2 = open(again);
		assertFalse(Gui.onEdt(() -> d2.enforcePhoneBox.isSelected() || d2.enforceEmailBox.isSelected()));
	}

	@Test
	void anUnregisteredCopyRefusesASixthParticipant() {
		TourneyTracker t = Gui.start();
		EditParticipantsDialog d = open(t);
		for (String name : new String[] { "A", "B", "C", "D", "E" }) {
			fill(d, name, "X", "", "");
			Gui.click(d.addButton);
			// The letters "A" to "E" give expected counts 1 to 5.
			Gui.waitFor("added", () -> d.participantModel.size() == name.charAt(0) - 'A' + 1);
		}
		fill(d, "F", "X", "", "");
		Gui.click(d.addButton);
		// The sixth entry is refused and not added.
		assertTrue(Gui.answer("Message", "OK").startsWith("You cannot enter more than 5 participants in\nan unregistered copy"));
		assertEquals(5, d.participantModel.size());
	}
}
