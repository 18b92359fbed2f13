package library;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Form of one kind of item: a labelled text field for the id and for each field of the item, and
 * an OK button. On OK the item built from the fields is added, edited or deleted, as the flags
 * that MainMenu sets say, or searched for when none is set.
 */
public abstract class FieldPattern extends JFrame {

    /**
     * The flags are checked in the order add, edit, delete, and the first true one wins. With none
     * set, OK searches.
     */
    public boolean add;
    public boolean edit;
    public boolean delete;

    /**
     * @param labels the labels of the fields, the id first
     * @param adding true for the add form, whose id field can't be edited since the database
     * assigns ids
     */
    FieldPattern(String title, String[] labels, boolean adding) {
        setTitle(title);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        JPanel panel = new JPanel(new GridLayout(0, 2, 5, 5));
        fields = new JTextField[labels.length];
        for (int i = 0; i < labels.length; i++) {
            fields[i] = new JTextField(20);
            panel.add(new JLabel(labels[i]));
            panel.add(fields[i]);
        }
        // fields[0] is always the id, so labels must not be empty.
        fields[0].setEditable(!adding);
        JButton okButton = new JButton("OK");
        okButton.addActionListener(evt -> okButtonActionPerformed(evt));
        panel.add(okButton);
        getContentPane().add(panel);
        pack();
    }

    /**
     * Builds the item from the fields, talking to the database through the given conn and stat.
     * @throws NumberFormatException when a number field holds something else
     */
    abstract Item readItem(Connection conn, Statement stat);

    /**
     * Every item of this form's kind in the database.
     */
    abstract List<? extends Item> selectItems(Database database);

    String text(int i) {
        return fields[i].getText().trim();
    }

    /**
     * The number in field i, 0 when the field is empty.
     */
    int number(int i) {
        // An empty field gives 0, so the add form's empty id becomes 0. Any other non-numeric text
        // throws NumberFormatException, which okButtonActionPerformed reports.
        return text(i).isEmpty() ? 0 : Integer.parseInt(text(i));
    }

    /**
     * The Database made here creates the tables and serves the search; it and the items'
     * connection are closed when the action is done.
     */
    private void okButtonActionPerformed(ActionEvent evt) {
        // Both resources close when the action ends, so the item built here can't touch the
        // database afterwards. readItem runs before the Database opens, so a bad number is
        // reported without opening it.
        try (Connection conn = DriverManager.getConnection(Database.DB_URL); Statement stat = conn.createStatement()) {
            Item item = readItem(conn, stat);
            Database database = new Database();
            if (add) {
                item.insertToDB();
            } else if (edit) {
                item.editInDB();
            } else if (delete) {
                item.delFromDB();
            } else {
                new ListResult(search(selectItems(database), item)).setVisible(true);
            }
            database.closeConnection();
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(null, "Id i rok muszą być liczbami.", "Error:", JOptionPane.INFORMATION_MESSAGE);
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Problem z otwarciem polaczenia.", "Error:", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Keeps the items whose every filled field matches the pattern: a text contains the entered
     * text, ignoring case, and a number is equal.
     */
    private List<Item> search(List<? extends Item> items, Item pattern) {
        Object[] wanted = pattern.getValues();
        List<Item> found = new LinkedList<Item>();
        for (Item item : items) {
            Object[] values = item.getValues();
            boolean matches = true;
            for (int i = 0; i < fields.length; i++) {
                // An empty field adds no condition. With every field empty, every item matches.
                if (text(i).isEmpty()) {
                    continue;
                }
                // Integers must be equal; for example, year "2005" matches only 2005. Other values
                // match if they contain the entered text, ignoring case. This relies on getValues
                // returning its values in field order.
                matches &= values[i] instanceof Integer ? values[i].equals(wanted[i])
                        : String.valueOf(values[i]).toLowerCase().contains(((String) wanted[i]).toLowerCase());
            }
            if (matches) {
                found.add(item);
            }
        }
        return found;
    }

    /**
     * Assigned in the constructor, with one entry per label.
     */
    private JTextField[] fields;
}
