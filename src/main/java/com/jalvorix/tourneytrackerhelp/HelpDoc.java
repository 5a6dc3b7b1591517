package com.jalvorix.tourneytrackerhelp;

import com.jalvorix.help.HelpFrame;

public class HelpDoc {
	public static final String COPYRIGHT = "\u00A9 Copyright Sample Widgets Inc. 2011";
	
	/**
	 * Command-line arguments are ignored; the help set file name is fixed.
	 */
	public static void main(String[] args) {
		HelpFrame f;
		f = new HelpFrame(
			"helpSet.hs"// The first parameter is the name of the HelpSet file.
		);
		f.pack();
		f.setVisible(true);
		f.setDefaultCloseOperation(HelpFrame.EXIT_ON_CLOSE);
	}
}
