package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * BccRadioListener forwards action events to the e-mail
 * participants dialog.
 */
final class BccRadioListener implements ActionListener {
    /**
     * The dialog box in which the action occurred.
     */
    private EmailParticipantsDialog dialog;

    /**
     * Constructor for adapter.
     * @param owner	The "owner" of this instance--i.e., the dialog box in which
     *		it was created on.
     */
    BccRadioListener(EmailParticipantsDialog owner) {
        // The owner is stored once, so every event from this listener reaches the same dialog.
        this.dialog = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Only the dialog is passed on. The event's source and command are dropped.
        EmailParticipantsDialog.bccSelected(dialog);
    }
}
