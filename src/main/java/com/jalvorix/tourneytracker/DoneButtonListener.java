package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Done button handler. It shares EditParticipantsDialog.donePressed with the window-close
 * listener.
 */
final class DoneButtonListener implements ActionListener
{
	private EditParticipantsDialog owner;
	
	DoneButtonListener(EditParticipantsDialog owner)
	{
		this.owner=owner;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		EditParticipantsDialog.donePressed(owner);
	}
}
