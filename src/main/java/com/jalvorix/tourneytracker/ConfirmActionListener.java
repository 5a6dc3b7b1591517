package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the button's action to the dialog's toSelected (To selected).
 */
final class ConfirmActionListener implements ActionListener
{
    private EmailParticipantsDialog dialog = null;

    ConfirmActionListener(EmailParticipantsDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent ae)
    {
        EmailParticipantsDialog.toSelected(dialog);
    }
}
