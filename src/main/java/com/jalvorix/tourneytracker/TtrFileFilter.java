/*
 * Limits a file chooser to names ending in ".ttr", matched with case, and also passes directories
 * so the user can move between folders.
 */
package com.jalvorix.tourneytracker;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public final class TtrFileFilter extends FileFilter
{
	/* methods overridden from the FileFilter class */
	
	public final boolean accept(File file)
	{
		boolean ttrFile=false;
		String name=file.getName();
	
		if(name.endsWith(".ttr")||file.isDirectory())
			ttrFile=true;
		return ttrFile;
	}
	
	public final String getDescription()
	{
		return "*.ttr";
	}
}
