package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to ViewPicksDialog.savePicks on the dialog it was built with.
 */
final class SavePicksListener implements ActionListener
{
	private ViewPicksDialog owner;
	
	SavePicksListener(ViewPicksDialog owner)
	{
		this.owner=owner;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		owner.savePicks();
	}
}
