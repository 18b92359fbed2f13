package library;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * Window that lists items, one row each with the id and every field of the item.
 */
public class ListResult extends JFrame {

    /**
     * Lists every book in the database.
     */
    public ListResult() throws SQLException {
        // Opening the Database can throw SQLException. It then reaches the caller before any
        // window is built.
        Database database = new Database();
        initComponents(database.selectBooks());
        database.closeConnection();
    }

    public ListResult(List<? extends Item> items) {
        initComponents(items);
    }

    private void initComponents(List<? extends Item> items) {
        setTitle("Wyniki");
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        DefaultListModel<String> rows = new DefaultListModel<String>();
        for (Item item : items) {
            // A row is getValues joined by " | ", for example "1 | Rejs | Piwowski | 1970 |
            // komedia". A null value shows as "null".
            rows.addElement(Arrays.stream(item.getValues()).map(String::valueOf).collect(Collectors.joining(" | ")));
        }
        getContentPane().add(new JScrollPane(new JList<String>(rows)));
        pack();
    }
}
