package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the button's action to the dialog's access$000 (To selected).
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
        EmailParticipantsDialog.access$000(dialog);
    }
}
