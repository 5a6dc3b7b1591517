/*
 * Forwards each action event to commitEntry on the EditParticipantsDialog it was built with; the
 * event itself is ignored.
 */
package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddButtonListener implements ActionListener
{
    private EditParticipantsDialog table;

    AddButtonListener(EditParticipantsDialog table)
    {
        this.table = table;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        this.table.commitEntry();
    }
}
