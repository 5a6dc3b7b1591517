/*
 * Routes a released Delete key to EditParticipantsDialog.deletePressed, the same call
 * DeleteButtonListener makes; key presses and every other key are ignored.
 */
package com.jalvorix.tourneytracker;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ParticipantListKeyListener extends KeyAdapter {
    private EditParticipantsDialog table;

    ParticipantListKeyListener(EditParticipantsDialog table) {
        this.table = table;
    }

    @Override
    public final void keyReleased(KeyEvent e) {
        // 127 is the Delete key
        if (e.getKeyCode() == 127) {
            EditParticipantsDialog.deletePressed(table);
        }

    }
}
