package com.jalvorix.registration;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * A <code>JFrame</code> that adds support for registering the
 program.
 <p>
 This class makes it easy to add registration capabilities to the
 application's main window.  It supports having an unregistered
 (trial), then unlocking a registered version.  It also supports
 allowing the user to change their registered name/key for updated
 registrations.
 </p>
 */
public abstract class RegistrableFrame extends JFrame
{
	/** A string indicating the copyright message for the vendor's
	 products. */
	public static final String COPYRIGHT =
		"\u00a9 Copyright Example Vendor 2011";

	/** The name of the application. */
	private String appName = "";

	/** The version of the application. */
	private String version = "";

	/** A string indicating the copyright message for the application.
	 You can include the string <code>RegistrableFrame.COPYRIGHT</code>
	 into this string. */
	private String copyright = "";

	/** The file to hold your application's registration data. */
	private String registrationFile = "";

	/** A string describing the trial limitations of the application. */
	private String trialNote = "";

	/** The name of the helpset file to use as a string. */
	private String helpSetName = "";

	/** The registered name for the product. */
	private String registrationName = "(Unregistered)";  // The default

	/**
	 * Determines if this is a registered or trial version of the
	 program.
	 * 
	 * @return Returns true if registered.
	 */
	protected abstract boolean isRegistered();

	/**
	 * The Constructor.
	 * 
	 * @param appName The name of the application.
	 * @param version The version of the application as a formatted
	 string.
	 * @param copyright A string indicating the copyright message for
	 the
	 application.  You can include the string
	 <code>RegistrableFrame.COPYRIGHT</code> into this string.
	 * @param registrationFile The file to hold your application's
	 registration
	 data.
	 * @param trialNote A string describing the trial limitations of
	 the application.
	 * @param iconFile The file to use as the application's icon.
	 * @param helpSetName The help set file for the application.
	 */
	public RegistrableFrame(String appName, String version,
		String copyright, String registrationFile, String trialNote,
		String iconFile, String helpSetName)
	{
		this.appName = appName;
		this.version = version;
		this.copyright = copyright;
		this.registrationFile = registrationFile;
		this.trialNote = trialNote;
		this.helpSetName = helpSetName;

		// Set the icon.
		URL iconURL = RegistrableFrame.class.getResource(iconFile);
		if (iconURL != null)
		{
			Image iconImage = Toolkit.getDefaultToolkit().getImage(
				iconURL);
			setIconImage(iconImage);
		}
	}

	/**
	 * Retrieves the registration name so it can be displayed/inspected.
	 * 
	 * @return Returns the registration name or "(Unregistered)" if
	 unregistered.
	 */
	public final String getRegistrationName()
	{
		return registrationName;
	}

	/**
	 * Verifies if the registration is valid.
	 * 
	 * @param name The registration name.
	 * @param key The registration key as a string.
	 * @return Returns true if the registration validates.
	 */
	private boolean verifyKey(String name, String key)
	{
		try
		{
			// Calculate what the registration key should be.
			String computedKey = Md5Utils.md5Hex(name + appName);

			// Strip the dashes from the incoming key as well.
			key = key.replaceAll("-", "");

			// Now compare. (Note:  This call is case sensitive.)
			if (computedKey.equals(key))
				return true;
			else
				return false;

		} // try( ... )

		catch (Exception e)
		{
			JOptionPane.showMessageDialog(null,
				"Problems encountered when trying to verify " +
					"registration.",
				"Unable To Verify Registration",
				JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * Retrieves the registration from the registration file.
	 * 
	 * @return Returns true if a registration was found in the
	 registration file.
	 */
	protected final boolean loadRegistration()
	{
		BufferedReader reader = null;

		try
		{
			// Open the file for reading.
			File regFile = new File(registrationFile);
			reader = new BufferedReader(new FileReader(regFile));

			try
			{
				// Read the first line for the registration name.
				registrationName = reader.readLine();

				// Read the second line for the registration key.
				String registrationKey = reader.readLine();
				reader.close();

				// Verify this registration is valid.
				if (registrationKey != null)
					return verifyKey(registrationName,
						registrationKey);

			} // try( ... )

			catch (IOException e)
			{
				JOptionPane.showMessageDialog(null,
					"Could not read from file " + registrationFile +
						".",
					"File Read Error", JOptionPane.ERROR_MESSAGE);
			}

		} // try( ... )

		catch (FileNotFoundException e)
		{
			// The file was not found.
			// Nothing to do.
		}

		catch (Exception e)
		{
			try
			{
				JOptionPane.showMessageDialog(null,
					"Could not read from file " + registrationFile +
						".",
					"File Read Error", JOptionPane.ERROR_MESSAGE);
				reader.close();
			}

			catch (IOException e1)
			{
			}
		}

		return false;
	}

	/**
	 * Attaches the given help ID to the component and returns an
	 action listener that displays the help for it.
	 */
	public final ActionListener createHelpAction(Component component,
		String helpID)
	{
		// Get the ClassLoader for this class.
		ClassLoader loader = this.getClass().getClassLoader();

		////
		// Create the HelpSet and HelpBroker objects.
		////

		HelpSet helpSet = null;

		try
		{
			// Find the HelpSet file and create the HelpSet object.
			URL url = HelpSet.findHelpSet(loader, helpSetName);
			helpSet = new HelpSet(null, url);
		}

		catch (Exception ee)
		{
			// Show a message describing the problem.
			JOptionPane.showMessageDialog(null,
				"Could not access file " + helpSetName,
				"File Access Error", JOptionPane.ERROR_MESSAGE);
		}

		// Without a help set there is no help to show; the null listener
		// that is returned adds nothing.
		if (helpSet == null)
		{
			return null;
		}

		// Create a HelpBroker object.
		HelpBroker helpBroker = helpSet.createHelpBroker();

		////
		// Add help to the given component.
		////

		// Add the help identifier to the component.
		CSH.setHelpIDString(component, helpID);

		// Return the help action listener.
		return new CSH.DisplayHelpFromSource(helpBroker);
	}

	/**
	 * Shows the registration dialog to allow changing the registration.
	 * 
	 * @pre The registration is loaded.
	 * @post The user is given a chance to enter a new registration.
	 If valid, the registration data file is updated on disk.
	 The internally cached registration info is updated.
	 * @param registered True if the product is currently registered,
	 so the dialog shows the current registration name.
	 * @return Returns true if a valid new registration was entered.
	 */
	public final boolean showRegistrationDialog(boolean registered)
	{
		// By default, the user did not enter a new registration.
		boolean newRegistrationValid = false;

		// Display the dialog.
		RegistrationDialog registrationDialog = null;
		if (registered == false)
		{
			registrationDialog = new RegistrationDialog(this, appName,
				trialNote);
		}
		else
		{
			registrationDialog = new RegistrationDialog(this, appName,
				trialNote, registered, registrationName);
		}

		// Repeat the dialog until the user enters a valid registration
		// or until he closes the window.
		boolean repeat = false;
		do
		{
			// Initially, we will not repeat this.  If the user's
			// registration is invalid, we will.
			repeat = false;

			// Read the user's values from the fields.  Store the name
			// we entered back into the member variable so that we can
			// show it to the user if registered == true.)
			registrationName = registrationDialog.getEnteredName()
				.trim();
			String newRegistrationName = registrationName;
			String newRegistrationKey = registrationDialog
				.getEnteredKey().trim();

			// Strip the dash characters out of the registration key
			// string.
			newRegistrationKey = newRegistrationKey
				.replaceAll("-", "");

			// If the user closed the window, just get out.
			if (registrationDialog.isConfirmed() == false)
			{
				registrationDialog.dispose();  // Destroy the dialog.
				break;  // Exit the do loop.
			}

			// If the user entered a valid Name and Key, use them.
			// Write them out to the file.
			if (verifyKey(newRegistrationName, newRegistrationKey))
			{
				newRegistrationValid = true;

				// We need to write the registration name/key back
				// to the file, keeping any other lines stored
				// after the registration info.

				// Load the file contents into a Vector of strings.
				BufferedReader reader = null;
				Vector fileData = new Vector();
				try
				{
					// Open the file for reading.
					File regFile = new File(registrationFile);
					reader = new BufferedReader(new FileReader(
						regFile));

					// Load the entire file into the vector.
					String line = reader.readLine();
					while (line != null)
					{
						fileData.addElement(line);
						line = reader.readLine();
					}
					reader.close();

				} // try( ... )

				catch (FileNotFoundException e)
				{
					// The file was not found.  When we write this
					// data back to the file, it will just create a
					// new file from scratch.
					//
					// Leave fileData empty.
				}

				catch (Exception e)
				{
					try
					{
						JOptionPane.showMessageDialog(null,
							"Could not read from file " +
								registrationFile + ".",
							"File Read Error",
							JOptionPane.ERROR_MESSAGE);
						reader.close();
					}

					catch (IOException e1)
					{
					}
				}

				// Open the file for writing.
				BufferedWriter writer = null;

				try
				{
					// Open a buffered file.
					writer = new BufferedWriter(new FileWriter(
						new File(registrationFile)));

					// Insert dashes into the registration key.
					for (int i = 4; i < 35; i = i + 5)
					{
						newRegistrationKey =
							newRegistrationKey.substring(0, i) +
								"-" +
								newRegistrationKey.substring(i);
					}

					// Write the name and key.
					writer.write(newRegistrationName);
					writer.newLine();
					writer.write(newRegistrationKey);
					writer.newLine();

					// Write out the rest of the file.  Note that the
					// first two members of the fileData Vector can be
					// skipped since they contained the name/key which
					// we just wrote.  All the other lines are copied
					// verbatim.
					for (int i = 2; i < fileData.size(); i++)
					{
						writer.write((String) fileData.elementAt(i));
						writer.newLine();
					}

					// Close the file.
					writer.close();

				} // try( ... )

				catch (FileNotFoundException e)
				{
					JOptionPane.showMessageDialog(null,
						"File " + registrationFile +
							" could not be opened.",
						"File Could Not Be Opened",
						JOptionPane.ERROR_MESSAGE);
				}

				catch (IOException e)
				{
					JOptionPane.showMessageDialog(null,
						"Could not write to file " +
							registrationFile,
						"File Write Error", JOptionPane.ERROR_MESSAGE);
				}

				catch (Exception e)
				{
					try
					{
						JOptionPane.showMessageDialog(null,
							"Could not write to file " +
								registrationFile,
							"File Write Error",
							JOptionPane.ERROR_MESSAGE);
						writer.close();
					}

					catch (IOException e1)
					{
					}
				}

				// Now take down the registration dialog.  The new
				// name/key values have been cached in this class.
				registrationDialog.dispose();
			}

			else
			{
				// If the user left the registration fields blank,
				// then clear out the current registration.
				// Otherwise, the user must enter a valid name and
				// key.
				if (newRegistrationName.equals("") &&
					newRegistrationKey.equals(""))
				{
					// Take down the registration dialog.  Clear the
					// name/key values which are currently cached.
					registrationDialog.dispose();
					registrationName = "(Unregistered)";
				}

				else
				{
					// Show an error message.
					JOptionPane
						.showMessageDialog(
							null,
							"Invalid Registration.\n" +
								"Enter a valid registration or " +
								"leave the fields blank to not " +
								"change the registration.",
							"Invalid Registration",
							JOptionPane.WARNING_MESSAGE);
					registrationDialog.setVisible(true);

					// Redo the dialog.
					repeat = true;
				}
			}

		} while (repeat == true);

		return newRegistrationValid;
	}

	/**
	 * The name of the application.
	 * 
	 * @return Returns the application name.
	 */
	@Override
	public String getName()
	{
		return appName;
	}

	/**
	 * The copyright string passed to the constructor.  To include the
	 vendor's copyright message, use the static constant
	 <code>RegistrableFrame.COPYRIGHT</code> when you pass the string
	 into this class's constructor.
	 * 
	 * @return Returns the copyright string.
	 */
	public final String getCopyright()
	{
		return copyright;
	}

	/**
	 * The version of the application.
	 * 
	 * @return Returns the version.
	 */
	public final String getVersion()
	{
		return version;
	}

}
