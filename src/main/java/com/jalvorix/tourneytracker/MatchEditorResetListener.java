package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to ViewPicksDialog.access$300 on its owning dialog.
 */
final class MatchEditorResetListener implements ActionListener
{
	private ViewPicksDialog owner;
	
	MatchEditorResetListener(ViewPicksDialog owner)
	{
		this.owner=owner;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		ViewPicksDialog.access$300(owner);
	}
}
