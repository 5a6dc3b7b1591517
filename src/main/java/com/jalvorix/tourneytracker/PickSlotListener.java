/*
 * Forwards every action event from the component it is registered on to the slot's onCheckChanged;
 * the event itself is ignored.
 */
package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PickSlotListener implements ActionListener {
    private CheckableRowPanel slot;

    PickSlotListener(CheckableRowPanel slot) {
        this.slot = slot;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        slot.onCheckChanged();
    }
}
