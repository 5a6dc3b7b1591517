package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sort handler that sends each event to EditParticipantsDialog.access$900 on its owning dialog.
 */
final class ControlPanelSortListener implements ActionListener
{
	private EditParticipantsDialog owner;
	
	ControlPanelSortListener(EditParticipantsDialog owner)
	{
		this.owner=owner;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		EditParticipantsDialog.access$900(owner);
	}
}
