package com.jalvorix.tourneytracker;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the window goes through cancel(), the same path as Cancel.
 */
final class ViewOptionsWindowCloseListener extends WindowAdapter
{
	private ViewOptionsDialog owner;
	
	ViewOptionsWindowCloseListener(ViewOptionsDialog owner)
	{
		this.owner=owner;
	}
	
	public final void windowClosing(WindowEvent event)
	{
		owner.cancel();
	}
}
