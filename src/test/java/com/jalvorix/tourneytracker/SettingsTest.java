/*
 * Drives the Settings dialog of a started TourneyTracker through the shared Gui helpers and checks
 * what its choices do to stored participants, the Edit Participants form, the saved file, the
 * E-mail menu item and the saved flag. Each test opens the dialog from the Settings... menu,
 * clicks or types into it, then closes it with OK or Cancel and waits for it to go before reading
 * state. Gui.reset runs before and after each test.
 */
package com.jalvorix.tourneytracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsTest {
	/**
	 * JUnit supplies a fresh temporary directory for each test, where the saved .ttr files are
	 * written.
	 */
	@TempDir
	Path dir;

	/**
	 * Both annotations are on one method so the reset runs on each side of every test.
	 */
	@BeforeEach
	@AfterEach
	void reset() {
		Gui.reset();
	}

	static SettingsDialog open(TourneyTracker t) {
		Gui.menu(t, "Settings...");
		return (SettingsDialog) Gui.dialog("Settings");
	}

	/** Adds participants with the given first and last names and phone 555-1234 through Edit Participants. */
	static void addParticipants(TourneyTracker t, String... firstLast) {
		EditParticipantsDialog d = ParticipantsTest.open(t);
		// Names come in first, last pairs, so an odd count makes firstLast[i + 1] throw.
		for (int i = 0; i < firstLast.length; i += 2) {
			ParticipantsTest.fill(d, firstLast[i], firstLast[i + 1], "555-1234", "");
			Gui.click(d.addButton);
			// After pair i/2 the list must hold i/2 + 1 entries; for example, i = 4 waits for 3.
			int count = i / 2 + 1;
			Gui.waitFor("added", () -> d.participantModel.size() == count);
		}
		// Waiting for the form to close keeps the next step from racing it.
		Gui.click(Gui.button(d, "Done"));
		Gui.gone(d);
	}

	@Test
	void settingsReachEditParticipantsTheSavedFileAndOpen() throws Exception {
		TourneyTracker t = Gui.start();
		SettingsDialog s = open(t);
		Gui.click(s.collectCustomField1);
		Gui.type(s.customField1NameField, "Shirt");
		Gui.click(s.showCustomField1);
		Gui.click(s.showAddress); // hidden from the printout, still collected
		// The number fields are found by their current text, so this relies on the defaults 3 and
		// 25 being shown.
		Gui.run(() -> {
			Gui.find(s, JTextField.class, "3").setText("2");
			Gui.find(s, JTextField.class, "25").setText("20");
			Gui.find(s, JComboBox.class, null).setSelectedItem("Phone");
		});
		assertEquals("Shirt", Gui.onEdt(() -> s.showCustomField1.getText()));
		Gui.click(Gui.button(s, "OK"));
		Gui.gone(s);
		// Accepting changed settings marks the tracker unsaved.
		assertFalse(t.saved);

		EditParticipantsDialog d = ParticipantsTest.open(t);
		// With address and custom field 1 collected the form has both fields; compare the null
		// phoneField once phone is dropped.
		assertNotNull(d.extraField1);
		assertNotNull(d.addressField);
		ParticipantsTest.fill(d, "Al", "Bo", "", "");
		Gui.run(() -> d.extraField1.setText("XL"));
		Gui.click(d.addButton);
		Gui.waitFor("added", () -> d.participantModel.size() == 1);
		Gui.click(Gui.button(d, "Done"));

		File cup = dir.resolve("cup.ttr").toFile();
		Gui.save(t, "Save", cup);
		List<String> lines = Files.readAllLines(cup.toPath());
		// Line index 1 is the settings row, joined by | with a trailing |: columns 2, width 20,
		// the name Shirt, then flags, ending with the sort key Phone.
		assertEquals("2|20|Shirt|||true|true|true|true|true|true|true|false|false|"
				+ "true|true|false|true|true|true|true|false|false|Phone|", lines.get(1));
		// Line index 51 holds the first participant as "Last, First", with XL in the sixth field.
		assertTrue(lines.get(51).startsWith("Bo, Al|||||XL|"), lines.get(51));

		// Reloading after New shows the settings and the custom value come back from the file.
		Gui.menu(t, "New");
		Gui.menu(t, "Open");
		Gui.choose(cup);
		Gui.waitFor("opened", () -> t.participants.size() == 1);
		assertEquals("XL", t.participants.get(0).getCustomField1());
		assertEquals("Phone", t.settings.getSortBy());
		// Address stays collected while its printout column is off, so the two flags are separate.
		assertTrue(t.settings.isAddressShown());
		assertFalse(t.settings.showAddressColumn);
	}

	@Test
	void droppedFieldsAreClearedOnOkButNotOnCancel() {
		TourneyTracker t = Gui.start();
		addParticipants(t, "Al", "Bo", "Cy", "Di");

		SettingsDialog s = open(t);
		// Unticking phone while participants hold numbers warns before anything is removed.
		Gui.click(s.collectPhone);
		assertEquals("Existing phone numbers will be removed if you keep these settings.", Gui.answer("Message", "OK"));
		// Cancel keeps both the numbers and the setting.
		Gui.click(Gui.button(s, "Cancel"));
		Gui.gone(s);
		assertEquals("555-1234", t.participants.get(1).getPhone());
		assertTrue(t.settings.isPhoneShown());

		s = open(t);
		Gui.click(s.collectPhone);
		Gui.answer("Message", "OK");
		// OK clears the number on every participant and drops phoneField from the form.
		Gui.click(Gui.button(s, "OK"));
		Gui.gone(s);
		assertFalse(t.settings.isPhoneShown());
		assertEquals("", t.participants.get(0).getPhone());
		assertEquals("", t.participants.get(1).getPhone());
		assertNull(ParticipantsTest.open(t).phoneField);
	}

	@Test
	void nameCollectionIsKeptWhileTheOtherNameIsBlankOrRepeated() {
		TourneyTracker t = Gui.start();
		// Al has a blank last name and Bo and Cy share Lee, so the first name cannot yet be
		// dropped.
		addParticipants(t, "Al", "", "Bo", "Lee", "Cy", "Lee");
		SettingsDialog s = open(t);
		Gui.click(s.collectFirstName);
		assertTrue(Gui.answer("Message", "OK").startsWith("Blank last names exist."));
		assertTrue(Gui.onEdt(() -> s.collectFirstName.isSelected()));
		// Dropping last names is allowed but warns of removal.
		Gui.click(s.collectLastName);
		assertTrue(Gui.answer("Message", "OK").startsWith("Existing last names will be removed"));
		Gui.click(s.collectLastName);
		assertFalse(Gui.onEdt(() -> s.isLastNameConfirmed())); // collected again: nothing is removed
		Gui.click(Gui.button(s, "Cancel"));
		Gui.gone(s);

		EditParticipantsDialog d = ParticipantsTest.open(t);
		// Row 0 gets the last name Ames; the later refusal then cites duplicate rather than blank
		// last names.
		ParticipantsTest.clickRow(d.participantList, 0);
		Gui.waitFor("Change", () -> "Change".equals(d.addButton.getText()));
		Gui.run(() -> d.lastNameField.setText("Ames"));
		Gui.click(d.addButton);
		Gui.waitFor("changed", () -> "Ames".equals(t.participants.get(0).getLastName()));
		Gui.click(Gui.button(d, "Done"));
		SettingsDialog s2 = open(t);
		Gui.click(s2.collectFirstName);
		String m = Gui.answer("Message", "OK");
		assertTrue(m.startsWith("Duplicate last names exist."), m);
		// Each click raises a message that must be dismissed before the next step.
		Gui.click(s2.collectLastName);
		Gui.answer("Message", "OK");
		Gui.click(s2.collectFirstName);
		Gui.answer("Message", "OK");
		Gui.run(() -> s2.collectFirstName.setSelected(false)); // both off, as a user could leave them
		// OK with neither name collected is refused and the dialog stays open.
		Gui.click(Gui.button(s2, "OK"));
		assertEquals("You must collect either the First Name, Last Name, or both.", Gui.answer("Message", "OK"));
		assertTrue(s2.isShowing());
	}

	@Test
	void customNamesAndNumbersAreChecked() {
		TourneyTracker t = Gui.start();
		SettingsDialog s = open(t);
		// A ticked custom field with no name blocks OK.
		Gui.click(s.collectCustomField1);
		Gui.click(Gui.button(s, "OK"));
		assertEquals("You must provide names for selected custom fields.", Gui.answer("Message", "OK"));
		Gui.click(s.collectCustomField2);
		Gui.run(() -> {
			s.customField1NameField.setText("Shirt");
			s.customField2NameField.setText("Shirt");
		});
		Gui.click(Gui.button(s, "OK"));
		assertEquals("You must provide unique names for selected custom fields.", Gui.answer("Message", "OK"));
		// One OK reports all three faults, in the order columns, width, then the | that separates
		// fields in the saved file.
		Gui.run(() -> {
			s.customField2NameField.setText("Hat|Cap");
			Gui.find(s, JTextField.class, "3").setText("three");
			Gui.find(s, JTextField.class, "25").setText("");
		});
		Gui.click(Gui.button(s, "OK"));
		assertEquals("Number of Columns must be a numeric value.", Gui.answer("Message", "OK"));
		assertEquals("Column Width must be a numeric value.", Gui.answer("Message", "OK"));
		assertEquals("The \"|\" character is not allowed in a custom field name.", Gui.answer("Message", "OK"));
		assertTrue(s.isShowing());
		Gui.click(Gui.button(s, "Cancel"));
		Gui.gone(s);
		assertFalse(t.settings.isExtra1Shown());
		// Cancel after refused OKs changes nothing, so the tracker is still saved.
		assertTrue(t.saved);
	}

	/** Turns the e-mail collect box over and presses OK. */
	static void toggleEmailCollect(TourneyTracker t) {
		SettingsDialog s = open(t);
		Gui.click(s.collectEmail);
		Gui.click(Gui.button(s, "OK"));
		Gui.gone(s);
	}

	@Test
	void theEmailItemFollowsTheEmailCollectBox() {
		TourneyTracker t = Gui.start();
		// The item is looked up by its label in the menu bar.
		JMenuItem email = Gui.find(t.getJMenuBar(), JMenuItem.class, "E-mail Participants");
		assertTrue(email.isEnabled());
		toggleEmailCollect(t);
		assertFalse(email.isEnabled());
		File noEmail = dir.resolve("no-email.ttr").toFile();
		// Saved with e-mail off, then turned back on, so the file and the tracker differ.
		Gui.save(t, "Save", noEmail);
		toggleEmailCollect(t);
		assertTrue(email.isEnabled());

		// opening a file follows that file's settings
		Gui.menu(t, "Open");
		// Open first asks about the unsaved change; No discards it.
		Gui.answer("Save", "No");
		Gui.choose(noEmail);
		// Waits until the file's settings are loaded and the tracker is saved.
		Gui.waitFor("opened", () -> t.saved && !t.settings.isEmailShown());
		assertFalse(email.isEnabled());
	}
}
