package com.jalvorix.tourneytracker;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Any mouse click, with any button or count, calls EditParticipantsDialog.participantSelected.
 */
final class ParticipantListClickListener extends MouseAdapter {
    private EditParticipantsDialog table;

    ParticipantListClickListener(EditParticipantsDialog table) {
        this.table = table;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        EditParticipantsDialog.participantSelected(table);
    }
}
