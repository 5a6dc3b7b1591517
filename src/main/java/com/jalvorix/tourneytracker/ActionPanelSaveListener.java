package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Save handler that sends each event to SettingsDialog.access$500 on its owning dialog.
 */
final class ActionPanelSaveListener implements ActionListener
{
	private SettingsDialog owner;
	
	ActionPanelSaveListener(SettingsDialog owner)
	{
		this.owner=owner;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		SettingsDialog.access$500(owner);
	}
}
