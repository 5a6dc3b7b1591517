package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel goes through cancel(), the same as closing the window.
 */
final class ViewOptionsCancelListener implements ActionListener
{
	private ViewOptionsDialog owner;
	
	ViewOptionsCancelListener(ViewOptionsDialog owner)
	{
		this.owner=owner;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		owner.cancel();
	}
}
