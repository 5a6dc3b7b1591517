package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handler that sends each event to SettingsDialog.collectFirstNameChanged on its owning dialog.
 */
final class ActionPanelClearListener implements ActionListener
{
	private SettingsDialog owner;
	
	ActionPanelClearListener(SettingsDialog owner)
	{
		this.owner=owner;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		SettingsDialog.collectFirstNameChanged(owner);
	}
}
