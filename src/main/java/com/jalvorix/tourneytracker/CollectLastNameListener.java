package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to SettingsDialog.collectLastNameChanged on its owning dialog.
 */
final class CollectLastNameListener implements ActionListener
{
	private SettingsDialog owner;
	
	CollectLastNameListener(SettingsDialog owner)
	{
		this.owner=owner;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		SettingsDialog.collectLastNameChanged(owner);
	}
}
