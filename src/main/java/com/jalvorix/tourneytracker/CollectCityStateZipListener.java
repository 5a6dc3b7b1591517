package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handler that sends each event to SettingsDialog.collectCityStateZipChanged on its owning dialog.
 */
final class CollectCityStateZipListener implements ActionListener
{
	private SettingsDialog owner;
	
	CollectCityStateZipListener(SettingsDialog owner)
	{
		this.owner=owner;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		SettingsDialog.collectCityStateZipChanged(owner);
	}
}
