package com.jalvorix.tourneytracker;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the window runs the same donePressed call as the Done button.
 */
final class ParticipantsWindowCloseListener extends WindowAdapter
{
	private EditParticipantsDialog owner;
	
	ParticipantsWindowCloseListener(EditParticipantsDialog owner)
	{
		this.owner=owner;
	}
	
	public final void windowClosing(WindowEvent event)
	{
		EditParticipantsDialog.donePressed(owner);
	}
}
