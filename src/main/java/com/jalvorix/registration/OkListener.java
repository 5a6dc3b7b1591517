package com.jalvorix.registration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An ActionListener used to handle when the OK button is clicked.
 */
final class OkListener implements ActionListener
{
	/** A reference to the calling RegistrationDialog object. */
	private RegistrationDialog dialog;

	/**
	 * The Constructor.
	 * 
	 * @param dialog The calling RegistrationDialog object.
	 */
	OkListener(RegistrationDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	/**
	 * Closes the dialog when the OK button is clicked.
	 * 
	 * @param e The ActionEvent.
	 */
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		dialog.confirmed = true;
		dialog.setVisible(false);
	}

}
