package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handler that sends each event to EditParticipantsDialog.savePressed on its owning dialog.
 */
final class SaveAllButtonListener implements ActionListener
{
	private EditParticipantsDialog owner;
	
	SaveAllButtonListener(EditParticipantsDialog owner)
	{
		this.owner=owner;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		EditParticipantsDialog.savePressed(owner);
	}
}
