/*
 * Modal dialog that lets the user edit the column count, column width, sort column and which
 * player fields to display, with every control seeded from a ColumnOptions object. A display
 * checkbox is built only for a field the options report as shown, so the matching getter answers
 * false for a field that has no box. The constructor packs, centers and shows the dialog, and
 * because the dialog is modal the constructor returns only after something hides it, such as
 * validateFields once both numbers parse, or cancel. The caller then checks isCancelled and reads
 * the getters for the chosen values.
 */
package com.jalvorix.tourneytracker;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class ViewOptionsDialog extends JDialog {
    private ViewPicksDialog owner = null;
    private ColumnOptions options = null;
    private JTextField columnsField = null;
    private JTextField widthField = null;
    private JComboBox sortBox = null;
    /**
     * Each display checkbox stays null when its field is not offered; the is...Shown getters below
     * treat null as unselected.
     */
    private JCheckBox firstNameBox = null;
    private JCheckBox lastNameBox = null;
    private JCheckBox streetBox = null;
    private JCheckBox cityBox = null;
    private JCheckBox phoneBox = null;
    private JCheckBox emailBox = null;
    private JCheckBox extraBox1 = null;
    private JCheckBox extraBox2 = null;
    private JCheckBox extraBox3 = null;
    /**
     * Stays false unless cancel runs, so after the dialog closes a false value means the entries
     * were accepted.
     */
    private boolean cancelled = false;

    public ViewOptionsDialog(ViewPicksDialog owner, ColumnOptions options) {
        super(owner, "View/Print Picks Options", true);
        this.owner = owner;
        this.options = options;
        this.setLayout(new BorderLayout());
        JLabel header = new JLabel("View/Print Picks Options");

        // Alignment 0 is SwingConstants.CENTER, and font style 1 is Font.BOLD.
        header.setHorizontalAlignment(0);
        header.setFont(new Font("Dialog", 1, 24));
        this.add(header, "North");
        JPanel content = new JPanel();
        this.add(content, "Center");
        content.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        // Anchor 17 is GridBagConstraints.WEST, so each label and control sits at the left edge of
        // its cell.
        c.anchor = 17;
        content.add(new JLabel("Number of Columns:"), c);
        // The number is turned into text by concatenation with the empty string; the field is two
        // columns wide.
        this.columnsField = new JTextField("" + this.options.getColumnCount(), 2);
        // Without a minimum size, GridBagLayout can shrink a text field to almost nothing when
        // space is short.
        this.columnsField.setMinimumSize(new Dimension(20, 20));
        ++c.gridx;
        content.add(this.columnsField, c);
        c.gridx = 0;
        ++c.gridy;
        content.add(new JLabel("Column Width:"), c);
        ++c.gridx;
        this.widthField = new JTextField("" + this.options.getColumnWidth(), 2);
        this.widthField.setMinimumSize(new Dimension(20, 20));
        content.add(this.widthField, c);
        c.gridx = 0;
        ++c.gridy;
        content.add(new JLabel("Sort By:"), c);
        ++c.gridx;
        // If the stored sort value is not one of these headers, the non-editable box keeps its
        // default selection.
        this.sortBox = new JComboBox<>(this.options.buildColumnHeaders());
        this.sortBox.setSelectedItem(this.options.getSortBy());
        content.add(this.sortBox, c);
        c.gridx = 0;
        ++c.gridy;
        content.add(new JLabel("Display:"), c);
        // gridx was reset to 0 above, so each offered checkbox takes the next row in the first
        // column, stacking under the "Display:" label.
        if (this.options.isFirstNameShown()) {
            ++c.gridy;
            this.firstNameBox = new JCheckBox("First Name", this.options.showFirstNameCell);
            content.add(this.firstNameBox, c);
        }

        if (this.options.isLastNameShown()) {
            ++c.gridy;
            this.lastNameBox = new JCheckBox("Last Name", this.options.showLastNameCell);
            content.add(this.lastNameBox, c);
        }

        if (this.options.isAddressShown()) {
            ++c.gridy;
            this.streetBox = new JCheckBox("Street Address", this.options.showAddressColumn);
            content.add(this.streetBox, c);
        }

        if (this.options.isCityShown()) {
            ++c.gridy;
            this.cityBox = new JCheckBox("City, State, Zip", this.options.showCityColumn);
            content.add(this.cityBox, c);
        }

        if (this.options.isPhoneShown()) {
            ++c.gridy;
            this.phoneBox = new JCheckBox("Phone", this.options.showPhoneColumn);
            content.add(this.phoneBox, c);
        }

        if (this.options.isEmailShown()) {
            ++c.gridy;
            this.emailBox = new JCheckBox("E-mail", this.options.showEmailColumn);
            content.add(this.emailBox, c);
        }

        if (this.options.isExtra1Shown()) {
            ++c.gridy;
            // The three extra fields take their captions from the options rather than fixed text.
            this.extraBox1 = new JCheckBox(this.options.getExtra1Label(), this.options.isExtra1Enabled());
            content.add(this.extraBox1, c);
        }

        if (this.options.isExtra2Shown()) {
            ++c.gridy;
            this.extraBox2 = new JCheckBox(this.options.getExtra2Label(), this.options.isExtra2Enabled());
            content.add(this.extraBox2, c);
        }

        if (this.options.isExtra3Shown()) {
            ++c.gridy;
            this.extraBox3 = new JCheckBox(this.options.getExtra3Label(), this.options.isExtra3Enabled());
            content.add(this.extraBox3, c);
        }

        JPanel buttons = new JPanel();
        this.add(buttons, "South");
        JButton ok = new JButton("OK");

        buttons.add(ok);
        ok.addActionListener(new ViewOptionsOkListener(this));
        ok.setMnemonic(KeyEvent.VK_O);
        JButton help = new JButton("Help");

        buttons.add(help);
        // The tracker supplies the Help action, keyed by the topic string "view-picks-options".
        help.addActionListener(this.owner.getTracker().createHelpAction(help, "view-picks-options"));
        help.setMnemonic(KeyEvent.VK_H);
        JButton cancel = new JButton("Cancel");

        buttons.add(cancel);
        cancel.addActionListener(new ViewOptionsCancelListener(this));
        cancel.setMnemonic(KeyEvent.VK_C);
        // Closing the window is handled only by the window listener.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new ViewOptionsWindowCloseListener(this));
        // Pressing Enter in the dialog fires the OK button.
        this.getRootPane().setDefaultButton(ok);
        // Packing comes before positioning so that getWidth and getHeight below return the real
        // size.
        this.pack();
        // Center over the owner, but keep on screen
        Point o = owner.getLocationOnScreen();
        // Example: owner at (100, 50), size 800x600, dialog 300x400 gives x = 100 + 400 - 150 =
        // 350 and y = 50 + 300 - 200 = 150.
        int x = o.x + owner.getWidth() / 2 - this.getWidth() / 2;
        int y = o.y + owner.getHeight() / 2 - this.getHeight() / 2;

        // Owner at x = 0 with width 200 and a dialog 300 wide gives x = -50, which is raised to 0.
        if (x < 0) {
            x = 0;
        }

        if (y < 0) {
            y = 0;
        }

        this.setLocation(x, y);
        // Being modal, this call blocks until the dialog is hidden, so the values are ready once
        // the constructor returns.
        this.setVisible(true);
    }

    public final int getColumnCount() {
        // Parses the text and unboxes the result; text that is not an integer, including text with
        // surrounding spaces such as " 3", throws NumberFormatException.
        return new Integer(this.columnsField.getText());
    }

    public final int getColumnWidth() {
        return new Integer(this.widthField.getText());
    }

    public final String getSortBy() {
        // Returns null if the box has no selection.
        return (String) this.sortBox.getSelectedItem();
    }

    public final boolean isFirstNameShown() {
        return this.firstNameBox != null && this.firstNameBox.isSelected();
    }

    public final boolean isLastNameShown() {
        return this.lastNameBox != null && this.lastNameBox.isSelected();
    }

    public final boolean isStreetShown() {
        return this.streetBox != null && this.streetBox.isSelected();
    }

    public final boolean isCityShown() {
        return this.cityBox != null && this.cityBox.isSelected();
    }

    public final boolean isPhoneShown() {
        return this.phoneBox != null && this.phoneBox.isSelected();
    }

    public final boolean isEmailShown() {
        return this.emailBox != null && this.emailBox.isSelected();
    }

    public final boolean isExtra1Shown() {
        return this.extraBox1 != null && this.extraBox1.isSelected();
    }

    public final boolean isExtra2Shown() {
        return this.extraBox2 != null && this.extraBox2.isSelected();
    }

    public final boolean isExtra3Shown() {
        return this.extraBox3 != null && this.extraBox3.isSelected();
    }

    /**
     * Shows one message per bad field, so two messages when both fields are bad. The dialog hides
     * only when both fields parse, and cancelled is left untouched.
     */
    public final void validateFields() {
        boolean valid = true;

        try {
            // The parsed value is discarded; the call only tests whether the text parses.
            new Integer(this.columnsField.getText());
        } catch (NumberFormatException e) {
            valid = false;
            JOptionPane.showMessageDialog(this, "Number of Culumns must be a numeric value.");
        }

        try {
            new Integer(this.widthField.getText());
        } catch (NumberFormatException e) {
            valid = false;
            JOptionPane.showMessageDialog(this, "Column Width must be a numeric value.");
        }

        // If either field failed, the dialog stays open and modal so the user can correct the
        // entry.
        if (valid) {
            this.setVisible(false);
        }
    }

    /**
     * This is the only place that sets cancelled, and nothing resets it afterwards.
     */
    public final void cancel() {
        this.cancelled = true;
        this.setVisible(false);
    }

    public final boolean isCancelled() {
        return this.cancelled;
    }
}
