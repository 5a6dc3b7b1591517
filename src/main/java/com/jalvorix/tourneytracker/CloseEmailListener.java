/*
 * Adapts each Swing action event into a static EmailParticipantsDialog.closeDialog call, passing
 * only the dialog given at construction.
 */
package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the button's action to the dialog's closeDialog (Close).
 */
final class CloseEmailListener implements ActionListener
{
    private EmailParticipantsDialog dialog = null;

    CloseEmailListener(EmailParticipantsDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent ae)
    {
        // The event is ignored, so every action closes the same dialog.
        EmailParticipantsDialog.closeDialog(dialog);
    }
}
