/*
 * Shows a modal dialog where the user picks participants who have e-mail addresses, then opens the
 * default mail client on a mailto URI addressed to them. buildDialog splits the participant list
 * into selectable "Name <address>" entries and a disabled list of names without addresses. It then
 * lays out the controls and shows the dialog, so the constructor returns only once the dialog is
 * hidden. The static methods take the dialog as an argument and work through its package-private
 * fields. In BCC mode the typed sender address becomes the To recipient and the selected
 * participants go to bcc.
 */
package com.jalvorix.tourneytracker;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public final class EmailParticipantsDialog extends JDialog {
  private TourneyTracker tracker = null;
  String subject = "";
  String body = "";
  Vector emailAddresses = null;
  private Vector missingEmails = null;
  JList addressList = null;
  private JList missingList = null;
  JRadioButton toRadio = null;
  JRadioButton bccRadio = null;
  JLabel senderLabel = null;
  JTextField senderField = null;

  public EmailParticipantsDialog(TourneyTracker aTracker, DefaultListModel aParticipantList) { super(aTracker, "E-mail Participants", true); this.buildDialog(aTracker, aParticipantList, "", ""); }

  private void buildDialog(TourneyTracker aTracker, DefaultListModel aParticipantList, String aSubject, String aBody) {
    this.tracker = aTracker;
    this.subject = aSubject;
    // Only spaces are percent-encoded in the body. The constructor passes an empty body, so the
    // URI's Body parameter is empty.
    this.body = aBody.replace(" ", "%20");
    int size = aParticipantList.getSize();
    this.emailAddresses = new Vector();
    this.missingEmails = new Vector();
    Player myParticipant = null;

    int index;
    String email;
    for(index = 0; index < size; ++index) {
      myParticipant = (Player)aParticipantList.elementAt(index);
      // Entries take the form "Full Name <email>", and generateEmail reads the address back from
      // between the last < and >. Participants with an empty address go only to missingEmails, so
      // addressList row i is emailAddresses element i.
      if ((email = myParticipant.getEmail()).length() > 0) this.emailAddresses.addElement(myParticipant.getFullName() + " <" + email + ">");
      else this.missingEmails.addElement(myParticipant.getFullName());
    }

    EmailParticipantsDialog me = this;
    this.setLayout(new BorderLayout());
    JLabel title = new JLabel("E-mail Participants");
    // Alignment 0 centres the title, and font style 1 is bold.
    title.setHorizontalAlignment(0);
    title.setFont(new Font("Dialog", 1, 24));
    me.add(title, "North");
    JPanel myContentsPanel = new JPanel();
    me.add(myContentsPanel, "Center");
    myContentsPanel.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 0;
    c.insets = new Insets(0, 5, 0, 5);
    // Anchor 17 is GridBagConstraints.WEST, so cell contents align left.
    c.anchor = 17;
    c.gridwidth = 2;
    JPanel myOptionsPanel = new JPanel();
    myOptionsPanel.setLayout(new GridBagLayout());
    GridBagConstraints c2 = new GridBagConstraints();
    myContentsPanel.add(myOptionsPanel, c);
    c2.gridx = 0;
    c2.gridy = 0;
    c2.insets = new Insets(0, 0, 0, 10);
    c2.anchor = 17;
    JLabel label = new JLabel("Send as:");
    myOptionsPanel.add(label, c2);
    ++c2.gridx;
    me.toRadio = new JRadioButton("To", true);
    me.toRadio.addActionListener(new ToRadioListener(me));
    me.toRadio.setMnemonic('T');
    me.bccRadio = new JRadioButton("Blind carbon copy", false);
    me.bccRadio.addActionListener(new BccRadioListener(me));
    me.bccRadio.setMnemonic('B');
    ButtonGroup radioGroup = new ButtonGroup();
    radioGroup.add(me.toRadio);
    radioGroup.add(me.bccRadio);
    myOptionsPanel.add(me.toRadio, c2);
    // The BCC radio sits below To in column 1. The sender label and field follow in columns 2 and
    // 3 of that same row, next to the option that enables them.
    ++c2.gridy;
    myOptionsPanel.add(me.bccRadio, c2);
    ++c2.gridx;
    me.senderLabel = new JLabel("Your e-mail address:");
    myOptionsPanel.add(me.senderLabel, c2);
    // The sender label and field start disabled because To is the initial choice.
    me.senderLabel.setEnabled(false);
    ++c2.gridx;
    me.senderField = new JTextField(15);
    me.senderField.setMinimumSize(new Dimension(140, 20));
    me.senderField.setEnabled(false);
    myOptionsPanel.add(me.senderField, c2);
    ++c.gridy;
    c.gridwidth = 1;
    JLabel label2 = new JLabel("Address E-mail To:");
    myContentsPanel.add(label2, c);
    ++c.gridy;
    me.addressList = new JList(me.emailAddresses);
    // Mode 2 is MULTIPLE_INTERVAL_SELECTION, so any set of rows can be chosen. Scroll policies 22
    // and 30 give an always-shown vertical bar and an as-needed horizontal bar.
    me.addressList.setSelectionMode(2);
    JScrollPane scrollPane = new JScrollPane(me.addressList, 22, 30);
    scrollPane.setMinimumSize(new Dimension(200, 150));
    myContentsPanel.add(scrollPane, c);
    if (me.missingEmails.size() > 0) {
      // Stepping gridy back to the heading row and gridx to column 1 places the no-address heading
      // and list beside the address list. When every participant has an address, this column is
      // not added.
      --c.gridy;
      ++c.gridx;
      JLabel missingEmailsLabel = new JLabel("E-mail Not Provided:");
      myContentsPanel.add(missingEmailsLabel, c);
      ++c.gridy;
      me.missingList = new JList(me.missingEmails);
      me.missingList.setEnabled(false);
      JScrollPane scrollPane2 = new JScrollPane(me.missingList, 22, 30);
      scrollPane2.setMinimumSize(new Dimension(100, 150));
      myContentsPanel.add(scrollPane2, c);
    }

    JPanel myButtonPanel = new JPanel();
    me.add(myButtonPanel, "South");
    JButton mySelectAllButton = new JButton("Select All");
    mySelectAllButton.addActionListener(new SelectAllAddressesListener(me));
    mySelectAllButton.setMnemonic('A');
    myButtonPanel.add(mySelectAllButton);
    JButton okButton = new JButton("Generate E-mail");
    okButton.addActionListener(new GenerateEmailListener(me));
    myButtonPanel.add(okButton);
    okButton.setMnemonic('E');
    JButton helpButton = new JButton("Help");
    myButtonPanel.add(helpButton);
    helpButton.addActionListener(aTracker.createHelpAction(helpButton, "e-mail"));
    helpButton.setMnemonic('H');
    JButton cancelButton = new JButton("Close");
    cancelButton.addActionListener(new CloseEmailListener(me));
    cancelButton.setMnemonic('C');
    myButtonPanel.add(cancelButton);
    this.pack();
    // Centres the packed dialog over the tracker window and clamps negative coordinates to 0. For
    // example, a tracker at x 100 with width 800 and a 400-wide dialog gives x = 100 + 400 - 200 =
    // 300.
    Point location = this.tracker.getLocationOnScreen();
    int x = location.x + this.tracker.getWidth() / 2 - this.getWidth() / 2;
    int y = location.y + this.tracker.getHeight() / 2 - this.getHeight() / 2;
    if (x < 0) x = 0;
    if (y < 0) y = 0;
    this.setLocation(x, y);
    // Because the dialog is modal, this call blocks until the dialog is hidden.
    this.setVisible(true);
  }

  /**
   * Each handler acts only when its own button is selected, so the sender controls are enabled
   * exactly while BCC is chosen.
   */
  static void toSelected(EmailParticipantsDialog dialog) {
    if (dialog.toRadio.isSelected()) {
      dialog.senderField.setEnabled(false);
      dialog.senderLabel.setEnabled(false);
    }
  }

  static void bccSelected(EmailParticipantsDialog dialog) {
    if (dialog.bccRadio.isSelected()) {
      dialog.senderField.setEnabled(true);
      dialog.senderLabel.setEnabled(true);
    }
  }

  static void selectAllAddresses(EmailParticipantsDialog dialog) {
    int size = dialog.emailAddresses.size();
    int[] indices = new int[size];
    // Builds indices 0 through size - 1, one for each emailAddresses entry, which are exactly the
    // list's rows.
    for(int index = 0; index < size; ++index) indices[index] = index;
    dialog.addressList.setSelectedIndices(indices);
  }

  // Checks the sender address, if any, then opens the mail client addressed to the selected participants.
  static void generateEmail(EmailParticipantsDialog dialog) {
    String sender = dialog.senderField.getText();
    boolean valid = false;
    if (sender.trim().length() == 0) valid = true;
    else {
      Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
      Matcher matcher = pattern.matcher(sender);
      if (matcher.matches()) valid = true;
    }

    if (valid) {
      try {
        int[] selectedIndices = dialog.addressList.getSelectedIndices();
        String recipients = "";
        for(int index = 0; index < selectedIndices.length; ++index) {
          String entry = (String)dialog.emailAddresses.elementAt(selectedIndices[index]);
          String address = entry.substring(entry.lastIndexOf("<") + 1, entry.lastIndexOf(">"));
          // the sender is left out of the recipients
          if (!address.trim().toLowerCase().equals(dialog.senderField.getText().trim().toLowerCase())) {
            String encoded = entry.replace(",", "").replace(" ", "%20").replace("<", "%3C").replace(">", "%3E");
            recipients = recipients + encoded + ",";
          }
        }

        String bcc = "";
        String to;
        // In BCC mode the sender, possibly blank, fills To and the recipient list moves to a bcc
        // parameter. With no rows selected, the list is empty.
        if (dialog.bccRadio.isSelected()) {
          to = dialog.senderField.getText();
          bcc = "&bcc=" + recipients;
        } else to = recipients;

        // Subject is the empty string set by the constructor. A URI or mail-client failure is
        // printed and shown, and the dialog stays open.
        URI uri = new URI("mailto:" + to + "?Subject=" + dialog.subject + "&Body=" + dialog.body + bcc);
        Desktop.getDesktop().mail(uri);
      } catch (URISyntaxException | IOException e) {
        e.printStackTrace();
        JOptionPane.showMessageDialog(dialog, "The e-mail could not be created: " + e.getMessage());
      }
    } else JOptionPane.showMessageDialog(dialog, dialog.senderField.getText() + " is not a valid e-mail address.");
  }

  /**
   * Hiding the dialog ends the modal wait begun in buildDialog.
   */
  static void closeDialog(EmailParticipantsDialog dialog) { dialog.setVisible(false); }
}
