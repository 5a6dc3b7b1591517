package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the button's action to the dialog's toSelected (To selected).
 */
final class ToRadioListener implements ActionListener
{
    private EmailParticipantsDialog dialog = null;

    ToRadioListener(EmailParticipantsDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent ae)
    {
        EmailParticipantsDialog.toSelected(dialog);
    }
}
