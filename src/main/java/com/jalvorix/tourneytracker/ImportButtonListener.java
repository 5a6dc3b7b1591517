package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handler that sends each event to EditParticipantsDialog.importPressed on its owning dialog.
 */
final class ImportButtonListener implements ActionListener
{
	private EditParticipantsDialog owner;
	
	ImportButtonListener(EditParticipantsDialog owner)
	{
		this.owner=owner;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		EditParticipantsDialog.importPressed(owner);
	}
}
