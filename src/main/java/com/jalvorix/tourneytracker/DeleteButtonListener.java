package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Makes the same EditParticipantsDialog.deletePressed call that the Delete key triggers.
 */
final class DeleteButtonListener implements ActionListener {
    private EditParticipantsDialog table;

    DeleteButtonListener(EditParticipantsDialog table) {
        this.table = table;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        EditParticipantsDialog.deletePressed(table);
    }
}
