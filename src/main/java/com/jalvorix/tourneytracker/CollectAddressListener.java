package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handler that sends each event to SettingsDialog.collectAddressChanged on its owning dialog.
 */
final class CollectAddressListener implements ActionListener
{
	private SettingsDialog owner;
	
	CollectAddressListener(SettingsDialog owner)
	{
		this.owner=owner;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		SettingsDialog.collectAddressChanged(owner);
	}
}
