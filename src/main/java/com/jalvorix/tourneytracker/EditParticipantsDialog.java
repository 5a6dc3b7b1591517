/*
 * Modal Swing dialog that edits the tournament's participant list. That list is held in the
 * caller's DefaultListModel, which this dialog changes directly. Entry fields exist only for the
 * columns that ColumnOptions turns on. Clicks move teams between an alphabetized team list and an
 * ordered pick list, and commitEntry validates the fields and picks and inserts a Player into the
 * participant model, sorted by lowercased name. Selecting a participant loads it into the fields
 * and switches the dialog into editing mode, tracked by editing and editIndex. The static
 * handlers, called with the dialog as argument, mostly first ask through isEntryEdited whether to
 * keep an unsaved entry before they act.
 */
package com.jalvorix.tourneytracker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Calendar;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

/**
 * This dialog allows the user to enter participants and pick
 * the order in which the teams will be picked.
 *
 */
public final class EditParticipantsDialog extends JDialog {
 /**
  * Owner frame: the dialog centers on it and asks it for the registration state, the
  * format-enforcement flags and the help action, and Save All hands it the participant model.
  */
 TourneyTracker tracker = null;

 /**
  * Every team in the tournament; participantSelected rebuilds picks with teams[pickOrder[i]], so
  * an Entrant's index field must equal its position in this array.
  */
 Entrant[] teams = null;

 /**
  * Decides which entry fields and check boxes are built; its pickColumnCount sets how many grid
  * rows the participant list spans.
  */
 ColumnOptions settings = null;

 /**
  * Set whenever a participant is committed, deleted or imported, and reset only by Save All; the
  * caller reads it through isChanged.
  */
 boolean changed = false;

 /**
  * True while the fields hold an existing participant loaded by participantSelected; commitEntry
  * then replaces the entry at editIndex instead of adding one.
  */
 boolean editing = false;

 /**
  * Model position of the participant being edited, or -1; commitEntry adjusts it when a duplicate
  * removal shifts entries above it.
  */
 int editIndex = -1;

 /**
  * Each entry field from here stays null unless settings shows its column, so every use is guarded
  * by a null check; commitEntry's name checks require at least one of the two name fields to
  * exist.
  */
 JTextField firstNameField = null;

 JTextField lastNameField = null;

 JTextField addressField = null;

 JTextField cityStateZipField = null;

 JTextField phoneField = null;

 JTextField emailField = null;

 JTextField extraField1 = null;

 JTextField extraField2 = null;

 JTextField extraField3 = null;

 /**
  * Teams not yet picked for the current entry, kept in compareByName order by every insertion.
  */
 JList teamList = null;

 DefaultListModel teamModel = null;

 JList participantList = null;

 DefaultListModel participantModel = null;

 /**
  * Picks in the order they were clicked; this order becomes the Player's pick order.
  */
 JList pickList = null;

 DefaultListModel pickModel = null;

 /**
  * The shown entry fields in layout order; clearEntry focuses element 0, so at least one column
  * must be shown.
  */
 Vector inputFields = null;

 /**
  * Both check boxes exist only when their field is shown; their handlers write the choice straight
  * to the tracker.
  */
 JCheckBox enforcePhoneBox = null;

 JCheckBox enforceEmailBox = null;

 /**
  * Relabeled Change with mnemonic C while editing and restored to Add afterwards; it is the root
  * pane's default button, so Enter commits.
  */
 JButton addButton = null;

 public EditParticipantsDialog(TourneyTracker tracker,
  Entrant[] teams,
  DefaultListModel participants,
  ColumnOptions settings) {
  // Modal with the tracker as owner, so the setVisible(true) call below blocks until donePressed
  // hides the dialog.
  super(tracker, "Edit Participants", true);
  this.tracker = tracker;
  this.teams = teams;
  this.participantModel = participants;
  this.settings = settings;

  buildLayout();
  // pack must run before centering because getWidth and getHeight are zero until the layout is
  // sized.
  pack();
  Point p = tracker.getLocationOnScreen();
  // Centers the dialog over the tracker, e.g. tracker at (100,50) sized 800x600 and dialog 600x700
  // gives x=100+400-300=200 and y=50+300-350=0; negative results are clamped to the screen edge.
  int x = p.x + tracker.getWidth() / 2 - getWidth() / 2;
  int y = p.y + tracker.getHeight() / 2 - getHeight() / 2;
  if (x < 0) {
   x = 0;
  }
  if (y < 0) {
   y = 0;
  }
  setLocation(x, y);
  setVisible(true);
 }

 /**
  * Lays out three grid columns: column 0 holds the entry fields, the team list and the phone box,
  * column 1 the two instruction labels, and column 2 the participant list, the pick list and the
  * email box.
  */
 private void buildLayout() {
  setLayout(new BorderLayout());
  JLabel titleLabel = new JLabel("Edit Participants");
  titleLabel.setHorizontalAlignment(JLabel.CENTER);
  titleLabel.setFont(new Font("Dialog", Font.BOLD, 24));
  add(titleLabel, BorderLayout.NORTH);

  JPanel panel = new JPanel();
  add(panel, BorderLayout.CENTER);
  panel.setLayout(new GridBagLayout());

  GridBagConstraints constraints = new GridBagConstraints();
  //Add the participant entry fields
  constraints.gridx = 0;
  constraints.gridy = 0;
  constraints.insets = new Insets(0, 5, 0, 5);
  constraints.anchor = GridBagConstraints.NORTHWEST;
  inputFields = new Vector();
  constraints.fill = GridBagConstraints.HORIZONTAL;
  // Each shown field takes two rows, a label row and a field row, so gridy advances twice per
  // field and hidden fields leave no gap.
  if (settings.isFirstNameShown()) {
   panel.add(new JLabel("First Name:"), constraints);
   constraints.gridy++;
   firstNameField = new JTextField(15);
   panel.add(firstNameField, constraints);
   inputFields.addElement(firstNameField);
   constraints.gridy++;
  }
  if (settings.isLastNameShown()) {
   panel.add(new JLabel("Last Name:"), constraints);
   constraints.gridy++;
   lastNameField = new JTextField(15);
   panel.add(lastNameField, constraints);
   inputFields.addElement(lastNameField);
   constraints.gridy++;
  }
  if (settings.isAddressShown()) {
   panel.add(new JLabel("Street Address:"), constraints);
   constraints.gridy++;
   addressField = new JTextField(15);
   panel.add(addressField, constraints);
   inputFields.addElement(addressField);
   constraints.gridy++;
  }
  if (settings.isCityShown()) {
   panel.add(new JLabel("City, State, Zip:"), constraints);
   constraints.gridy++;
   cityStateZipField = new JTextField(15);
   panel.add(cityStateZipField, constraints);
   inputFields.addElement(cityStateZipField);
   constraints.gridy++;
  }
  if (settings.isPhoneShown()) {
   panel.add(new JLabel("Phone Number:"), constraints);
   constraints.gridy++;
   phoneField = new JTextField(15);
   panel.add(phoneField, constraints);
   inputFields.addElement(phoneField);
   constraints.gridy++;
  }
  if (settings.isEmailShown()) {
   panel.add(new JLabel("E-mail Address:"), constraints);
   constraints.gridy++;
   emailField = new JTextField(15);
   panel.add(emailField, constraints);
   inputFields.addElement(emailField);
   constraints.gridy++;
  }
  if (settings.isExtra1Shown()) {
   panel.add(new JLabel(settings.getExtra1Label() + ":"), constraints);
   constraints.gridy++;
   extraField1 = new JTextField(15);
   panel.add(extraField1, constraints);
   inputFields.addElement(extraField1);
   constraints.gridy++;
  }
  if (settings.isExtra2Shown()) {
   panel.add(new JLabel(settings.getExtra2Label() + ":"), constraints);
   constraints.gridy++;
   extraField2 = new JTextField(15);
   panel.add(extraField2, constraints);
   inputFields.addElement(extraField2);
   constraints.gridy++;
  }
  if (settings.isExtra3Shown()) {
   panel.add(new JLabel(settings.getExtra3Label() + ":"), constraints);
   constraints.gridy++;
   extraField3 = new JTextField(15);
   panel.add(extraField3, constraints);
   inputFields.addElement(extraField3);
   constraints.gridy++;
  }

  //Add a list of team for the user to add and remove picks

  panel.add(new JLabel("Teams in the Tournament:"), constraints);
  constraints.gridy++;
  constraints.fill = GridBagConstraints.BOTH;
  teamModel = new DefaultListModel();
  // Insertion sort: each team goes before the first entry it does not sort after by compareByName,
  // so ties land ahead of equal names.
  for (int i = 0; i < teams.length; i++) {
   int index = 0;
   while (index < teamModel.size()
    && teams[i].compareByName((Entrant) teamModel.elementAt(index)) > 0) {
    index++;
   }
   teamModel.insertElementAt(teams[i], index);
  }
  teamList = new JList(teamModel);
  teamList.addMouseListener(new TeamListClickListener(this));
  teamList.setBorder(BorderFactory.createLineBorder(Color.black));
  // A fixed preferred height of 26*10 pixels; the team list has no scroll pane, unlike the
  // participant list.
  teamList.setPreferredSize(new Dimension(200, 26 * 10));
  panel.add(teamList, constraints);

  if (settings.isPhoneShown()) {
   //Add an option to for enforcing phone number format instead of
   //allowing any data to be entered
   constraints.gridy++;
   // The box starts from tracker.getEnforcePhoneFormat(), the same value commitEntry reads to decide
   // whether to check the phone format.
   enforcePhoneBox =
    new JCheckBox("Enforce Phone Number Format", tracker.getEnforcePhoneFormat());
   enforcePhoneBox.addActionListener(new EnforcePhoneListener(this));
   panel.add(enforcePhoneBox, constraints);
  }

  //On the far right, display the list to participants to edit
  constraints.gridx = 2;
  constraints.gridy = 0;
  constraints.fill = GridBagConstraints.NONE;
  panel.add(new JLabel("Participants:"), constraints);
  constraints.gridy++;
  constraints.fill = GridBagConstraints.BOTH;
  // Spans 2*pickColumnCount-1 rows; with pickColumnCount 4 the label is row 0, the list rows 1-7,
  // the picks label row 8 and the pick list row 9.
  constraints.gridheight = (settings.pickColumnCount << 1) - 1;
  participantList = new JList(participantModel);
  participantList.addMouseListener(new ParticipantListClickListener(this));
  participantList.addKeyListener(new ParticipantListKeyListener(this));
  participantList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  JScrollPane sp =
   new JScrollPane(participantList,
    JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
  sp.setPreferredSize(new Dimension(200, -1));
  panel.add(sp, constraints);

  //Display the list of teams for the given participant
  constraints.gridy += (settings.pickColumnCount << 1) - 1;
  constraints.fill = GridBagConstraints.NONE;
  constraints.gridheight = 1;
  panel.add(new JLabel("Picks for this participant:"), constraints);
  constraints.gridy++;
  constraints.fill = GridBagConstraints.BOTH;
  pickModel = new DefaultListModel();
  pickList = new JList(pickModel);
  pickList.addMouseListener(new PickListClickListener(this));
  pickList.setPreferredSize(new Dimension(200, 26 * 10));
  pickList.setBorder(BorderFactory.createLineBorder(Color.black));
  panel.add(pickList, constraints);

  if (settings.isEmailShown()) {
   //Add an option to enforce the email address format
   constraints.gridy++;
   // The box starts from tracker.getEnforceEmailFormat(), the same value commitEntry reads to decide
   // whether to check the email format.
   enforceEmailBox =
    new JCheckBox("Enforce Email Address Format", tracker.getEnforceEmailFormat());
   enforceEmailBox.addActionListener(new EnforceEmailListener(this));
   panel.add(enforceEmailBox, constraints);
  }

  //Deploy the instructions for the user
  constraints.gridx = 1;
  constraints.gridy = 0;
  // The first instructions span the participant list's rows and the second sit at row
  // 2*pickColumnCount+1, the pick list's row, e.g. rows 0-7 and row 9 for pickColumnCount 4.
  constraints.gridheight = settings.pickColumnCount << 1;
  constraints.fill = GridBagConstraints.NONE;
  constraints.anchor = GridBagConstraints.CENTER;
  panel.add(
   new JLabel("<HTML><CENTER>Select<BR>the<BR>participant<BR>to edit,<BR>"
   + "or press<BR>Clear<BR>to add<BR>a new<BR>participant.</CENTER></HTML>"),
   constraints);
  constraints.gridx = 1;
  constraints.gridy = (settings.pickColumnCount << 1) + 1;
  constraints.gridheight = 1;
  constraints.fill = GridBagConstraints.NONE;
  panel.add(new JLabel("<HTML><CENTER>Click on<BR>the<BR>team<BR>names"
   + "<BR>to add<BR>or<BR>remove<BR>picks.<BR>Press<BR>OK or<BR>Enter<BR>after"
   + "<BR>picking<BR>all the<BR>teams.</CENTER></HTML>"), constraints);

  //Add all the buttons to the dialog window
  JPanel buttonPanel = new JPanel();
  add(buttonPanel, BorderLayout.SOUTH);
  addButton = new JButton("Add");
  addButton.addActionListener(new AddButtonListener(this));
  addButton.setMnemonic(KeyEvent.VK_A);
  buttonPanel.add(addButton);
  JButton clearButton = new JButton("Clear");
  clearButton.addActionListener(new ClearButtonListener(this));
  clearButton.setMnemonic(KeyEvent.VK_L);
  buttonPanel.add(clearButton);
  JButton deleteButton = new JButton("Delete");
  deleteButton.addActionListener(new DeleteButtonListener(this));
  deleteButton.setMnemonic(KeyEvent.VK_D);
  buttonPanel.add(deleteButton);
  JButton importButton = new JButton("Import");
  importButton.addActionListener(new ImportButtonListener(this));
  importButton.setMnemonic(KeyEvent.VK_I);
  buttonPanel.add(importButton);
  JButton saveAllButton = new JButton("Save All");
  saveAllButton.addActionListener(new SaveAllButtonListener(this));
  saveAllButton.setMnemonic(KeyEvent.VK_S);
  buttonPanel.add(saveAllButton);
  JButton helpButton = new JButton("Help");
  buttonPanel.add(helpButton);
  helpButton.addActionListener(tracker.createHelpAction(helpButton,
   "edit-participants"));
  helpButton.setMnemonic(KeyEvent.VK_H);
  JButton doneButton = new JButton("Done");
  doneButton.addActionListener(new DoneButtonListener(this));
  doneButton.setMnemonic(KeyEvent.VK_O);
  buttonPanel.add(doneButton);

  //Set up the focus policy for the dialog box
  setFocusTraversalPolicy(new ComponentFocusPolicy(this));

  //The dialog will intercept all attempts to close the window
  setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

  // Because the default close does nothing, clicking the window's close box only runs this
  // listener.
  addWindowListener(new ParticipantsWindowCloseListener(this));

  //Pressing Enter triggers the Add button
  getRootPane().setDefaultButton(addButton);
 }

 /**
 * If this call returns true, the data was saved into the model.
 * If this call returns false, then the data could not be entered into
 * the model for one reason or another.
 *
 */
 final boolean commitEntry() {
  // Runs the checks in a fixed order: the unregistered limit, then the names, then phone and email
  // format inside the labeled block, then the pick count, the name characters and the "|" ban, and
  // last the duplicate-name test. Only the first failure is reported; it sets saved to false,
  // shows a message and usually focuses the offending field. On success the Player is built and
  // inserted sorted, and the entry is cleared.
  boolean saved = true;
  // The limit applies only to new entries: with 5 participants an unregistered copy refuses an Add
  // but still accepts a Change.
  if (!tracker.isRegistered()
   && (!editing && participantModel.size() >= 5)) {
   //It's a real entry and there is no room for it
   JOptionPane.showMessageDialog(this, "You cannot enter more than 5 "
    + "participants in\nan unregistered copy of this program."
    + "\n Go to http://www.bracketsoft.example to register this "
    + "program.");
   saved = false;
  }
  else {
   //It's either an edit or there is room for it

   //You must enter a name for the participant
   if (firstNameField == null && lastNameField.getText().length() == 0) {
    saved = false;
    JOptionPane.showMessageDialog(this, "You must enter a last name.");
    lastNameField.requestFocusInWindow();
   }
   else if (lastNameField == null && firstNameField.getText().length() == 0) {
    saved = false;
    JOptionPane.showMessageDialog(this, "You must enter a first name.");
    firstNameField.requestFocusInWindow();
   }
   else if ((firstNameField != null
    && firstNameField.getText().length() == 0)
    && (lastNameField != null
    && lastNameField.getText().length() == 0)) {
    saved = false;
    JOptionPane.showMessageDialog(this,
     "You must enter a first name or a last name or both.");
    firstNameField.requestFocusInWindow();
   }
   else {
    // A failed format check leaves through break validation, which skips every later check,
    // including the duplicate prompt, with saved already false.
    validation: {
     //The phone number can be formatted correctly or entered freely depending
     //on what the user wants
     if (phoneField != null) {
      String phone = phoneField.getText();
      // Blank input, or tracker.getEnforcePhoneFormat() returning false, passes without any pattern.
      // Otherwise the text must fully match one of the two forms below.
      boolean correct = phone.trim().length() == 0 || !tracker.getEnforcePhoneFormat();
      Pattern p;
      Matcher m;

      p =
       Pattern.compile("^\\(?(\\d{3})\\)?[- ]?(\\d{3})[- ]?(\\d{4})$");
      m = p.matcher(phone);
      if (m.matches()) {
       correct = true;
      }

      p =
       Pattern.compile("(\\d{3})[- ]?(\\d{4})$");
      m = p.matcher(phone);
      if (m.matches()) {
       correct = true;
      }

      if (!correct) {
       saved = false;
       JOptionPane.showMessageDialog(this, phoneField.getText()
        + " is not a valid phone number.  Correct it or turn off Enforce "
        + "Phone Number Format.");
       phoneField.requestFocusInWindow();
       break validation;
      }
     }
     //The email address can be formatted correctly or entered freely depending
     //on what the user wants
     if (emailField != null) {
      String email = emailField.getText();
      // Same rule as the phone check, keyed on tracker.getEnforceEmailFormat().
      boolean correct = email.trim().length() == 0 || !tracker.getEnforceEmailFormat();
      Pattern p;
      Matcher m;

      p =
       Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$",
        Pattern.CASE_INSENSITIVE);
      m = p.matcher(email);
      if (m.matches()) {
       correct = true;
      }

      if (!correct) {
       saved = false;
       JOptionPane.showMessageDialog(this, emailField.getText()
        + " is not a valid email address.  Correct it or unselect Enforce "
        + "Email "
        + "Address Format.");
       emailField.requestFocusInWindow();
       break validation;
      }
     }
     //There cannot be any empty team picks
     if (teamModel.size() > 0 && teamModel.size() < 16) {
      saved = false;
      JOptionPane.showMessageDialog(this, "You must pick all the teams.");
     }
     //The first name may only contain letters, digits, spaces and ".,&"
     else if (firstNameField != null
      && !firstNameField.getText().matches("[A-Z0-9a-z .,&]*")) {
      saved = false;
      JOptionPane.showMessageDialog(this, firstNameField.getText()
       + " is not a valid first name.");
      firstNameField.requestFocusInWindow();
     }
     //The last name may only contain letters, digits, spaces and ".,&"
     else if (lastNameField != null
      && !lastNameField.getText().matches("[A-Z0-9a-z .,&]*")) {
      saved = false;
      JOptionPane.showMessageDialog(this, lastNameField.getText()
       + " is not a valid last name.");
      lastNameField.requestFocusInWindow();
     }
     //The street address cannot contain the "|" character
     else if (addressField != null
      && addressField.getText().indexOf("|") >= 0) {
      saved = false;
      JOptionPane.showMessageDialog(this,
       "The \"|\" character is not allowed in the address.");
      addressField.requestFocusInWindow();
     }
     //The city state and zip cannot contain the "|" character
     else if (cityStateZipField != null
      && cityStateZipField.getText().indexOf("|") >= 0) {
      saved = false;
      JOptionPane.showMessageDialog(this,
       "The \"|\" character is not allowed in the city, state, or zip.");
      cityStateZipField.requestFocusInWindow();
     }
     //The phone number cannot contain the "|" character
     else if (phoneField != null
      && phoneField.getText().indexOf("|") >= 0) {
      saved = false;
      JOptionPane.showMessageDialog(this,
       "The \"|\" character is not allowed in the phone number.");
      phoneField.requestFocusInWindow();
     }
     //The email address cannot contain the "|" character
     else if (emailField != null
      && emailField.getText().indexOf("|") >= 0) {
      saved = false;
      JOptionPane.showMessageDialog(this,
       "The \"|\" character is not allowed in the email address.");
      emailField.requestFocusInWindow();
     }
     //The first extra field cannot contain the "|" character
     else if (extraField1 != null
      && extraField1.getText().indexOf("|") >= 0) {
      saved = false;
      JOptionPane.showMessageDialog(this,
       "The \"|\" character is not allowed in the " + settings.getExtra1Label()
       + " field.");
      extraField1.requestFocusInWindow();
     }
     //The second extra field cannot contain the "|" character
     else if (extraField2 != null
      && extraField2.getText().indexOf("|") >= 0) {
      saved = false;
      JOptionPane.showMessageDialog(this,
       "The \"|\" character is not allowed in the " + settings.getExtra2Label()
       + " field.");
      extraField2.requestFocusInWindow();
     }
     //The third extra field cannot contain the "|" character
     else if (extraField3 != null
      && extraField3.getText().indexOf("|") >= 0) {
      saved = false;
      JOptionPane.showMessageDialog(this,
       "The \"|\" character is not allowed in the " + settings.getExtra3Label()
       + " field.");
      extraField3.requestFocusInWindow();
     }
     else {
      //Build the display name used to detect duplicate names
      String firstName = "";
      if (firstNameField != null) {
       firstName = firstNameField.getText().trim();
      }
      String lastName = "";
      if (lastNameField != null) {
       lastName = lastNameField.getText().trim();
      }
      String name = "";
      // Builds "Last, First" when both names are present, e.g. "Ann" and "Lee" give "Lee, Ann",
      // otherwise whichever name is non-empty; trimmed text is used here but raw text is stored.
      if (firstName.length() == 0) {
       name = lastName;
      }
      else if (lastName.length() == 0) {
       name = firstName;
      }
      else {
       name = lastNameField.getText().trim() + ", "
        + firstNameField.getText().trim();
      }

      //All putative participants must have a unique name; the edited one keeps its own, in any case
      boolean nameIssue = editing
       && ((Player) participantModel.elementAt(editIndex)).toString().equalsIgnoreCase(name);
      if (!nameIssue) {
       for (int i = 0; !nameIssue && i < participantModel.size(); i++) {
        //If the name matches another participant, offer to replace
        //that participant
        if (name.toLowerCase().equals(((Player) participantModel.elementAt(i)).toString()
         .toLowerCase())) {
         nameIssue = true;
         int result =
          JOptionPane.showConfirmDialog(this, "There is already a "
           + "participant named " + name + ".\n  Do you want to replace "
           + "that participant?\nIf not, you must give this participant "
           + "a unique name.", "Unique Name Required",
           JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
         if (result == JOptionPane.NO_OPTION) {
          //No, do not replace the old participant
          saved = false;
          if (firstName.length() > 0) {
           firstNameField.requestFocusInWindow();
          }
          else {
           lastNameField.requestFocusInWindow();
          }
          if (editing) {
           participantList.setSelectedIndex(editIndex);
          }
         }
         else {
          //Yes, replace old participant
          participantModel.remove(i);
          // Removing entry i shifts later entries down by one, so editIndex drops with them, e.g.
          // editing index 3 while index 1 is removed leaves the edited entry at index 2.
          if (i < editIndex) {
           editIndex--;
          }
         }
        }
       }
      }
     }
    }
   }
  }

  if (saved) {
   //Build the participant from the entry fields
   changed = true;
   String firstName = "";
   if (firstNameField != null) {
    firstName = firstNameField.getText();
   }
   String lastName = "";
   if (lastNameField != null) {
    lastName = lastNameField.getText();
   }
   String street = "";
   if (addressField != null) {
    street = addressField.getText();
   }
   String cityStateZip = "";
   if (cityStateZipField != null) {
    cityStateZip = cityStateZipField.getText();
   }
   String phone = "";
   if (phoneField != null) {
    phone = phoneField.getText();
   }
   String email = "";
   if (emailField != null) {
    email = emailField.getText();
   }
   String extra1 = "";
   if (extraField1 != null) {
    extra1 = extraField1.getText();
   }
   String extra2 = "";
   if (extraField2 != null) {
    extra2 = extraField2.getText();
   }
   String extra3 = "";
   if (extraField3 != null) {
    extra3 = extraField3.getText();
   }
   // Stamps the participant with the current time in milliseconds, so a Change also gets a new
   // timestamp.
   long added = Calendar.getInstance().getTimeInMillis();
   Player p =
    new Player(firstName, lastName, street,
     cityStateZip, phone, email,
     extra1, extra2, extra3, added);

   //Record the player's picks inside the player's class.
   int len = pickModel.size();
   if (len > 0) {
    int[] pickOrder = new int[pickModel.size()];
    for (int i = 0; i < pickModel.size(); i++) {
     Entrant e = (Entrant) pickModel.elementAt(i);
     pickOrder[i] = e.index;
    }

    p.setPickOrder(pickOrder);
   }

   //Insert the new record into the correct place in the model
   String newEntry = p.toString().toLowerCase();
   // The old entry is removed before the insertion point is searched, so the changed participant
   // is re-sorted by its new name.
   if (editing) {
    participantModel.remove(editIndex);
    editing = false;
    addButton.setText("Add");
    addButton.setMnemonic(KeyEvent.VK_A);
   }
   int index = 0;
   // Linear scan for the first entry whose lowercased text does not sort before the new one, e.g.
   // inserting "kim" into [ann, lee] gives index 1.
   while (index < participantModel.size()
    && newEntry.compareTo(participantModel.elementAt(index).toString()
    .toLowerCase()) > 0) {
    index++;
   }
   participantModel.insertElementAt(p, index);
   participantList.ensureIndexIsVisible(index);

   //Clear the UI for the next input
   clearEntry();
  }

  return saved;
 }

 /**
 * Clears the user interface and gets it ready for a new
 * entry
 *
 */
 final void clearEntry() {
  // Besides emptying the fields, it rebuilds the full sorted team list, empties the picks, leaves
  // editing mode and clears the participant selection.
  if (firstNameField != null) {
   firstNameField.setText("");
  }
  if (lastNameField != null) {
   lastNameField.setText("");
  }
  if (addressField != null) {
   addressField.setText("");
  }
  if (cityStateZipField != null) {
   cityStateZipField.setText("");
  }
  if (phoneField != null) {
   phoneField.setText("");
  }
  if (emailField != null) {
   emailField.setText("");
  }
  if (extraField1 != null) {
   extraField1.setText("");
  }
  if (extraField2 != null) {
   extraField2.setText("");
  }
  if (extraField3 != null) {
   extraField3.setText("");
  }
  teamModel.removeAllElements();
  // Same insertion sort as buildLayout, so the team list is in compareByName order again.
  for (int i = 0; i < teams.length; i++) {
   int index = 0;
   while (index < teamModel.size()
    && teams[i].compareByName((Entrant) teamModel.elementAt(index)) > 0) {
    index++;
   }
   teamModel.insertElementAt(teams[i], index);
  }
  pickModel.removeAllElements();
  editing = false;
  addButton.setText("Add");
  addButton.setMnemonic(KeyEvent.VK_A);
  editIndex = -1;
  JTextField firstField = ((JTextField) inputFields.elementAt(0));
  firstField.requestFocus();
  participantList.clearSelection();
 }

 /**
 * Returns true if a participant was entered or edited.  False otherwise.
 *
 */
 public final boolean isChanged() {
  return changed;
 }

 /**
 * Returns true if the entry is an edit of a participant not saved in the
 * model or a new entry that was not saved to the model yet.  Returns
 * false if the entry was properly saved to the model or no data is entered
 * into the input fields.
 *
 */
 final boolean isEntryEdited() {
  // Outside editing, any non-empty shown field or any pick counts as unsaved input. While editing,
  // each shown field is compared with the stored Player, and the first difference decides. If no
  // field differs, the picks are compared with the stored pick order.
  boolean edited = false;
  if (!editing) {
   //The user is not in the edit process
   int index = 0;
   // Stops at the first non-empty field; reaching the end means every field is blank.
   while (index < inputFields.size()
    && ((JTextField) inputFields.elementAt(index)).getText().length() == 0) {
    index++;
   }
   if (index < inputFields.size() || pickModel.size() > 0) {
    //The user has entered incidental data that is not saved in the model
    edited = true;
   }
  }
  else if (editIndex >= 0) {
   //The user is in the process of editing
   Player p = (Player) participantModel.elementAt(editIndex);
   //Compare the current edit with the old edit and see if they
   //are different
   if (firstNameField != null
    && !firstNameField.getText().equals(p.getFirstName())) {
    edited = true;
   }
   else if (lastNameField != null
    && !lastNameField.getText().equals(p.getLastName())) {
    edited = true;
   }
   else if (addressField != null
    && !addressField.getText().equals(p.getStreet())) {
    edited = true;
   }
   else if (cityStateZipField != null
    && !cityStateZipField.getText().equals(p.getCityStateZip())) {
    edited = true;
   }
   else if (phoneField != null
    && !phoneField.getText().equals(p.getPhone())) {
    edited = true;
   }
   else if (emailField != null
    && !emailField.getText().equals(p.getEmail())) {
    edited = true;
   }
   else if (extraField1 != null
    && !extraField1.getText().equals(p.getCustomField1())) {
    edited = true;
   }
   else if (extraField2 != null
    && !extraField2.getText().equals(p.getCustomField2())) {
    edited = true;
   }
   else if (extraField3 != null
    && !extraField3.getText().equals(p.getCustomField3())) {
    edited = true;
   }
   else {
    //Compare the pick order prior to the change and after the change
    int[] oldOrder = p.getPickOrder();
    // A null stored order counts as changed only once something has been picked; fewer picks than
    // stored always counts as changed.
    if (oldOrder == null) {
     if (pickModel.size() > 0) {
      edited = true;
     }
    }
    else if (pickModel.size() < oldOrder.length) {
     edited = true;
    }
    else {
     // Compares position by position over the stored length only, so picks appended beyond that
     // length are not counted here.
     int index = 0;
     while (index < oldOrder.length
      && ((Entrant) pickModel.elementAt(index)).index == oldOrder[index]) {
      index++;
     }
     if (index < oldOrder.length) {
      edited = true;
     }
    }
   }
  }

  return edited;
 }

 /**
 * Moves the selected team from the team list to the pick list.
 *
 */
 static void teamClicked(EditParticipantsDialog dialog) {
  // Removing the selected team and appending it to the pick model makes the pick order equal the
  // click order.
  if (dialog.teamModel.size() > 0) {
   Entrant team =
    (Entrant) dialog.teamModel.remove(dialog.teamList.getSelectedIndex());
   dialog.pickModel.addElement(team);
  }
 }

 static void enforcePhoneToggled(EditParticipantsDialog dialog) {
  // Writes the box's state to the tracker, which commitEntry reads on the next commit.
  dialog.tracker.setEnforcePhoneFormat(dialog.enforcePhoneBox.isSelected());
 }

 /**
 * Loads the selected participant into the entry fields, offering first
 * to keep any unsaved entry.
 *
 */
 static void participantSelected(EditParticipantsDialog dialog) {
  // If the current entry is unsaved, Yes commits it first, No discards it by loading over it, and
  // Cancel keeps it and restores the earlier selection.
  boolean proceed = true;
  Player kept = null;
  if (dialog.isEntryEdited()) {
   String message = "Do you want to first add the participant you were entering?";
   if (dialog.editing) {
    message = "Do you want to keep the changes to the participant you were editing?";
   }
   int result = JOptionPane.showConfirmDialog(dialog, message,
    "Keep Changes?", JOptionPane.YES_NO_CANCEL_OPTION,
    JOptionPane.INFORMATION_MESSAGE);
   if (result == JOptionPane.YES_OPTION) {
    // The clicked participant is captured before commitEntry, because the commit reorders the
    // model and clears the selection; it is reselected by value afterwards.
    kept = (Player) dialog.participantList.getSelectedValue();
    proceed = dialog.commitEntry();
   }
   else if (result == JOptionPane.CANCEL_OPTION) {
    proceed = false;
   }
  }
  if (proceed) {
   if (kept != null) {
    dialog.participantList.setSelectedValue(kept, true);
   }
   // A failed commit leaves proceed false, so the fields are only loaded when nothing was pending
   // or the pending entry was saved.
   dialog.editIndex = dialog.participantList.getSelectedIndex();
   if (dialog.editIndex >= 0) {
    dialog.editing = true;
    dialog.addButton.setText("Change");
    dialog.addButton.setMnemonic(KeyEvent.VK_C);
    Player p = (Player) dialog.participantModel
     .getElementAt(dialog.participantList.getSelectedIndex());
    if (dialog.firstNameField != null) {
     dialog.firstNameField.setText(p.getFirstName());
    }
    if (dialog.lastNameField != null) {
     dialog.lastNameField.setText(p.getLastName());
    }
    if (dialog.addressField != null) {
     dialog.addressField.setText(p.getStreet());
    }
    if (dialog.cityStateZipField != null) {
     dialog.cityStateZipField.setText(p.getCityStateZip());
    }
    if (dialog.phoneField != null) {
     dialog.phoneField.setText(p.getPhone());
    }
    if (dialog.emailField != null) {
     dialog.emailField.setText(p.getEmail());
    }
    if (dialog.extraField1 != null) {
     dialog.extraField1.setText(p.getCustomField1());
    }
    if (dialog.extraField2 != null) {
     dialog.extraField2.setText(p.getCustomField2());
    }
    if (dialog.extraField3 != null) {
     dialog.extraField3.setText(p.getCustomField3());
    }
    // Both lists are emptied before loading, so a participant with a stored order shows only its
    // picks and an empty team list.
    dialog.teamModel.removeAllElements();
    dialog.pickModel.removeAllElements();
    int[] pickOrder = p.getPickOrder();
    // Without a stored pick order every team is offered unpicked, in the teams array's order
    // rather than sorted by name.
    if (pickOrder == null) {
     for (int i = 0; i < dialog.teams.length; i++) {
      dialog.teamModel.addElement(dialog.teams[i]);
     }
     return;
    }
    for (int i = 0; i < pickOrder.length; i++) {
     dialog.pickModel.addElement(dialog.teams[pickOrder[i]]);
    }
   }
  }
  else {
   // On Cancel or a failed commit, the edit in progress keeps its row selected; otherwise the
   // click is undone by clearing the selection.
   if (dialog.editing) {
    dialog.participantList.setSelectedIndex(dialog.editIndex);
    return;
   }
   dialog.participantList.clearSelection();
  }
 }

 static void deletePressed(EditParticipantsDialog dialog) {
  // Deletes only after a Yes; clearEntry then discards whatever entry was in the fields, including
  // an edit of another participant.
  int selected = dialog.participantList.getSelectedIndex();
  if (selected >= 0) {
   Player p = (Player) dialog.participantModel.getElementAt(selected);
   int result = JOptionPane.showConfirmDialog(dialog,
    "Are you sure you want to delete " + p.getFullName() + "?", "Delete",
    JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
   if (result == JOptionPane.YES_OPTION) {
    dialog.changed = true;
    dialog.participantModel.remove(selected);
    dialog.clearEntry();
    dialog.participantList.clearSelection();
   }
  }
 }

 /**
 * Moves the selected pick back into the sorted team list.
 *
 */
 static void pickClicked(EditParticipantsDialog dialog) {
  // Returns the clicked pick to its name-sorted place in the team list, using the same scan as
  // buildLayout.
  if (dialog.pickModel.size() > 0) {
   Entrant team =
    (Entrant) dialog.pickModel.remove(dialog.pickList.getSelectedIndex());
   int index = 0;
   while (index < dialog.teamModel.size()
    && team.compareByName((Entrant) dialog.teamModel.elementAt(index)) > 0) {
    index++;
   }
   dialog.teamModel.insertElementAt(team, index);
  }
 }

 static void enforceEmailToggled(EditParticipantsDialog dialog) {
  // Same role as enforcePhoneToggled, for the email check.
  dialog.tracker.setEnforceEmailFormat(dialog.enforceEmailBox.isSelected());
 }

 static void clearPressed(EditParticipantsDialog dialog) {
  dialog.clearEntry();
 }

 /**
 * Imports the participants of another tracker file into the list.
 *
 */
 static void importPressed(EditParticipantsDialog dialog) {
  // Same keep-changes prompt as participantSelected, except that No clears the entry before the
  // file chooser opens.
  boolean proceed = true;
  if (dialog.isEntryEdited()) {
   String message = "Do you want to first add the participant you were entering?";
   if (dialog.editing) {
    message = "Do you want to keep the changes to the participant you were editing?";
   }
   int result = JOptionPane.showConfirmDialog(dialog, message,
    "Keep Changes Before Import?", JOptionPane.YES_NO_CANCEL_OPTION,
    JOptionPane.INFORMATION_MESSAGE);
   if (result == JOptionPane.YES_OPTION) {
    proceed = dialog.commitEntry();
   }
   else if (result == JOptionPane.CANCEL_OPTION) {
    proceed = false;
   }
   else {
    dialog.clearEntry();
   }
  }
  if (proceed) {
   String directory = dialog.tracker.getLastPath();
   JFileChooser chooser = new JFileChooser(new File(directory));
   chooser.addChoosableFileFilter(new TtrFileFilter());
   int choice = chooser.showOpenDialog(dialog);
   File selectedFile = chooser.getSelectedFile();
   // Cancel imports nothing, even when a file is highlighted
   if (choice == JFileChooser.APPROVE_OPTION) {
    try (BufferedReader reader = new BufferedReader(new FileReader(selectedFile))) {
     // String comparison is by characters, e.g. "V1.5" lies between "V1.0" and "V2.0"; a file
     // whose first line is outside that range is reported as invalid.
     String version = reader.readLine();
     if (version.compareTo("V1.0") >= 0
      && version.compareTo("V" + dialog.tracker.getVersion()) <= 0) {
      ColumnOptions fileSettings =
       TourneyTracker.parseColumnOptions(version, reader.readLine());
      //Skip the two sections that precede the participants
      int firstCount = Integer.parseInt(reader.readLine());
      for (int i = 0; i < firstCount; i++) {
       reader.readLine();
      }
      int secondCount = Integer.parseInt(reader.readLine());
      for (int i = 0; i < secondCount; i++) {
       reader.readLine();
      }
      int duplicates = 0;
      int participantCount = Integer.parseInt(reader.readLine());
      // Caps the import for unregistered copies, e.g. 3 existing and 4 in the file give
      // participantCount 2; the remaining records are never read.
      if (!dialog.tracker.isRegistered()
       && participantCount + dialog.participantModel.getSize() > 5) {
       participantCount = 5 - dialog.participantModel.getSize();
       JOptionPane.showMessageDialog(dialog, "You cannot have more than 5 "
        + "participants in the unregistered copy of this program.\nGo to "
        + "http://www.bracketsoft.example to register this copy.");
      }
      int index = 0;
      for (int count = 0; count < participantCount; count++) {
       Player p = TourneyTracker.parseParticipant(version, fileSettings,
        reader.readLine(), -1L);
       // Overwrites whatever added time parseParticipant set with the moment of import.
       p.setRegisteredAt(Calendar.getInstance().getTimeInMillis());
       //Move the name into whichever name field this tournament shows
       if (!dialog.settings.isFirstNameShown() && p.getLastName().length() == 0) {
        p.setLastName(p.getFirstName());
        p.setFirstName("");
       }
       else if (!dialog.settings.isLastNameShown()
        && p.getFirstName().length() == 0) {
        p.setFirstName(p.getLastName());
        p.setLastName("");
       }
       if (!dialog.settings.isFirstNameShown()) {
        p.setFirstName("");
       }
       if (!dialog.settings.isLastNameShown()) {
        p.setLastName("");
       }
       // Each record is followed by its picks: the single line "null", or firstCount lines, of
       // which this one is the first.
       String line = reader.readLine();
       if (!line.equals("null")) {
        for (int i = 1; i < firstCount; i++) {
         reader.readLine();
        }
       }
       //Mark duplicate names with a "*"
       boolean found = false;
       // Looks for an existing participant with the exact same first and last name, compared
       // against the trimmed imported names, and appends "*" to the visible name. The inner loop
       // keeps going while the next model entry matches the starred name, adding a star for each
       // match. found then ends the search, and duplicates counts every star added.
       for (int i = 0; i < dialog.participantModel.size() && !found; i++) {
        Player existing = (Player) dialog.participantModel.elementAt(i);
        while (i < dialog.participantModel.size()
         && existing.getFirstName().equals(p.getFirstName().trim())
         && existing.getLastName().equals(p.getLastName().trim())) {
         if (dialog.settings.isFirstNameShown()) {
          p.setFirstName(p.getFirstName() + "*");
         }
         else {
          p.setLastName(p.getLastName() + "*");
         }
         found = true;
         duplicates++;
         i++;
         if (i < dialog.participantModel.size()) {
          existing = (Player) dialog.participantModel.elementAt(i);
         }
        }
       }
       // The loop body is empty: the header alone advances index to the first entry not sorting
       // before the import, by lowercased text.
       for (index = 0; index < dialog.participantModel.size()
        && p.toString().toLowerCase().compareTo(dialog.participantModel
        .elementAt(index).toString().toLowerCase()) > 0; index++) {
       }
       dialog.participantModel.insertElementAt(p, index);
       dialog.changed = true;
      }
      // index holds the position of the last participant inserted, or 0 when none were read.
      dialog.participantList.ensureIndexIsVisible(index);
      if (duplicates > 0) {
       JOptionPane.showMessageDialog(dialog, "Import resulted in "
        + duplicates + " duplicate names.  A \"*\" was added to the "
        + "duplicate names.");
      }
     }
     else {
      JOptionPane.showMessageDialog(dialog, selectedFile.getPath()
       + " is not a valid Tournament Tracker File.");
     }
     reader.close();
     // The entry is cleared after both a successful import and a version mismatch.
     dialog.clearEntry();
     return;
    }
    catch (Exception ex) {
     ex.printStackTrace();
     JOptionPane.showMessageDialog(dialog, selectedFile.getPath()
      + " is not a valid Tournament Tracker File.");
     return;
    }
   }
  }
 }

 static void savePressed(EditParticipantsDialog dialog) {
  // No discards the pending entry and Cancel aborts. Otherwise the model is handed to the tracker
  // and changed is cleared, so isChanged reports only later edits.
  boolean proceed = true;
  if (dialog.isEntryEdited()) {
   String message = "Do you want to first add the participant you were entering?";
   if (dialog.editing) {
    message = "Do you want to keep the changes to the participant you were editing?";
   }
   int result = JOptionPane.showConfirmDialog(dialog, message,
    "Keep Changes Before Save?", JOptionPane.YES_NO_CANCEL_OPTION,
    JOptionPane.INFORMATION_MESSAGE);
   if (result == JOptionPane.YES_OPTION) {
    proceed = dialog.commitEntry();
   }
   else if (result == JOptionPane.CANCEL_OPTION) {
    proceed = false;
   }
   else {
    dialog.clearEntry();
   }
  }
  if (proceed) {
   dialog.tracker.setParticipants(dialog.participantModel);
   dialog.changed = false;
  }
 }

 static void donePressed(EditParticipantsDialog dialog) {
  // No here neither commits nor clears the entry and just hides the dialog, which returns control
  // to the caller of the constructor, where isChanged can be read.
  boolean proceed = true;
  if (dialog.isEntryEdited()) {
   String message = "Do you want to first add the participant you were entering?";
   if (dialog.editing) {
    message = "Do you want to keep the changes to the participant you were editing?";
   }
   int result = JOptionPane.showConfirmDialog(dialog, message,
    "Keep Changes Before Done?", JOptionPane.YES_NO_CANCEL_OPTION,
    JOptionPane.INFORMATION_MESSAGE);
   if (result == JOptionPane.YES_OPTION) {
    proceed = dialog.commitEntry();
   }
   else if (result == JOptionPane.CANCEL_OPTION) {
    proceed = false;
   }
  }
  if (proceed) {
   dialog.setVisible(false);
  }
 }
}
