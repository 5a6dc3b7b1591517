package com.jalvorix.registration;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class handles cleaning up when the dialog is closed without
 clicking OK.
 */
final class CloseListener extends WindowAdapter
{
	/** A reference to the calling RegistrationDialog object. */
	private RegistrationDialog dialog;

	/**
	 * The Constructor.
	 * 
	 * @param dialog The calling RegistrationDialog object.
	 */
	CloseListener(RegistrationDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	/**
	 * Closes the dialog when the close button is clicked.
	 * 
	 * @param e The WindowEvent.
	 */
	@Override
	public final void windowClosing(WindowEvent e)
	{
		dialog.confirmed = false;
		dialog.setVisible(false);
	}

}
