package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls EditParticipantsDialog.clearPressed on the given dialog for every action event.
 */
final class ClearButtonListener implements ActionListener
{
    private EditParticipantsDialog table;

    ClearButtonListener(EditParticipantsDialog table)
    {
        this.table = table;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        EditParticipantsDialog.clearPressed(this.table);
    }
}
