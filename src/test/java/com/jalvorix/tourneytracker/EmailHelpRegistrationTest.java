/*
 * Drives the e-mail, registration, About and help screens end to end and checks the URIs they hand
 * to the system's mail client and browser, read back from the file named by RECORDED_URIS. Most
 * tests start the tracker through Gui, which presses OK on the registration dialog; the vendor
 * test answers that dialog itself. email builds a three-person pool and opens the e-mail dialog,
 * and helpShows finds the help window showing a topic ID and closes it. reset runs around every
 * test, so windows, settings and recorded URIs do not carry over.
 */
package com.jalvorix.tourneytracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.help.JHelp;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mail client and browser are the stand-in of stubs/, which records each URI in RECORDED_URIS. */
class EmailHelpRegistrationTest {
	static final File RECORDED = new File(System.getenv("RECORDED_URIS"));

	/**
	 * Runs before and after each test. Deleting the record file makes recorded(n) count only the
	 * URIs launched by the current test.
	 */
	@BeforeEach
	@AfterEach
	void reset() {
		Gui.reset();
		RECORDED.delete();
	}

	/**
	 * Polls on the event thread, within Gui.waitFor's 20 seconds, until the file exists and has at
	 * least count lines, then returns them all, so index count-1 is the count-th launched URI.
	 */
	static List<String> recorded(int count) throws Exception {
		Gui.waitFor(count + " recorded URIs", () -> RECORDED.exists() && Files.readAllLines(RECORDED.toPath()).size() >= count);
		return Files.readAllLines(RECORDED.toPath());
	}

	/**
	 * Adds three participants without picks, Bob with no address, then closes Edit Participants
	 * and returns the e-mail dialog once it shows.
	 */
	static JDialog email(TourneyTracker t) {
		EditParticipantsDialog d = ParticipantsTest.open(t);
		String[][] people = { { "Ann", "Lee", "ann@x.org" }, { "Bob", "Ray", "" }, { "Cy", "Lee", "cy@x.org" } };
		for (String[] p : people) {
			ParticipantsTest.fill(d, p[0], p[1], "", p[2]);
			Gui.click(d.addButton);
			// The dialog empties the first-name field once an entry is taken, which marks the add
			// as finished before the next entry is filled.
			Gui.waitFor("added", () -> d.firstNameField.getText().isEmpty());
		}
		Gui.click(Gui.button(d, "Done"));
		Gui.gone(d);
		Gui.menu(t, "E-mail Participants");
		return Gui.dialog("E-mail Participants");
	}

	@Test
	void generatedEmailGoesToTheSelectedParticipants() throws Exception {
		JDialog e = email(Gui.start());
		// all collects the lists depth-first in component order, so index 0 holds the participants
		// with an address and index 1 those without.
		List<JList> lists = Gui.onEdt(() -> all(e, JList.class));
		JList<?> addresses = lists.get(0);
		// Only Ann and Cy have addresses, each shown as "First Last <address>".
		assertEquals(2, addresses.getModel().getSize());
		assertEquals("Ann Lee <ann@x.org>", addresses.getModel().getElementAt(0));
		assertEquals("Bob Ray", lists.get(1).getModel().getElementAt(0));
		assertTrue(Gui.onEdt(() -> all(e, JLabel.class)).stream().anyMatch(l -> l.getText().equals("E-mail Not Provided:")));

		Gui.click(Gui.button(e, "Select All"));
		Gui.click(Gui.button(e, "Generate E-mail"));
		// The To part encodes each entry (space as %20, angle brackets as %3C and %3E) and puts a
		// comma after every one, then the empty subject and body follow.
		assertEquals("mailto:Ann%20Lee%20%3Cann@x.org%3E,Cy%20Lee%20%3Ccy@x.org%3E,?Subject=&Body=", recorded(1).get(0));

		EmailParticipantsDialog d = (EmailParticipantsDialog) e;
		// Choosing Bcc enables the sender field, and the sender then takes the To place.
		Gui.click(d.bccRadio);
		Gui.waitFor("sender enabled", () -> d.senderField.isEnabled());
		Gui.run(() -> {
			d.senderField.setText("me@x");
			// setSelectedIndex replaces the Select All selection, leaving only Cy selected.
			addresses.setSelectedIndex(1);
		});
		Gui.click(Gui.button(e, "Generate E-mail"));
		// The sender is checked before anything is launched, and the bad address is reported in a
		// message.
		assertEquals("me@x is not a valid e-mail address.", Gui.answer("Message", "OK"));
		Gui.run(() -> d.senderField.setText("me@x.org"));
		Gui.click(Gui.button(e, "Generate E-mail"));
		// The sender fills To and the selected entry goes into bcc after subject and body;
		// recorded(2) waits for the second launch.
		assertEquals("mailto:me@x.org?Subject=&Body=&bcc=Cy%20Lee%20%3Ccy@x.org%3E,", recorded(2).get(1));
		Gui.click(d.toRadio);
		Gui.waitFor("sender disabled", () -> !d.senderField.isEnabled());
		Gui.click(Gui.button(e, "Close"));
		Gui.gone(e);
	}

	@Test
	void vendorButtonsOpenTheSiteAndAboutTellsTheVersion() throws Exception {
		// main runs on its own thread instead of through Gui.start, because start presses OK on
		// the registration dialog at once and this test uses its vendor button first.
		new Thread(() -> TourneyTracker.main(new String[0])).start();
		JDialog registration = Gui.dialog("Unregistered Copy of Click It Tourney Tracker");
		Gui.click(Gui.button(registration, "Go to Example Vendor"));
		assertEquals("http://www.vendor.example", recorded(1).get(0));
		Gui.click(Gui.button(registration, "OK"));
		// OK with the fields blank keeps the copy unregistered and lets the main window appear.
		TourneyTracker t = Gui.frame();

		Gui.menu(t, "About");
		JDialog about = Gui.dialog("About Click It Tourney Tracker");
		assertTrue(Gui.onEdt(() -> all(about, JLabel.class)).stream().map(JLabel::getText).toList().containsAll(List.of("Click It Tourney Tracker", "Version 1.1",
				"\u00A9 Copyright Sample Vendor Inc. 2011")));
		// A null text makes find return the first JTextArea in the dialog.
		String note = Gui.find(about, JTextArea.class, null).getText();
		assertTrue(note.contains("This is an unregistered copy of Click It Tourney Tracker.")
				&& note.contains("only be able to have 5 participants"), note);
		Gui.click(Gui.button(about, "Go to Example Vendor"));
		assertEquals("http://www.vendor.example", recorded(2).get(1));
	}

	/**
	 * Returns every match, unlike Gui.search; a matching component is not searched further, only
	 * non-matching containers are. The order is depth-first in getComponents order, and an empty
	 * container gives an empty list.
	 */
	static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			} else if (child instanceof Container) {
				found.addAll(all((Container) child, type));
			}
		}
		return found;
	}

	@Test
	void aKeyThatDoesNotVerifyIsRefused() {
		TourneyTracker t = Gui.start();
		Gui.menu(t, "Register");
		JDialog r = Gui.dialog("Unregistered Copy of Click It Tourney Tracker");
		Gui.run(() -> {
			// Each find takes the first field whose text is still empty; the first setText is done
			// before the second search in this same task, so the two values go into the first and
			// second empty fields.
			Gui.find(r, JTextField.class, "").setText("Al Bo");
			Gui.find(r, JTextField.class, "").setText("0123-4567-89ab-cdef");
		});
		Gui.click(Gui.button(r, "OK"));
		assertTrue(Gui.answer("Invalid Registration", "OK").startsWith("Invalid Registration."));
		// After the refusal the registration dialog shows again for another try.
		Gui.waitFor("the dialog again", () -> r.isShowing());
		Gui.run(() -> {
			// The fields are now found by the text just typed; OK with both empty closes the
			// dialog without registering.
			Gui.find(r, JTextField.class, "Al Bo").setText("");
			Gui.find(r, JTextField.class, "0123-4567-89ab-cdef").setText("");
		});
		Gui.click(Gui.button(r, "OK"));
		Gui.gone(r);
		assertEquals("(Unregistered)", Gui.onEdt(() -> t.registrationLabel.getText()));
		assertTrue(!t.isRegistered());
	}

	/** Waits for a help window at the given topic, then closes it. */
	static void helpShows(String id) {
		// Checks every showing window for a JHelp whose current topic ID matches. The model's
		// current ID can be null, hence the check before reading its id.
		Window w = Gui.waitFor("help at " + id, () -> {
			for (Window h : Window.getWindows()) {
				JHelp help = h.isShowing() ? Gui.search(h, JHelp.class, null) : null;
				if (help != null && help.getModel().getCurrentID() != null
						&& id.equals(help.getModel().getCurrentID().id)) {
					return h;
				}
			}
			return null;
		});
		// A disposed window no longer shows, so a later call cannot match this window again.
		Gui.run(w::dispose);
	}

	@Test
	void helpOpensAtEachScreensTopic() {
		TourneyTracker t = Gui.start();
		Gui.menu(t, "User's Guide");
		helpShows("top");

		Gui.menu(t, "Settings...");
		JDialog s = Gui.dialog("Settings");
		Gui.click(Gui.button(s, "Help"));
		helpShows("settings");
		Gui.click(Gui.button(s, "Cancel"));

		// email leaves three participants without picks, which is why Picks below shows a message
		// before its dialog.
		JDialog e = email(t);
		Gui.click(Gui.button(e, "Help"));
		helpShows("e-mail");
		Gui.click(Gui.button(e, "Close"));

		Gui.menu(t, "Edit Participants");
		JDialog d = Gui.dialog("Edit Participants");
		Gui.click(Gui.button(d, "Help"));
		helpShows("edit-participants");
		Gui.click(Gui.button(d, "Done"));

		Gui.menu(t, "Picks");
		Gui.answer("Message", "OK"); // nobody has picks yet
		JDialog v = Gui.dialog("View Picks");
		Gui.click(Gui.button(v, "Help"));
		helpShows("view-picks");
		Gui.click(Gui.button(v, "Options..."));
		JDialog o = Gui.dialog("View/Print Picks Options");
		Gui.click(Gui.button(o, "Help"));
		helpShows("view-picks-options");
		Gui.click(Gui.button(o, "Cancel"));
		Gui.click(Gui.button(v, "Close"));

		Gui.menu(t, "Standings");
		JDialog st = Gui.dialog("View Standings");
		Gui.click(Gui.button(st, "Help"));
		// The standings dialog is left open; the after-each reset disposes it.
		helpShows("view-standings");
	}
}
