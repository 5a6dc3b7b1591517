package com.jalvorix.registration;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * A <code>JDialog</code> used to collect registration Name and Key
 information from users.
 */
public final class RegistrationDialog extends JDialog
{
	/** The name of the product. */
	private String productName = "";

	/** A string that describes the limitations of the trial version
	 of the product. */
	private String trialNote = "";

	/** Is this product registered? */
	private boolean registered = false;

	/** The registered name if registered is true. */
	private String registeredTo = "";

	/**
	 * This variable is set to <code>true</code> if the user closed
	 the dialog by clicking OK.
	 */
	boolean confirmed = false;

	/** JTextField for registration name. */
	private JTextField nameField = null;

	/** JTextField for registration key. */
	private JTextField keyField = null;

	/**
	 * The Constructor.
	 * 
	 * @param owner The frame that created this dialog.
	 * @param productName The product's name.
	 * @param trialNote A string that describes the limitations of the
	 trial version of the product.
	 */
	public RegistrationDialog(Frame owner, String productName,
		String trialNote)
	{
		super(owner, "Unregistered Copy of " + productName, true);

		// Cache the productName.
		this.productName = productName;

		// Remember the trialNote.
		this.trialNote = trialNote;

		// Display the contents of this object.
		buildLayout();

		// Size the dialog properly and show it.
		this.pack();
		this.pack();
		this.setVisible(true);

		// The dialog won't return until the user closes it.
	}

	/**
	 * The Constructor.
	 * 
	 * @param owner The frame that created this dialog.
	 * @param productName The product's name.
	 * @param trialNote A string that describes the limitations of the
	 trial version of the product.
	 * @param registered Is this product registered?
	 * @param checkRegisteredTo If this is registered, set this to the
	 registered name.
	 */
	public RegistrationDialog(Frame owner, String productName,
		String trialNote, boolean registered, String checkRegisteredTo)
	{
		super(owner, "Unregistered Copy of " + productName, true);

		// Cache the productName.
		this.productName = productName;

		// Remember the trialNote.
		this.trialNote = trialNote;

		// Remember the registration information.
		this.registered = registered;
		this.registeredTo = checkRegisteredTo;

		// Display the contents of this object.
		buildLayout();

		// Size the dialog properly and show it.
		this.pack();
		this.pack();
		this.setVisible(true);

		// The dialog won't return until the user closes it.
	}

	/**
	 * Builds the GUI layout of the RegistrationDialog panel.
	 */
	private void buildLayout()
	{
		try
		{
			UIManager.setLookAndFeel(UIManager
				.getSystemLookAndFeelClassName());
		}

		catch (Exception e)
		{
			// Keep the current look and feel.
		}

		// Handle the close operation manually.  This allows us to
		// tell if the user confirmed the dialog box or if he
		// canceled.
		this.addWindowListener(new CloseListener(this));

		// Create the dialog with a BorderLayout so we can make the
		// buttons appear at the south.
		getContentPane().setLayout(new BorderLayout());

		// Create the top panel containing all the introductory
		// fields.
		JPanel introPanel = new JPanel();
		getContentPane().add(introPanel, BorderLayout.NORTH);

		// Layout the fields on the introPanel using a GridBagLayout.
		introPanel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;  // Reset the row/column.
		gbc.gridy = 0;

		String infoLine = "This is an unregistered copy of " +
			this.productName + ".";
		if (registered)
			infoLine = "This copy of " + productName +
				" is registered to " + registeredTo;

		// Create a Label describing the dialog.
		JLabel infoLabel = new JLabel(infoLine);
		infoLabel.setFont(new Font("Dialog", Font.BOLD, 16));
		introPanel.add(infoLabel, gbc);
		gbc.gridy++;

		// Set the GridBagConstraints for the notes area.
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.BOTH;

		// Create a text area describing the registration.
		String trialInfo = "\n" + "This unregistered copy is intended for " +
			"your evaluation purposes only.  " + trialNote +
			"\n\nYou may register this copy by going to " +
			"http://www.vendor.example and following the " +
			"registration links.";
		if (registered)
		{
			trialInfo = "\n" +
				"You can request a new registration name and key by going to " +
				"http://www.vendor.example and following the " +
				"registration links.";
		}

		// Create a JTextArea and have it act like a JLabel so we can
		// figure out how much space it takes.  Add it to the panel.
		JTextArea trialArea = new JTextArea(trialInfo);
		trialArea.setEditable(false);
		trialArea.setOpaque(false);
		trialArea.setLineWrap(true);
		trialArea.setWrapStyleWord(true);
		introPanel.add(trialArea, gbc);

		// Add the Visit website button.
		gbc.gridy++;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		JButton siteButton = new JButton("Go to Example Vendor");
		introPanel.add(siteButton, gbc);
		siteButton.addActionListener(new VisitSiteListener(this));

		// Add some more info about registering.
		gbc.gridy++;
		gbc.fill = GridBagConstraints.BOTH;
		JTextArea confirmTrialInfoText = new JTextArea(
			"To change the registration of this copy, enter the " +
				"new Registration Name and Key values here.  You " +
				"must type the Registration Name and Key " + "exactly " +
				"as they were sent.");
		confirmTrialInfoText.setEditable(false);
		confirmTrialInfoText.setOpaque(false);
		confirmTrialInfoText.setLineWrap(true);
		confirmTrialInfoText.setWrapStyleWord(true);
		introPanel.add(confirmTrialInfoText, gbc);

		// Create the center panel containing all the fields.
		JPanel fieldsPanel = new JPanel();
		getContentPane().add(fieldsPanel, BorderLayout.CENTER);

		// Layout the fields on the 2nd panel using a GridBagLayout.
		fieldsPanel.setLayout(new GridBagLayout());
		GridBagConstraints fieldsconstraints =
			new GridBagConstraints();
		fieldsconstraints.gridx = 0;  // Reset the row/column.
		fieldsconstraints.gridy = 0;
		fieldsconstraints.gridy++;
		fieldsconstraints.anchor = GridBagConstraints.WEST;

		// Add name and key label / name and key fields.
		JLabel nameLabel = new JLabel("Registration Name:");
		nameLabel.setFont(new Font("Dialog", Font.BOLD, 16));
		fieldsPanel.add(nameLabel, fieldsconstraints);
		fieldsconstraints.gridx++;
		nameField = new JTextField(30);
		nameField.setMinimumSize(new Dimension(250, 20));
		fieldsPanel.add(nameField, fieldsconstraints);

		fieldsconstraints.gridx = 0;  // Back to the first column.
		fieldsconstraints.gridy++;
		JLabel keyLabel = new JLabel("Key:");
		keyLabel.setFont(new Font("Dialog", Font.BOLD, 16));
		fieldsPanel.add(keyLabel, fieldsconstraints);
		fieldsconstraints.gridx++;
		keyField = new JTextField(30);
		keyField.setMinimumSize(new Dimension(250, 20));
		fieldsPanel.add(keyField, fieldsconstraints);

		// Create a panel that will contain all of the buttons.
		JPanel buttonPanel = new JPanel();
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		// Create the OK button and add the listener.
		JButton okButton = new JButton("OK");
		okButton.addActionListener(new OkListener(this));
		buttonPanel.add(okButton);
		this.getRootPane().setDefaultButton(okButton);
	}

	/**
	 * Retrieves the name as typed by the user.
	 * 
	 * @return Returns the user entered name.
	 */
	public final String getEnteredName()
	{
		return nameField.getText();
	}

	/**
	 * Retrieves the key as typed by the user.
	 * 
	 * @return Returns the user entered key.
	 */
	public final String getEnteredKey()
	{
		return keyField.getText();
	}

	/**
	 * Returns <code>true</code> if the user confirmed the dialog by
	 clicking OK.
	 * 
	 * @return Returns true if the user clicked OK.  Otherwise, false
	 is returned if the user closed the window.
	 */
	public final boolean isConfirmed()
	{
		return confirmed;
	}

}
