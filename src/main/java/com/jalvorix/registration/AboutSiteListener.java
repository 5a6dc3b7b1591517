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
final class AboutSiteListener implements ActionListener
{
	/** A reference to the calling AboutDialog object. */
	private AboutDialog dialog;

	/**
	 * The Constructor.
	 * 
	 * @param dialog The calling AboutDialog object.
	 */
	AboutSiteListener(AboutDialog dialog)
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
		String visitSiteURL = "";

		try
		{
			try
			{
				// Launch the website.
				visitSiteURL = "http://www.vendor.example";
				URI visitSiteURI =
					new URI(visitSiteURL);
				Desktop.getDesktop().browse(visitSiteURI);
			}

			catch (URISyntaxException urisyntaxexception)
			{
				urisyntaxexception.printStackTrace();
				JOptionPane.showMessageDialog(null,
					"Could not launch your web browser to " +
						visitSiteURL + ".",
					"Launch Browser Error", JOptionPane.ERROR_MESSAGE);
			}
		}

		catch (IOException ioexception)
		{
			ioexception.printStackTrace();
			JOptionPane
				.showMessageDialog(null, "Could not launch browser " +
					"to " + visitSiteURL + ".",
					"Launch Browser Error", JOptionPane.ERROR_MESSAGE);
		}
	}

}
