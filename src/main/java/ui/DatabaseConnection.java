/*
 * Builds a modal form over the main window with user, password, server and database fields and a
 * checkbox. Pressing Connect builds a MySqlDatabase from the fields and connects it. If the
 * connect fails, the connector's message is shown and the dialog stays open for another try. If it
 * succeeds, the default tables are created when the box is ticked, and the database is handed to
 * the Layout before the dialog closes.
 */
package ui;

import database.ConnectorToDB;
import database.Database;
import database.MySqlDatabase;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * The Database > Connect Database... dialog. It connects a MySqlDatabase and hands it to the main
 * window, or shows the connector's error and stays open for another try.
 */
public class DatabaseConnection extends JDialog {

	public DatabaseConnection(Layout layout) {
		super(layout, "Connect Database", true);
		this.layout = layout;
		// With zero rows and two columns, the grid grows one row per label and field pair; the
		// checkbox and the Connect button are the tenth component pair and share the last row.
		setLayout(new GridLayout(0, 2, 5, 5));
		add(new JLabel("User"));
		add(userTxt);
		add(new JLabel("Password"));
		add(passwordTxt);
		add(new JLabel("Server"));
		add(ipTxt);
		add(new JLabel("Database"));
		add(databaseNameTxt);
		add(createDefaultTablesCheckBox);
		connectButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				connectButtonActionPerformed(e);
			}
		});
		add(connectButton);
		// pack sizes the dialog from its components, so all of them must be added first, and
		// centring afterwards uses that final size.
		pack();
		setLocationRelativeTo(layout);
	}

	private void connectButtonActionPerformed(ActionEvent e) {
		MySqlDatabase db = new MySqlDatabase(userTxt.getText(), new String(passwordTxt.getPassword()),
				ipTxt.getText(), databaseNameTxt.getText());
		ConnectorToDB connector = db.connect(Database.DatabaseServerType.MYSQL);
		if (!connector.isConnected()) {
			JOptionPane.showMessageDialog(this, connector.getLatestError(), ERROR_STR, JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (createDefaultTablesCheckBox.isSelected()) {
			try {
				db.createDefaultTables();
			} catch (SQLException e1) {
				JOptionPane.showMessageDialog(this, e1.getMessage(), ERROR_STR, JOptionPane.ERROR_MESSAGE);
			}
		}
		layout.setDatabase(db);
		dispose();
	}

	private Layout layout;
	private JTextField userTxt = new JTextField(15);
	private JPasswordField passwordTxt = new JPasswordField(15);
	private JTextField ipTxt = new JTextField("localhost", 15);
	private JTextField databaseNameTxt = new JTextField("relcalc", 15);
	private JCheckBox createDefaultTablesCheckBox = new JCheckBox("Create default tables");
	private JButton connectButton = new JButton("Connect");
	private String ERROR_STR = "Error!";
}
