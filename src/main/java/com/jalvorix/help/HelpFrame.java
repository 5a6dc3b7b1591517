package com.jalvorix.help;

import java.net.URL;

import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.help.JHelp;
import javax.swing.JFrame;

/**
 * A frame showing the help set of the given name, found on the class path, in a JHelp viewer.
 */
@SuppressWarnings("serial")
public class HelpFrame extends JFrame {
	public HelpFrame(String helpSetName) {
		try {
			ClassLoader loader = HelpFrame.class.getClassLoader();
			URL url = HelpSet.findHelpSet(loader, helpSetName);
			HelpSet helpSet = new HelpSet(loader, url);
			setTitle(helpSet.getTitle());
			getContentPane().add(new JHelp(helpSet));
		} catch (HelpSetException e) {
			throw new IllegalArgumentException("Could not load help set " + helpSetName, e);
		}
	}
}
