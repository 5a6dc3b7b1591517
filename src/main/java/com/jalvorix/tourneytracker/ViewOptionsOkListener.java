/*
 * Each action event runs validateFields on the held ViewOptionsDialog, while Cancel and window
 * closing both go through cancel instead.
 */
package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ViewOptionsOkListener implements ActionListener
{
	private ViewOptionsDialog owner;
	
	ViewOptionsOkListener(ViewOptionsDialog owner)
	{
		this.owner=owner;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		owner.validateFields();
	}
}
