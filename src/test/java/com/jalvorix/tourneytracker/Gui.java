package com.jalvorix.tourneytracker;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.security.Permission;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Drives the program's windows from a test thread, as a user would. */
final class Gui {
	/** The settings file that TourneyTracker builds from ALLUSERSPROFILE (set by the build). */
	static final File SETTINGS = new File(System.getenv("ALLUSERSPROFILE")
			+ "\\Sample Vendor\\Click It Tourney Tracker\\settings.ini");
	static volatile int exits = 0;

	static {
		// The program's System.exit would end the test JVM: count it and refuse it instead.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				boolean exiting = false;
				for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
					exiting |= e.getClassName().equals("java.lang.Runtime") && e.getMethodName().equals("exit");
					if (exiting && e.getClassName().startsWith("com.jalvorix.")) {
						exits++;
						throw new SecurityException("System.exit(" + status + ")");
					}
				}
			}
		});
	}

	private Gui() {
	}

	/** Starts the tracker as the README does, passes registration unregistered, returns its window. */
	static TourneyTracker start(String... args) {
		launch(args);
		return frame();
	}

	/** Starts TourneyTracker.main on its own thread and presses OK on the blank registration. */
	static void launch(String... args) {
		new Thread(() -> TourneyTracker.main(args)).start();
		click(button(dialog("Unregistered Copy of Click It Tourney Tracker"), "OK"));
	}

	static TourneyTracker frame() {
		return waitFor("tracker window", () -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof TourneyTracker && w.isShowing() && ((TourneyTracker) w).getJMenuBar() != null) {
					return (TourneyTracker) w;
				}
			}
			return null;
		});
	}

	/** Disposes every window and forgets the settings file, so the next test starts afresh. */
	static void reset() {
		for (int i = 0; i < 3; i++) {
			run(() -> {
				for (Window w : Window.getWindows()) {
					w.dispose();
				}
			});
			pause(100);
		}
		SETTINGS.getParentFile().mkdirs();
		SETTINGS.delete();
	}

	static <T> T waitFor(String what, Callable<T> probe) {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			T found = onEdt(probe);
			if (found != null && !Boolean.FALSE.equals(found)) {
				return found;
			}
			pause(50);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	static <T> T onEdt(Callable<T> call) {
		FutureTask<T> task = new FutureTask<>(call);
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				return call.call();
			}
			SwingUtilities.invokeAndWait(task);
			return task.get();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static void run(Runnable r) {
		onEdt(() -> {
			r.run();
			return null;
		});
	}

	static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Presses a button later on the event thread, since it may open a modal dialog. */
	static void click(AbstractButton b) {
		SwingUtilities.invokeLater(b::doClick);
	}

	static void menu(TourneyTracker frame, String item) {
		click(find(frame.getJMenuBar(), JMenuItem.class, item));
	}

	/** Saves through the menu item into a file that the chooser asks for, and waits for the write. */
	static void save(TourneyTracker t, String item, File file) {
		menu(t, item);
		choose(file);
		waitFor("saved " + file, () -> t.saved && file.exists());
	}

	static JDialog dialog(String title) {
		return waitFor("dialog " + title, () -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
					return (JDialog) w;
				}
			}
			return null;
		});
	}

	static void gone(Window w) {
		waitFor("closing of " + w.getName(), () -> !w.isShowing());
	}

	static AbstractButton button(Container c, String text) {
		return find(c, AbstractButton.class, text);
	}

	/** The first component of the type whose text (for buttons and text components) is given. */
	static <T extends Component> T find(Container c, Class<T> type, String text) {
		T found = onEdt(() -> search(c, type, text));
		if (found == null) {
			throw new AssertionError("no " + type.getSimpleName() + " \"" + text + "\"");
		}
		return found;
	}

	static <T extends Component> T search(Container c, Class<T> type, String text) {
		Component[] children = c instanceof javax.swing.JMenu ? ((javax.swing.JMenu) c).getMenuComponents()
				: c.getComponents();
		for (Component child : children) {
			if (type.isInstance(child) && (text == null || text.equals(textOf(child)))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = search((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static String textOf(Component c) {
		if (c instanceof AbstractButton) {
			return ((AbstractButton) c).getText();
		}
		if (c instanceof JTextComponent) {
			return ((JTextComponent) c).getText();
		}
		return null;
	}

	/** Waits for a message or confirm dialog of the title, presses the button, returns the message. */
	static String answer(String title, String buttonText) {
		JDialog d = dialog(title);
		JOptionPane pane = find(d, JOptionPane.class, null);
		String message = String.valueOf(pane.getMessage());
		click(button(pane, buttonText));
		gone(d);
		return message;
	}

	/** Closes the dialog of the title with its window's close button instead of answering it. */
	static void close(String title) {
		JDialog d = dialog(title);
		SwingUtilities.invokeLater(() -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
		gone(d);
	}

	/** Picks the file in the open or save file chooser now showing. */
	static void choose(File file) {
		choose(file, true);
	}

	/** Highlights the file in the file chooser now showing, then approves or cancels. */
	static void choose(File file, boolean approve) {
		JFileChooser chooser = waitFor("file chooser", () -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					JFileChooser c = search((JDialog) w, JFileChooser.class, null);
					if (c != null) {
						return c;
					}
				}
			}
			return null;
		});
		SwingUtilities.invokeLater(() -> {
			chooser.setSelectedFile(file);
			if (approve) {
				chooser.approveSelection();
			} else {
				chooser.cancelSelection();
			}
		});
	}

	/** Types into a field as a user does: focus comes, the text changes, focus leaves. */
	static void type(JTextComponent field, String text) {
		SwingUtilities.invokeLater(() -> {
			field.dispatchEvent(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
			field.setText(text);
			field.dispatchEvent(new FocusEvent(field, FocusEvent.FOCUS_LOST));
		});
		pause(100);
	}
}
