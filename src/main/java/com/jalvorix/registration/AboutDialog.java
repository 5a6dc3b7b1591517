package com.jalvorix.registration;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * A <code>JDialog</code> used to used to show information about a
 product such as its name, version, author, and registration status.
 */
public final class AboutDialog extends JDialog
{
	/** A reference to the calling JFrame. */
	private RegistrableFrame owner = null;

	/**
	 * The Constructor.
	 * 
	 * @param owner The frame that called this Dialog.
	 * @param registrationName Not used; the dialog shows the owner's
	 registration name.
	 * @param trialNote A string describing the trial limitations of
	 the application.
	 */
	public AboutDialog(RegistrableFrame owner,
		String registrationName, String trialNote)
	{
		super(owner, "About " + owner.getName(), true);
		this.owner = owner;

		// Create the dialog with a BorderLayout so we can make the
		// buttons appear at the south.
		setLayout(new BorderLayout());
		this.getContentPane().setBackground(Color.WHITE);

		// Create the center panel containing all the fields.
		JPanel aboutPanel = new JPanel();
		aboutPanel.setBackground(Color.WHITE);
		add(aboutPanel, BorderLayout.CENTER);

		// Layout the fields on the center panel using a GridBagLayout.
		aboutPanel.setLayout(new GridBagLayout());
		GridBagConstraints aboutPanelConstraints =
			new GridBagConstraints();
		aboutPanelConstraints.gridx = 0;  // Reset the row/column.
		aboutPanelConstraints.gridy = 0;

		// Add a JLabel containing the logo picture.
		String description = "Example Vendor Logo";
		String iconFilePath = "/GodtlandSoftwareLogo24dpi.gif";
		URL iconURL;

		// Look for the resource on the class path.
		ImageIcon iconImage;

		if ((iconURL = this.getClass().getResource(iconFilePath)) != null)
			iconImage = new ImageIcon(iconURL, description);

		// We couldn't load the icon, so print a message on the error
		// stream.
		else
		{
			System.err.println("Couldn't find file: " + iconFilePath);
			iconImage = null;
		}

		aboutPanel.add(new JLabel(iconImage), aboutPanelConstraints);
		aboutPanelConstraints.gridy++;

		// Add a JLabel containing the program name.
		JLabel nameLabel = new JLabel(this.owner.getName());
		nameLabel.setFont(new Font("Dialog", Font.BOLD, 36));
		aboutPanel.add(nameLabel, aboutPanelConstraints);
		aboutPanelConstraints.gridy++;

		// Add a JLabel containing the program version.
		JLabel versionLabel =
			new JLabel("Version " + this.owner.getVersion());
		versionLabel.setFont(new Font("Dialog", Font.BOLD, 24));
		aboutPanel.add(versionLabel, aboutPanelConstraints);
		aboutPanelConstraints.gridy++;

		// Add a JLabel containing the program authorship info.
		JLabel copyrightLabel = new JLabel(this.owner.getCopyright());
		copyrightLabel.setFont(new Font("Dialog", Font.BOLD, 24));
		aboutPanel.add(copyrightLabel, aboutPanelConstraints);
		aboutPanelConstraints.gridy++;

		// Create the text to display to the user.
		String displayText = "";

		// Set the GridBagConstraints for the notes area.
		aboutPanelConstraints.anchor = GridBagConstraints.WEST;
		aboutPanelConstraints.fill = GridBagConstraints.BOTH;

		// Figure out if we're registered or not and display a message
		// saying so.
		if (this.owner.isRegistered() == false)
		{
			displayText = "\n" + "This is an unregistered copy of " +
				this.owner.getName() + ".  " +
				"Unregistered copies are free to download " +
				"and use but have limited capability.  " + trialNote +
				"\n\nIf you would like to get a registered copy of " +
				"the " + this.owner.getName() + " with full " +
				"functionality, check the details and many " +
				"products available at " + "www.vendor.example.";
		}
		else
		{
			displayText = "This copy of " + this.owner.getName() +
				" is registered to " + this.owner.getRegistrationName() +
				".";
		}

		// Create a JTextArea and have it act like a JLabel so we can
		// figure out how much space it takes.  Add it to the panel.
		JTextArea descriptionField = new JTextArea(displayText);
		descriptionField.setEnabled(false);
		descriptionField.setLineWrap(true);
		descriptionField.setWrapStyleWord(true);
		aboutPanel.add(descriptionField, aboutPanelConstraints);

		// Create a panel that will contain all of the buttons.
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(Color.WHITE);
		add(buttonPanel, BorderLayout.SOUTH);

		// Create the Go To Website button and add the listener.
		JButton siteButton = new JButton("Go to Example Vendor");
		buttonPanel.add(siteButton);
		siteButton.addActionListener(new AboutSiteListener(this));

		// Pack the dialog twice so the wrapped text area settles on
		// its size.
		this.pack();
		this.pack();

		// Compute the widget's location based on the calling frame's
		// location.
		Point displayPoint = owner.getLocationOnScreen();
		int locationX = displayPoint.x +
			(owner.getWidth() / 2) - (this.getWidth() / 2);
		int locationY = displayPoint.y +
			(owner.getHeight() / 2) - (this.getHeight() / 2);

		// Normalize the location.
		if (locationX < 0)
			locationX = 0;
		if (locationY < 0)
			locationY = 0;

		// Position the panel so that it's in the center of the main
		// window.
		this.setLocation(locationX, locationY);

		// Display the widget.
		setVisible(true);

		// After the user closes the dialog, this function returns
		// since the dialog is modal.

	}

}
