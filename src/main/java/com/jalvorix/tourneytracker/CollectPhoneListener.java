package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handler that sends each event to SettingsDialog.collectPhoneChanged on its owning dialog.
 */
final class CollectPhoneListener implements ActionListener
{
	private SettingsDialog owner;
	
	CollectPhoneListener(SettingsDialog owner)
	{
		this.owner=owner;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		SettingsDialog.collectPhoneChanged(owner);
	}
}
