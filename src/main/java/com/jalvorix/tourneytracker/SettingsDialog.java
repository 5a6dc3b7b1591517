package com.jalvorix.tourneytracker;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * SettingsDialog is the dialog box which gathers data about how the tourney
 * tracker collects and displays data.
 */
public final class SettingsDialog extends JDialog {
    /**
     * Fields without a private modifier are read and written by the static handlers below and by
     * listeners in the same package.
     */
    TourneyTracker tracker = null;
    ColumnOptions options = null;
    private JTextField columnsField = null;
    private JTextField columnWidthField = null;
    /**
     * Its items come from ColumnOptions.buildColumnHeaders(), and getSortBy() casts the selection
     * to String.
     */
    private JComboBox sortCombo = null;
    JCheckBox collectFirstName = null;
    JCheckBox collectLastName = null;
    JCheckBox collectAddress = null;
    JCheckBox collectCityStateZip = null;
    JCheckBox collectPhone = null;
    JCheckBox collectEmail = null;
    JCheckBox collectCustomField1 = null;
    JCheckBox collectCustomField2 = null;
    JCheckBox collectCustomField3 = null;
    JTextField customField1NameField = null;
    JTextField customField2NameField = null;
    JTextField customField3NameField = null;
    JCheckBox showFirstName = null;
    JCheckBox showLastName = null;
    JCheckBox showAddress = null;
    JCheckBox showCityStateZip = null;
    JCheckBox showPhone = null;
    JCheckBox showEmail = null;
    JCheckBox showCustomField1 = null;
    JCheckBox showCustomField2 = null;
    JCheckBox showCustomField3 = null;
    private boolean cancelled = false;
    /**
     * Must not be null. Every element is cast to Player when a collect checkbox is cleared.
     */
    DefaultListModel participants = null;
    /**
     * Each Confirmed flag becomes true only when clearing the matching collect checkbox finds at
     * least one participant with a non-empty value in that field.
     */
    boolean firstNameConfirmed = false;
    boolean lastNameConfirmed = false;
    boolean addressConfirmed = false;
    boolean cityConfirmed = false;
    boolean phoneConfirmed = false;
    boolean emailConfirmed = false;
    boolean customField1Confirmed = false;
    boolean customField2Confirmed = false;
    boolean customField3Confirmed = false;
    /**
     * Only ever set to true, and only by validateSettings when the values differ from the incoming
     * options.
     */
    private boolean settingsChanged = false;

    /**
     * Creates a new modal dialog box suitable for setting application options.
     * @param parent The parent frame.
     * @param incomingOptions The current column options which the dialog box
     *        will reflect.
     * @param model A ListModel containing all the current participants in the
     *        Tournament. The model can be empty, but not null.
     */
    public SettingsDialog(TourneyTracker parent, ColumnOptions incomingOptions,
            DefaultListModel model) {
        // The dialog is modal, so the setVisible(true) at the end of this constructor blocks until
        // validateSettings or cancel hides it. Callers read the results after the constructor
        // returns.
        super(parent, "Settings", true);
        tracker = parent;
        options = incomingOptions;
        participants = model;

        // The dialog box will consist of three sections arranged in border fashion.
        // The header will be placed at north, the settings panel at center, and
        // the buttons at south.
        getContentPane().setLayout(new BorderLayout());
        // The header.
        JLabel title = new JLabel("Tournament Settings");
        title.setHorizontalAlignment(JLabel.CENTER);
        title.setFont(new Font("Dialog", Font.BOLD, 24));
        this.getContentPane().add(title, BorderLayout.NORTH);
        // The settings panel.
        JPanel settingsPanel = new JPanel();
        this.getContentPane().add(settingsPanel, BorderLayout.CENTER);

        // The settings panel contains two subsections:
        //   left: the data columns to collect and the column options.
        //   right: the columns to display and their options.
        // We'll use GridBagLayout.
        settingsPanel.setLayout(new GridBagLayout());
        // One constraints object is reused for every component, and GridBagLayout copies it on
        // each add. So gridx, gridy and gridwidth must be reset explicitly between sections.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;

        // Right hand panel console.
        constraints.gridx = 3;
        constraints.gridy = 0;
        constraints.gridwidth = 2;
        JLabel worksheetHeading = new JLabel("View/Print with Picks:");
        worksheetHeading.setFont(new Font("Dialog", Font.BOLD, 14));
        settingsPanel.add(worksheetHeading, constraints);

        // gridwidth drops back to 1 so each checkbox occupies a single column. Each row then
        // advances gridy by one from the heading's row 0.
        constraints.gridwidth = 1;
        constraints.gridy = constraints.gridy + 1;
        // First and last name map to showFirstNameCell and showLastNameCell here, and to isFirstNameShown and
        // isLastNameShown on the collect side. validateSettings compares the same pairs, so both
        // places must change together.
        showFirstName = new JCheckBox("First Name", options.showFirstNameCell);
        settingsPanel.add(showFirstName, constraints);
        constraints.gridy = constraints.gridy + 1;
        showLastName = new JCheckBox("Last Name", options.showLastNameCell);
        settingsPanel.add(showLastName, constraints);
        constraints.gridy = constraints.gridy + 1;
        showAddress = new JCheckBox("Street Address", options.showAddressColumn);
        settingsPanel.add(showAddress, constraints);
        constraints.gridy = constraints.gridy + 1;
        showCityStateZip = new JCheckBox("City, State, Zip", options.showCityColumn);
        settingsPanel.add(showCityStateZip, constraints);
        constraints.gridy = constraints.gridy + 1;
        showPhone = new JCheckBox("Phone", options.showPhoneColumn);
        settingsPanel.add(showPhone, constraints);
        constraints.gridy = constraints.gridy + 1;
        showEmail = new JCheckBox("E-mail", options.showEmailColumn);
        settingsPanel.add(showEmail, constraints);
        constraints.gridy = constraints.gridy + 1;
        showCustomField1 = new JCheckBox(options.getExtra1Label(), options.isExtra1Enabled());
        settingsPanel.add(showCustomField1, constraints);
        constraints.gridy = constraints.gridy + 1;
        showCustomField2 = new JCheckBox(options.getExtra2Label(), options.isExtra2Enabled());
        settingsPanel.add(showCustomField2, constraints);
        constraints.gridy = constraints.gridy + 1;
        showCustomField3 = new JCheckBox(options.getExtra3Label(), options.isExtra3Enabled());
        settingsPanel.add(showCustomField3, constraints);

        constraints.gridy = constraints.gridy + 1;
        settingsPanel.add(new JLabel("Number of Columns:"), constraints);
        // The numbers are held as plain text and parsed only in validateSettings and the getters.
        columnsField = new JTextField(options.getColumnCount() + "", 2);
        // The field sits one column right of its label, and gridx steps back afterwards for the
        // next label.
        constraints.gridx = constraints.gridx + 1;
        settingsPanel.add(columnsField, constraints);
        constraints.gridx = constraints.gridx - 1;
        constraints.gridy = constraints.gridy + 1;
        settingsPanel.add(new JLabel("Column Width:"), constraints);
        constraints.gridx = constraints.gridx + 1;
        columnWidthField = new JTextField(options.getColumnWidth() + "", 2);
        settingsPanel.add(columnWidthField, constraints);
        constraints.gridx = constraints.gridx - 1;
        constraints.gridy = constraints.gridy + 1;
        settingsPanel.add(new JLabel("Sort By:"), constraints);
        constraints.gridx = constraints.gridx + 1;
        sortCombo = new JComboBox(options.buildColumnHeaders());
        // If getSortBy() is not among the headers, the combo keeps its existing selection.
        sortCombo.setSelectedItem(options.getSortBy());
        settingsPanel.add(sortCombo, constraints);

        // Left-hand panel column.
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 3;
        JLabel dataCollectionHeading = new JLabel("Collect:");
        dataCollectionHeading.setFont(new Font("Dialog", Font.BOLD, 14));
        settingsPanel.add(dataCollectionHeading, constraints);

        constraints.gridy = constraints.gridy + 1;
        // gridwidth must return to 1 before the checkboxes, or each one would span the heading's
        // three columns.
        constraints.gridwidth = 1;
        collectFirstName = new JCheckBox("First Name", options.isFirstNameShown());
        // Ensure that the show first name checkbox is disabled if the first
        // name is not collected.
        if (!options.isFirstNameShown()) {
            showFirstName.setEnabled(false);
        }
        collectFirstName.addActionListener(new CollectFirstNameListener(this));
        settingsPanel.add(collectFirstName, constraints);
        constraints.gridy = constraints.gridy + 1;
        collectLastName = new JCheckBox("Last Name", options.isLastNameShown());
        // Ensure that the show last name checkbox is disabled if the last
        // name is not collected.
        if (!options.isLastNameShown()) {
            showLastName.setEnabled(false);
        }
        collectLastName.addActionListener(new CollectLastNameListener(this));
        settingsPanel.add(collectLastName, constraints);
        constraints.gridy = constraints.gridy + 1;
        collectAddress = new JCheckBox("Street Address", options.isAddressShown());
        // Ensure that the show address checkbox is disabled if the address
        // is not collected.
        if (!options.isAddressShown()) {
            showAddress.setEnabled(false);
        }
        collectAddress.addActionListener(new CollectAddressListener(this));
        settingsPanel.add(collectAddress, constraints);
        constraints.gridy = constraints.gridy + 1;
        collectCityStateZip = new JCheckBox("City, State, Zip", options.isCityShown());
        // Ensure that the show city checkbox is disabled if the city
        // is not collected.
        if (!options.isCityShown()) {
            showCityStateZip.setEnabled(false);
        }
        collectCityStateZip.addActionListener(new CollectCityStateZipListener(this));
        settingsPanel.add(collectCityStateZip, constraints);
        constraints.gridy = constraints.gridy + 1;
        collectPhone = new JCheckBox("Phone", options.isPhoneShown());
        // Ensure that the show phone checkbox is disabled if the phone number
        // is not collected.
        if (!options.isPhoneShown()) {
            showPhone.setEnabled(false);
        }
        collectPhone.addActionListener(new CollectPhoneListener(this));
        settingsPanel.add(collectPhone, constraints);
        constraints.gridy = constraints.gridy + 1;
        collectEmail = new JCheckBox("E-mail", options.isEmailShown());
        // Ensure that the show e-mail checkbox is disabled if the e-mail
        // address is not collected.
        if (!options.isEmailShown()) {
            showEmail.setEnabled(false);
        }
        collectEmail.addActionListener(new CollectEmailListener(this));
        settingsPanel.add(collectEmail, constraints);
        constraints.gridy = constraints.gridy + 1;
        collectCustomField1 = new JCheckBox("Custom Field 1:", options.isExtra1Shown());
        // Ensure that the show custom field checkbox is disabled if the
        // custom field is not collected.
        if (!options.isExtra1Shown()) {
            showCustomField1.setEnabled(false);
        }
        collectCustomField1.addActionListener(new CollectCustomField1Listener(this));
        settingsPanel.add(collectCustomField1, constraints);
        constraints.gridx = constraints.gridx + 1;
        // A disabled name field keeps its text, and validateSettings still reads it for the "|"
        // check and the change test.
        customField1NameField = new JTextField(options.getExtra1Label(), 15);
        // If the custom field is not collected, disable the name
        // panel field so that people know not to enter a name.
        if (!options.isExtra1Shown()) {
            customField1NameField.setEnabled(false);
        }
        customField1NameField.addFocusListener(new CustomField1NameListener(this));
        settingsPanel.add(customField1NameField, constraints);
        // gridx is reset to 0 because the name field moved it to column 1.
        constraints.gridx = 0;
        constraints.gridy = constraints.gridy + 1;
        collectCustomField2 = new JCheckBox("Custom Field 2:", options.isExtra2Shown());
        // Ensure that the show custom field checkbox is disabled if the
        // custom field is not collected.
        if (!options.isExtra2Shown()) {
            showCustomField2.setEnabled(false);
        }
        collectCustomField2.addActionListener(new CollectCustomField2Listener(this));
        settingsPanel.add(collectCustomField2, constraints);
        constraints.gridx = constraints.gridx + 1;
        customField2NameField = new JTextField(options.getExtra2Label(), 15);
        // If the custom field is not collected, disable the name
        // panel field so that people know not to enter a name.
        if (!options.isExtra2Shown()) {
            customField2NameField.setEnabled(false);
        }
        customField2NameField.addFocusListener(new CustomField2NameListener(this));
        settingsPanel.add(customField2NameField, constraints);
        constraints.gridx = 0;
        constraints.gridy = constraints.gridy + 1;
        collectCustomField3 = new JCheckBox("Custom Field 3:", options.isExtra3Shown());
        // Ensure that the show custom field checkbox is disabled if the
        // custom field is not collected.
        if (!options.isExtra3Shown()) {
            showCustomField3.setEnabled(false);
        }
        collectCustomField3.addActionListener(new CollectCustomField3Listener(this));
        settingsPanel.add(collectCustomField3, constraints);
        constraints.gridx = constraints.gridx + 1;
        customField3NameField = new JTextField(options.getExtra3Label(), 15);
        // If the custom field is not collected, disable the name
        // panel field so that people know not to enter a name.
        if (!options.isExtra3Shown()) {
            customField3NameField.setEnabled(false);
        }
        customField3NameField.addFocusListener(new CustomField3NameListener(this));
        settingsPanel.add(customField3NameField, constraints);

        // Add buttons.
        JPanel buttonPanel = new JPanel();
        this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        JButton ok = new JButton("OK");
        buttonPanel.add(ok);
        ok.addActionListener(new ValidateSettingsListener(this));
        ok.setMnemonic(KeyEvent.VK_O);

        JButton help = new JButton("Help");
        buttonPanel.add(help);
        help.addActionListener(tracker.createHelpAction(help, "settings"));
        help.setMnemonic(KeyEvent.VK_H);
        JButton cancel = new JButton("Cancel");
        buttonPanel.add(cancel);
        cancel.addActionListener(new SettingsCancelListener(this));
        cancel.setMnemonic(KeyEvent.VK_C);

        // With DO_NOTHING_ON_CLOSE the window's close button no longer hides the dialog by itself.
        // Only the window adapter registered next can react to it.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new SettingsWindowCloseListener(this));

        // Make ok the default button so that the enter key triggers ok.
        this.getRootPane().setDefaultButton(ok);

        // pack() must come first, because the width and height used in the centring below are
        // meaningful only after the dialog has been sized.
        pack();
        // Centres the dialog on the parent. Example: parent at x 100 with width 800 and dialog
        // width 400 gives 100 + 400 - 200 = 300. getLocationOnScreen needs the parent to be
        // showing.
        Point parentLoc = parent.getLocationOnScreen();
        int x = (parentLoc.x + (parent.getWidth() / 2)) - (this.getWidth() / 2);
        int y = (parentLoc.y + (parent.getHeight() / 2)) - (this.getHeight() / 2);
        // A dialog bigger than its parent, or a parent partly off-screen, can give negative
        // coordinates. Clamping to 0 keeps the dialog's top-left corner on screen.
        if (x < 0) {
            x = 0;
        }
        if (y < 0) {
            y = 0;
        }
        this.setLocation(x, y);
        this.setResizable(false);
        // Because the dialog is modal, this call blocks until the dialog is hidden.
        this.setVisible(true);
    }

    /**
     * Returns the selected number of columns.
     * @return The number of columns.
     */
    public final int getColumns() {
        // Throws NumberFormatException for non-integer text such as "" or "3.5". validateSettings
        // rejects such text before hiding the dialog, but a cancelled dialog gives no such
        // guarantee.
        return new Integer(columnsField.getText()).intValue();
    }

    /**
     * Returns the selected width of each column.
     * @return The width of each column.
     */
    public final int getColumnWidth() {
        // Follows the same parsing rule as getColumns.
        return new Integer(columnWidthField.getText()).intValue();
    }

    /**
     * Returns the column to sort by.
     * @return The column to sort by.
     */
    public final String getSortBy() {
        // Returns null when the header list was empty.
        return (String) sortCombo.getSelectedItem();
    }

    /**
     * Was "First Name" selected to be collected?
     * @return True if "First Name" was collected, false if not.
     */
    public final boolean isFirstNameCollected() {
        return collectFirstName.isSelected();
    }

    /**
     * Was "Last Name" selected to be collected?
     * @return True if "Last Name" was collected, false if not.
     */
    public final boolean isLastNameCollected() {
        return collectLastName.isSelected();
    }

    /**
     * Was "Address" selected to be collected?
     * @return True if "Address" was selected, false if not.
     */
    public final boolean isAddressCollected() {
        return collectAddress.isSelected();
    }

    /**
     * Was "City, State, Zip" selected to be collected?
     * @return True if "City, State, Zip" was selected, false if not.
     */
    public final boolean isCityStateZipCollected() {
        return collectCityStateZip.isSelected();
    }

    /**
     * Was "Phone" selected to be collected?
     * @return True if "Phone" was selected, false if not.
     */
    public final boolean isPhoneCollected() {
        return collectPhone.isSelected();
    }

    /**
     * Was "E-Mail" selected to be collected?
     * @return True if "E-Mail" was selected, false if not.
     */
    public final boolean isEmailCollected() {
        return collectEmail.isSelected();
    }

    /**
     * Was "Custom Field 1" selected to be collected?
     * @return True if "Custom Field 1" was selected, false if not.
     */
    public final boolean isCustomField1Collected() {
        return collectCustomField1.isSelected();
    }

    /**
     * Was "Custom Field 2" selected to be collected?
     * @return True if "Custom Field 2" was selected, false if not.
     */
    public final boolean isCustomField2Collected() {
        return collectCustomField2.isSelected();
    }

    /**
     * Was "Custom Field 3" selected to be collected?
     * @return True if "Custom Field 3" was selected, false if not.
     */
    public final boolean isCustomField3Collected() {
        return collectCustomField3.isSelected();
    }

    /**
     * Was "First Name" selected to be shown?
     * @return True if "First Name" was shown, false if not.
     */
    public final boolean isFirstNameShown() {
        // First name can only be shown if collected.
        if (collectFirstName.isSelected() && showFirstName.isSelected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Was "Last Name" selected to be shown?
     * @return True if "Last Name" was shown, false if not.
     */
    public final boolean isLastNameShown() {
        // Last name can only be shown if collected.
        if (collectLastName.isSelected() && showLastName.isSelected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Was "Address" selected to be shown?
     * @return True if "Address" was shown, false if not.
     */
    public final boolean isAddressShown() {
        // Address can only be shown if collected.
        if (collectAddress.isSelected() && showAddress.isSelected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Was "City, State, Zip" selected to be shown?
     * @return True if "City, State, Zip" was shown, false if not.
     */
    public final boolean isCityStateZipShown() {
        // City, state, zip can only be shown if collected.
        if (collectCityStateZip.isSelected() && showCityStateZip.isSelected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Was "Phone" selected to be shown?
     * @return True if "Phone" was shown, false if not.
     */
    public final boolean isPhoneShown() {
        // Phone can only be shown if collected.
        if (collectPhone.isSelected() && showPhone.isSelected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Was "E-Mail" selected to be shown?
     * @return True if "E-Mail" was shown, false if not.
     */
    public final boolean isEmailShown() {
        // E-mail can only be shown if collected.
        if (collectEmail.isSelected() && showEmail.isSelected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Was custom field 1 selected to be shown?
     * @return True if "Custom Field 1" was shown, false if not.
     */
    public final boolean isCustomField1Shown() {
        // Custom field 1 can only be shown if collected.
        if (collectCustomField1.isSelected() && showCustomField1.isSelected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Was custom field 2 selected to be shown?
     * @return True if "Custom Field 2" was shown, false if not.
     */
    public final boolean isCustomField2Shown() {
        // Custom field 2 can only be shown if collected.
        if (collectCustomField2.isSelected() && showCustomField2.isSelected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Was custom field 3 selected to be shown?
     * @return True if "Custom Field 3" was shown, false if not.
     */
    public final boolean isCustomField3Shown() {
        // Custom field 3 can only be shown if collected.
        if (collectCustomField3.isSelected() && showCustomField3.isSelected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the assigned name of custom field #1, "" if field 1 isn't used.
     * @return The assigned name of custom field #1
     */
    public final String getCustomField1Name() {
        // The text is ignored while the field is not collected, even if the disabled name field
        // still holds a name.
        if (collectCustomField1.isSelected()) {
            return customField1NameField.getText();
        } else {
            return "";
        }
    }

    /**
     * Returns the assigned name of custom field #2, "" if field 2 isn't used.
     * @return The assigned name of custom field #2
     */
    public final String getCustomField2Name() {
        if (collectCustomField2.isSelected()) {
            return customField2NameField.getText();
        } else {
            return "";
        }
    }

    /**
     * Returns the assigned name of custom field #3, "" if field 3 isn't used.
     * @return The assigned name of custom field #3
     */
    public final String getCustomField3Name() {
        if (collectCustomField3.isSelected()) {
            return customField3NameField.getText();
        } else {
            return "";
        }
    }

    /**
     * Check state of options for validity.
     */
    public final void validateSettings() {
        // Only the first failing rule in the else-if chain reports. The two numeric checks and the
        // "|" check run independently, so one click can raise up to four messages.
        boolean isValid = true;
        // length() == 0 catches only empty text, so a name made of spaces passes.
        if (collectCustomField1.isSelected() && customField1NameField.getText().length() == 0) {
            JOptionPane.showMessageDialog(this,
                    "You must provide names for selected custom fields.");
            isValid = false;
        } else if (collectCustomField2.isSelected() && customField2NameField.getText().length() == 0) {
            JOptionPane.showMessageDialog(this,
                    "You must provide names for selected custom fields.");
            isValid = false;
        } else if (collectCustomField3.isSelected() && customField3NameField.getText().length() == 0) {
            JOptionPane.showMessageDialog(this,
                    "You must provide names for selected custom fields.");
            isValid = false;
        } else if (collectCustomField1.isSelected()
                && customField1NameField.getText().length() > 0
                && (customField1NameField.getText().equals(customField2NameField.getText())
                || customField1NameField.getText().equals(customField3NameField.getText()))) {
            JOptionPane.showMessageDialog(this,
                    "You must provide unique names for selected custom fields.");
            isValid = false;
        } else if (collectCustomField2.isSelected()
                && customField2NameField.getText().length() > 0
                && customField2NameField.getText().equals(customField3NameField.getText())) {
            JOptionPane.showMessageDialog(this,
                    "You must provide unique names for selected custom fields.");
            isValid = false;
        } else if (!collectFirstName.isSelected() && !collectLastName.isSelected()) {
            // You must collect either the first name, the last name, or both.
            JOptionPane.showMessageDialog(this,
                    "You must collect either the First Name, Last Name, or both.");
            // Last name is reselected for the user, but isValid stays false, so the dialog stays
            // open and the next OK can pass this rule.
            collectLastName.setSelected(true);
            isValid = false;
        }
        // See whether the columns field is a valid number.
        try {
            // The text is parsed only to test it, and the value is discarded. Integer rejects
            // blanks, decimals and values beyond the int range.
            new Integer(columnsField.getText()).intValue();
        } catch (NumberFormatException exception) {
            isValid = false;
            JOptionPane.showMessageDialog(this,
                    "Number of Columns must be a numeric value.");

        }
        // See whether the column width field is a valid number.
        try {
            new Integer(columnWidthField.getText()).intValue();
        } catch (NumberFormatException exception) {
            isValid = false;
            JOptionPane.showMessageDialog(this,
                    "Column Width must be a numeric value.");

        }
        // No vertical lines allowed in custom field names.
        if (customField1NameField.getText().indexOf("|") >= 0
                || customField2NameField.getText().indexOf("|") >= 0
                || customField3NameField.getText().indexOf("|") >= 0) {
            // All three names are checked, including those of uncollected fields whose name boxes
            // are disabled.
            isValid = false;
            JOptionPane.showMessageDialog(this,
                "The \"|\" character is not allowed in a custom field name.");
        }


        // If the settings are valid, hide the dialog.
        if (isValid) {
            // See if anything was changed from the prior settings.
            if (options.isFirstNameShown() != collectFirstName.isSelected()
                    || options.isLastNameShown() != collectLastName.isSelected()
                    || options.isAddressShown() != collectAddress.isSelected()
                    || options.isCityShown() != collectCityStateZip.isSelected()
                    || options.isPhoneShown() != collectPhone.isSelected()
                    || options.isEmailShown() != collectEmail.isSelected()
                    || options.isExtra1Shown() != collectCustomField1.isSelected()
                    || options.isExtra2Shown() != collectCustomField2.isSelected()
                    || options.isExtra3Shown() != collectCustomField3.isSelected()
                    || options.showFirstNameCell != showFirstName.isSelected()
                    || options.showLastNameCell != showLastName.isSelected()
                    || options.showAddressColumn != showAddress.isSelected()
                    || options.showCityColumn != showCityStateZip.isSelected()
                    || options.showPhoneColumn != showPhone.isSelected()
                    || options.showEmailColumn != showEmail.isSelected()
                    || options.isExtra1Enabled() != showCustomField1.isSelected()
                    || options.isExtra2Enabled() != showCustomField2.isSelected()
                    || options.isExtra3Enabled() != showCustomField3.isSelected()
                    || options.getExtra1Label().compareTo(customField1NameField.getText()) != 0
                    || options.getExtra2Label().compareTo(customField2NameField.getText()) != 0
                    || options.getExtra3Label().compareTo(customField3NameField.getText()) != 0
                    || options.getColumnCount() != new Integer(columnsField.getText()).intValue()
                    || options.getColumnWidth() != new Integer(columnWidthField.getText()).intValue()
                    || options.getSortBy().compareTo((String) sortCombo.getSelectedItem()) != 0) {
                // Set when any collect box, show box, label, column count, column width or sort
                // column differs from the incoming options. The parses in the test cannot throw
                // here, because both numeric checks passed.
                settingsChanged = true;
            }
            // Hiding the dialog releases the blocked setVisible(true) in the constructor. An
            // invalid state leaves the dialog open for correction.
            this.setVisible(false);
        }
    }

    /**
     * Triggers the cancel action of the dialog box.
     */
    public final void cancel() {
        // Set before hiding so the flag is already true when the constructor's setVisible(true)
        // returns.
        cancelled = true;
        this.setVisible(false);
    }

    /**
     * Returns true if the set options dialog was cancelled.
     * @return True if cancelled was pressed, false otherwise.
     */
    public final boolean isCancelled() {
        // False after OK, and also whenever the dialog was not closed through cancel().
        return cancelled;
    }

    /**
     * Returns true if existing first names will be removed by these settings.
     * @return True if first names will be removed, false otherwise.
     */
    public final boolean isFirstNameConfirmed() {
        // Stays false when the participant list is empty or every first name is blank.
        return firstNameConfirmed;
    }

    /**
     * Returns true if existing last names will be removed by these settings.
     * @return True if last names will be removed, false otherwise.
     */
    public final boolean isLastNameConfirmed() {
        return lastNameConfirmed;
    }

    /**
     * Returns true if existing addresses will be removed by these settings.
     * @return True if addresses will be removed, false otherwise.
     */
    public final boolean isAddressConfirmed() {
        return addressConfirmed;
    }

    /**
     * Returns true if existing city, state, zip information will be removed
     * by these settings.
     * @return True if city, state, zip information will be removed,
     *         false otherwise.
     */
    public final boolean isCityStateZipConfirmed() {
        return cityConfirmed;
    }

    /**
     * Returns true if existing phone numbers will be removed by these settings.
     * @return True if phone numbers will be removed, false otherwise.
     */
    public final boolean isPhoneConfirmed() {
        return phoneConfirmed;
    }

    /**
     * Returns true if existing e-mail addresses will be removed by these
     * settings.
     * @return True if e-mail addresses will be removed, false otherwise.
     */
    public final boolean isEmailConfirmed() {
        return emailConfirmed;
    }

    /**
     * Returns true if existing custom field #1 information will be removed
     * by these settings.
     * @return True if custom field #1 information will be removed, false otherwise.
     */
    public final boolean isCustomField1Confirmed() {
        return customField1Confirmed;
    }

    /**
     * Returns true if existing custom field #2 information will be removed
     * by these settings.
     * @return True if custom field #2 information will be removed, false otherwise.
     */
    public final boolean isCustomField2Confirmed() {
        return customField2Confirmed;
    }

    /**
     * Returns true if existing custom field #3 information will be removed
     * by these settings.
     * @return True if custom field #3 information will be removed, false otherwise.
     */
    public final boolean isCustomField3Confirmed() {
        return customField3Confirmed;
    }

    /**
     * Returns true if any of the settings (e.g., columns shown, custom column
     * labels, etc.) were changed.
     * @return True if settings have changed, false otherwise.
     */
    public final boolean isSettingsChanged() {
        return settingsChanged;
    }

    /**
     * Handles toggling of the "First Name" collect checkbox. First names can
     * only be dropped if every participant still has a unique, non-blank
     * last name.
     * @param dialog The dialog box whose checkbox was toggled.
     */
    static void collectFirstNameChanged(SettingsDialog dialog) {
        // Turning collection back on re-enables the show checkbox and withdraws the removal. The
        // checks below apply only to removal.
        if (dialog.collectFirstName.isSelected()) {
            dialog.showFirstName.setEnabled(true);
            dialog.firstNameConfirmed = false;
            return;
        }
        // Blank last names are checked before duplicates, so only one warning appears per attempt.
        if (dialog.tracker.hasEmptyLastName()) {
            JOptionPane.showMessageDialog(dialog,
                    "Blank last names exist.  Removing first names will result in unnamed participants.\nEither leave the first name selected or give all participants last names before changing these settings.");
            // setSelected does not fire an ActionEvent, so reverting the checkbox does not
            // re-enter this handler.
            dialog.collectFirstName.setSelected(true);
            return;
        }
        if (dialog.tracker.hasDuplicateLastNames()) {
            JOptionPane.showMessageDialog(dialog,
                    "Duplicate last names exist.  Removing first names will result in duplicate participant names.\nEither leave the first name selected or give all participants unique last names before changing these settings.");
            dialog.collectFirstName.setSelected(true);
            return;
        }
        dialog.showFirstName.setEnabled(false);
        dialog.firstNameConfirmed = false;
        // The loop stops at the first participant with a non-empty first name, so the warning
        // appears at most once per clear. An empty model shows none.
        for (int index = 0; index < dialog.participants.size() && !dialog.firstNameConfirmed; index++) {
            // Every model element must be a Player, or the cast throws ClassCastException.
            if (((Player) dialog.participants.elementAt(index)).getFirstName().length() > 0) {
                dialog.firstNameConfirmed = true;
                JOptionPane.showMessageDialog(dialog, "Existing first names will be removed if you keep these settings.");
            }
        }
    }

    /**
     * Handles toggling of the "Last Name" collect checkbox. Last names can
     * only be dropped if every participant still has a unique, non-blank
     * first name.
     * @param dialog The dialog box whose checkbox was toggled.
     */
    static void collectLastNameChanged(SettingsDialog dialog) {
        // Mirrors collectFirstNameChanged with the roles of first and last names swapped.
        if (dialog.collectLastName.isSelected()) {
            dialog.showLastName.setEnabled(true);
            dialog.lastNameConfirmed = false;
            return;
        }
        if (dialog.tracker.hasEmptyFirstName()) {
            JOptionPane.showMessageDialog(dialog,
                    "Blank first names exist.  Removing last names will result in unnamed participants.\nEither leave the last name selected or give all participants first names before changing these settings.");
            dialog.collectLastName.setSelected(true);
            return;
        }
        if (dialog.tracker.hasDuplicateFirstNames()) {
            JOptionPane.showMessageDialog(dialog,
                    "Duplicate first names exist.  Removing last names will result in duplicate participant names.\nEither leave the last name selected or give all participants unique first names before changing these settings.");
            dialog.collectLastName.setSelected(true);
            return;
        }
        dialog.showLastName.setEnabled(false);
        dialog.lastNameConfirmed = false;
        for (int index = 0; index < dialog.participants.size() && !dialog.lastNameConfirmed; index++) {
            if (((Player) dialog.participants.elementAt(index)).getLastName().length() > 0) {
                dialog.lastNameConfirmed = true;
                JOptionPane.showMessageDialog(dialog, "Existing last names will be removed if you keep these settings.");
            }
        }
    }

    /**
     * Handles toggling of the "Street Address" collect checkbox.
     * @param dialog The dialog box whose checkbox was toggled.
     */
    static void collectAddressChanged(SettingsDialog dialog) {
        // Unlike the name fields, removing addresses needs no blank or duplicate check. It only
        // warns when existing data would be lost.
        if (dialog.collectAddress.isSelected()) {
            dialog.showAddress.setEnabled(true);
            dialog.addressConfirmed = false;
            return;
        }
        dialog.showAddress.setEnabled(false);
        dialog.addressConfirmed = false;
        for (int index = 0; index < dialog.participants.size() && !dialog.addressConfirmed; index++) {
            if (((Player) dialog.participants.elementAt(index)).getStreet().length() > 0) {
                dialog.addressConfirmed = true;
                JOptionPane.showMessageDialog(dialog, "Existing addresses will be removed if you keep these settings.");
            }
        }
    }

    /**
     * Handles toggling of the "City, State, Zip" collect checkbox.
     * @param dialog The dialog box whose checkbox was toggled.
     */
    static void collectCityStateZipChanged(SettingsDialog dialog) {
        if (dialog.collectCityStateZip.isSelected()) {
            dialog.showCityStateZip.setEnabled(true);
            dialog.cityConfirmed = false;
            return;
        }
        dialog.showCityStateZip.setEnabled(false);
        dialog.cityConfirmed = false;
        for (int index = 0; index < dialog.participants.size() && !dialog.cityConfirmed; index++) {
            if (((Player) dialog.participants.elementAt(index)).getCityStateZip().length() > 0) {
                dialog.cityConfirmed = true;
                JOptionPane.showMessageDialog(dialog,
                        "Existing city, state, and zip code information will be removed if you keep these settings.");
            }
        }
    }

    /**
     * Handles toggling of the "Phone" collect checkbox.
     * @param dialog The dialog box whose checkbox was toggled.
     */
    static void collectPhoneChanged(SettingsDialog dialog) {
        if (dialog.collectPhone.isSelected()) {
            dialog.showPhone.setEnabled(true);
            dialog.phoneConfirmed = false;
            return;
        }
        dialog.showPhone.setEnabled(false);
        dialog.phoneConfirmed = false;
        for (int index = 0; index < dialog.participants.size() && !dialog.phoneConfirmed; index++) {
            if (((Player) dialog.participants.elementAt(index)).getPhone().length() > 0) {
                dialog.phoneConfirmed = true;
                JOptionPane.showMessageDialog(dialog, "Existing phone numbers will be removed if you keep these settings.");
            }
        }
    }

    /**
     * Handles toggling of the "E-mail" collect checkbox.
     * @param dialog The dialog box whose checkbox was toggled.
     */
    static void collectEmailChanged(SettingsDialog dialog) {
        if (dialog.collectEmail.isSelected()) {
            dialog.showEmail.setEnabled(true);
            dialog.emailConfirmed = false;
            return;
        }
        dialog.showEmail.setEnabled(false);
        dialog.emailConfirmed = false;
        for (int index = 0; index < dialog.participants.size() && !dialog.emailConfirmed; index++) {
            if (((Player) dialog.participants.elementAt(index)).getEmail().length() > 0) {
                dialog.emailConfirmed = true;
                JOptionPane.showMessageDialog(dialog,
                        "Existing e-mail addresses will be removed if you keep these settings.");
            }
        }
    }

    /**
     * Handles toggling of the "Custom Field 1" collect checkbox, enabling or
     * disabling its name field along with the show checkbox.
     * @param dialog The dialog box whose checkbox was toggled.
     */
    static void collectCustomField1Changed(SettingsDialog dialog) {
        // Re-enabling also restores the name field, with whatever text it held before.
        if (dialog.collectCustomField1.isSelected()) {
            dialog.showCustomField1.setEnabled(true);
            dialog.customField1Confirmed = false;
            dialog.customField1NameField.setEnabled(true);
            return;
        }
        dialog.showCustomField1.setEnabled(false);
        dialog.customField1NameField.setEnabled(false);
        dialog.customField1Confirmed = false;
        for (int index = 0; index < dialog.participants.size() && !dialog.customField1Confirmed; index++) {
            if (((Player) dialog.participants.elementAt(index)).getCustomField1().length() > 0) {
                dialog.customField1Confirmed = true;
                // The message uses the label from the incoming options, not the text currently in
                // the name field.
                JOptionPane.showMessageDialog(dialog,
                        "Existing " + dialog.options.getExtra1Label() + " information will be removed if you keep these settings.");
            }
        }
    }

    /**
     * Copies the custom field 1 name onto its show checkbox.
     * @param dialog The dialog box whose name field lost focus.
     * @param event The focus event generated by the user.
     */
    static void customField1NameChanged(SettingsDialog dialog, FocusEvent event) {
        // Runs on focus loss, so the show checkbox label follows the edited name. The text is not
        // validated here.
        dialog.showCustomField1.setText(dialog.customField1NameField.getText());
    }

    /**
     * Handles toggling of the "Custom Field 2" collect checkbox, enabling or
     * disabling its name field along with the show checkbox.
     * @param dialog The dialog box whose checkbox was toggled.
     */
    static void collectCustomField2Changed(SettingsDialog dialog) {
        // Follows the same rules as collectCustomField1Changed.
        if (dialog.collectCustomField2.isSelected()) {
            dialog.showCustomField2.setEnabled(true);
            dialog.customField2Confirmed = false;
            dialog.customField2NameField.setEnabled(true);
            return;
        }
        dialog.showCustomField2.setEnabled(false);
        dialog.customField2NameField.setEnabled(false);
        dialog.customField2Confirmed = false;
        for (int index = 0; index < dialog.participants.size() && !dialog.customField2Confirmed; index++) {
            if (((Player) dialog.participants.elementAt(index)).getCustomField2().length() > 0) {
                dialog.customField2Confirmed = true;
                JOptionPane.showMessageDialog(dialog,
                        "Existing " + dialog.options.getExtra2Label() + " information will be removed if you keep these settings.");
            }
        }
    }

    /**
     * Copies the custom field 2 name onto its show checkbox.
     * @param dialog The dialog box whose name field lost focus.
     * @param event The focus event generated by the user.
     */
    static void customField2NameChanged(SettingsDialog dialog, FocusEvent event) {
        dialog.showCustomField2.setText(dialog.customField2NameField.getText());
    }

    /**
     * Handles toggling of the "Custom Field 3" collect checkbox, enabling or
     * disabling its name field along with the show checkbox.
     * @param dialog The dialog box whose checkbox was toggled.
     */
    static void collectCustomField3Changed(SettingsDialog dialog) {
        if (dialog.collectCustomField3.isSelected()) {
            dialog.showCustomField3.setEnabled(true);
            dialog.customField3Confirmed = false;
            dialog.customField3NameField.setEnabled(true);
            return;
        }
        dialog.showCustomField3.setEnabled(false);
        dialog.customField3NameField.setEnabled(false);
        dialog.customField3Confirmed = false;
        for (int index = 0; index < dialog.participants.size() && !dialog.customField3Confirmed; index++) {
            if (((Player) dialog.participants.elementAt(index)).getCustomField3().length() > 0) {
                dialog.customField3Confirmed = true;
                JOptionPane.showMessageDialog(dialog,
                        "Existing " + dialog.options.getExtra3Label() + " information will be removed if you keep these settings.");
            }
        }
    }

    /**
     * Copies the custom field 3 name onto its show checkbox.
     * @param dialog The dialog box whose name field lost focus.
     * @param event The focus event generated by the user.
     */
    static void customField3NameChanged(SettingsDialog dialog, FocusEvent event) {
        dialog.showCustomField3.setText(dialog.customField3NameField.getText());
    }

}
