/*
 * Runs HelpDoc's main, finds a showing window that contains a JHelp, checks that it opens at the
 * ID top and that its viewer comes to show the home page sentence, then disposes that window.
 */
package com.jalvorix.tourneytrackerhelp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.help.JHelp;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.junit.jupiter.api.Test;

class HelpDocTest {
	@Test
	void opensTheHelpSetAtItsHomePage() throws Exception {
		HelpDoc.main(new String[0]);
		// A one-element array lets the event-thread lambda hand the component back.
		JHelp[] help = new JHelp[1];
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && find(w, JHelp.class) != null) {
					help[0] = find(w, JHelp.class);
				}
			}
		});
		try {
			assertEquals("top", help[0].getModel().getCurrentID().id);
			String text = "";
			// Polls every 100 ms, up to 100 times or about ten seconds, since the page text may
			// not be there at once.
			for (int i = 0; i < 100 && !text.contains("Tracks a 16-team tournament bracket"); i++) {
				Thread.sleep(100);
				Document page = find(help[0].getContentViewer(), JEditorPane.class).getDocument();
				text = page.getText(0, page.getLength());
			}
			assertTrue(text.contains("Tracks a 16-team tournament bracket"), text);
		} finally {
			SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(help[0]).dispose());
		}
	}

	/**
	 * Depth-first search returning the first component of the type, or null when there is none.
	 */
	static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			T found = type.isInstance(child) ? type.cast(child)
					: child instanceof Container ? find((Container) child, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
