package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handler that sends each event to SettingsDialog.collectFirstNameChanged on its owning dialog.
 */
final class CollectFirstNameListener implements ActionListener
{
	private SettingsDialog owner;
	
	CollectFirstNameListener(SettingsDialog owner)
	{
		this.owner=owner;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		SettingsDialog.collectFirstNameChanged(owner);
	}
}
