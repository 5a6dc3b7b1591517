package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls EditParticipantsDialog.enforceEmailToggled on the given dialog for every action event.
 */
final class EnforceEmailListener implements ActionListener {
    private EditParticipantsDialog table;

    EnforceEmailListener(EditParticipantsDialog table) {
        this.table = table;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        EditParticipantsDialog.enforceEmailToggled(table);
    }
}
