package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handler that sends each event to SettingsDialog.collectPhoneChanged on its owning dialog.
 */
final class ActionPanelLoadListener implements ActionListener
{
	private SettingsDialog owner;
	
	ActionPanelLoadListener(SettingsDialog owner)
	{
		this.owner=owner;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		SettingsDialog.collectPhoneChanged(owner);
	}
}
