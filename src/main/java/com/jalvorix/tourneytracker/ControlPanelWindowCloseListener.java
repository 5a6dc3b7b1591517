package com.jalvorix.tourneytracker;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the window runs the same donePressed call as the Done button.
 */
final class ControlPanelWindowCloseListener extends WindowAdapter
{
	private EditParticipantsDialog owner;
	
	ControlPanelWindowCloseListener(EditParticipantsDialog owner)
	{
		this.owner=owner;
	}
	
	public final void windowClosing(WindowEvent event)
	{
		EditParticipantsDialog.donePressed(owner);
	}
}
