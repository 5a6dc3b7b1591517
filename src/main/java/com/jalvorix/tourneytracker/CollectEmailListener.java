package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handler that sends each event to SettingsDialog.collectEmailChanged on its owning dialog.
 */
final class CollectEmailListener implements ActionListener
{
	private SettingsDialog owner;
	
	CollectEmailListener(SettingsDialog owner)
	{
		this.owner=owner;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		SettingsDialog.collectEmailChanged(owner);
	}
}
