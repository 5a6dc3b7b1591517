package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to ViewPicksDialog.closeDialog on its owning dialog.
 */
final class ClosePicksListener implements ActionListener
{
	private ViewPicksDialog owner;
	
	ClosePicksListener(ViewPicksDialog owner)
	{
		this.owner=owner;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		owner.closeDialog();
	}
}
