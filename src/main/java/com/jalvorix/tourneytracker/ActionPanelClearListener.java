package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clear handler that sends each event to SettingsDialog.access$000 on its owning dialog.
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
		SettingsDialog.access$000(owner);
	}
}
