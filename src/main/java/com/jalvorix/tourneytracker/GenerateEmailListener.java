package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the button's action to the dialog's generateEmail (Generate E-mail).
 */
final class GenerateEmailListener implements ActionListener
{
    private EmailParticipantsDialog dialog = null;

    GenerateEmailListener(EmailParticipantsDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent ae)
    {
        EmailParticipantsDialog.generateEmail(dialog);
    }
}
