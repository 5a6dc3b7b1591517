package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls EditParticipantsDialog.enforcePhoneToggled on the given dialog for every action event.
 */
final class EnforcePhoneListener implements ActionListener {
    private EditParticipantsDialog table;

    EnforcePhoneListener(EditParticipantsDialog table) {
        this.table = table;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        EditParticipantsDialog.enforcePhoneToggled(table);
    }
}
