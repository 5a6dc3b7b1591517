package com.jalvorix.tourneytracker;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusEvent;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Row with an editable team name. Its checkbox picks that team into the slot.
 */
public final class TeamNameRow extends AbstractPickRow {
    JTextField nameField = null;
    String savedName = "";

    public TeamNameRow(BracketPanel panel, String name, CheckableRowPanel slot) {
        super(panel, slot);
        this.setBackground(Color.WHITE);
        this.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        this.checkBox = new JCheckBox();
        // Keeps keyboard focus off the checkbox, so tabbing moves only between name fields.
        this.checkBox.setFocusable(false);
        this.checkBox.setBackground(Color.WHITE);
        this.add(this.checkBox, c);
        this.checkBox.addActionListener(new TeamCheckListener(this));
        ++c.gridx;
        // With weightx 1.0 the name field takes the row's spare width.
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        this.nameField = new JTextField(name, 10);
        this.add(this.nameField, c);
        this.nameField.addFocusListener(new TeamNameFocusListener(this));
    }

    public final void setTeamName(String name) {
        this.nameField.setText(name);
        // An empty name disables the checkbox, so a blank team cannot be picked. The name is not
        // trimmed here.
        if (name.length() > 0) {
            this.checkBox.setEnabled(true);
        } else {
            this.checkBox.setEnabled(false);
        }

    }

    @Override
    public final String getTeamName() {
        return this.nameField.getText();
    }

    public final Component getNameComponent() {
        return this.nameField;
    }

    /**
     * Runs on focus loss. A name that is blank after trimming is refused, the saved name is
     * restored and focus is pulled back. A changed name marks the tracker unsaved and, if the row is
     * picked, updates the slot with the untrimmed text.
     */
    static void nameFocusLost(TeamNameRow row, FocusEvent event) {
        JTextField source = (JTextField) event.getSource();
        String name = source.getText().trim();
        if (name.length() == 0) {
            JOptionPane.showMessageDialog(row, "Blank team names are not allowed.");
            source.setText(row.savedName);
            source.requestFocusInWindow();
            return;
        }
        if (!name.equals(row.savedName)) {
            row.sheet.markUnsaved(false);
            String text = row.nameField.getText();
            // A picked team carries its new name forward into its slot
            if (row.checkBox.isSelected() && row.slot != null) {
                row.slot.setTextWhileChecked(text);
            }
        }
    }

    /**
     * Runs on focus gain. Selects the whole name and records it as the value to restore or compare
     * on focus loss.
     */
    static void nameFocusGained(TeamNameRow row, FocusEvent event) {
        JTextField source = (JTextField) event.getSource();
        source.selectAll();
        row.savedName = source.getText();
    }
}
