package com.jalvorix.registration;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JOptionPane;

/**
 * An ActionListener used to handle when the visit site button is
 clicked.
 */
final class VisitSiteListener implements ActionListener
{
	/** A reference to the calling RegistrationDialog object. */
	private RegistrationDialog dialog;

	/**
	 * The Constructor.
	 * 
	 * @param dialog The calling RegistrationDialog object.
	 */
	VisitSiteListener(RegistrationDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	/**
	 * Launches the web browser when the Visit Site button is clicked.
	 * 
	 * @param e The ActionEvent.
	 */
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		try
		{
			try
			{
				// Launch the website.
				String visitSiteURL =
					"http://www.vendor.example";
				URI visitSiteURI =
					new URI(visitSiteURL);
				Desktop.getDesktop().browse(visitSiteURI);
			}

			catch (URISyntaxException urisyntaxexception)
			{
				JOptionPane.showMessageDialog(null,
					"Could not launch your web browser to " +
						"http://www.vendor.example.",
					"Launch Browser Error", JOptionPane.ERROR_MESSAGE);
			}
		}

		catch (IOException ioexception)
		{
			JOptionPane.showMessageDialog(
				null,
				"Could not launch browser to " +
					"http://www.vendor.example.",
				"Launch Browser Error", JOptionPane.ERROR_MESSAGE);
		}
	}

}
