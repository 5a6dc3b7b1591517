package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reset handler that sends each event to EditParticipantsDialog.access$800 on its owning dialog.
 */
final class ControlPanelResetListener implements ActionListener
{
	private EditParticipantsDialog owner;
	
	ControlPanelResetListener(EditParticipantsDialog owner)
	{
		this.owner=owner;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		EditParticipantsDialog.access$800(owner);
	}
}
