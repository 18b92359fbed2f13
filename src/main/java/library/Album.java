/*
 * Album maps one row of the albums table onto SQL and carries that row's values between the album
 * form, the search and the result list. insertToDB, editInDB and delFromDB each build a prepared
 * statement on the public conn field, so conn must be assigned before any of them runs.
 * AlbumFieldPattern.readItem assigns it. A SQLException from any of them is caught and shown as a
 * dialog instead of reaching the caller.
 */
package library;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

/**
 * An album record that writes itself to the albums table through a connection the caller must
 * assign first. The table's author_surname column stays empty.
 */
public class Album extends Item
{
    /**
     * Required by all three database methods. Only SQLException is caught, so a null conn escapes
     * them as a NullPointerException.
     */
    public Connection conn;
    public Statement stat;

    private String musican;

    Album() {

    }

    /**
     * Arguments come in the same order that getValues returns them.
     */
    Album(int id, String name, String musican, int year, String category)
    {
        this.setId(id);
        this.setName(name);
        this.musican = musican;
        this.setYear(year);
        this.setCategory(category);
    }

    @Override
    public void insertToDB()
    {
        try {
            // The id is left out of the column list, so the table assigns it; in the tests the
            // first album on an empty database gets id 1.
            PreparedStatement prepStmt = conn.prepareStatement("INSERT INTO albums (name, musican, year, category) VALUES (?, ?, ?, ?);");
            prepStmt.setString(1, getName());
            prepStmt.setString(2, musican);
            prepStmt.setInt(3, getYear());
            prepStmt.setString(4, getCategory());
            prepStmt.execute();
        } catch (SQLException e) {
            // Callers cannot tell a failed insert from a successful one; only the dialog shows it.
            JOptionPane.showMessageDialog(null, "Błąd przy dodawaniu do bazy", "Error:", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    @Override
    public void delFromDB() {
        try {
            // Matching is by id alone. An id with no row deletes nothing, and no error is raised.
            PreparedStatement prepStmt = conn.prepareStatement("DELETE FROM albums WHERE id = ?;");
            prepStmt.setInt(1, getId());
            prepStmt.execute();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Błąd przy usuwaniu z bazy", "Error:", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    @Override
    public void editInDB() {
        try {
            // Every column is overwritten, so an empty form field writes an empty string, and an
            // empty year writes 0.
            PreparedStatement prepStmt = conn.prepareStatement("UPDATE albums SET name = ?, musican = ?, year = ?, category = ? WHERE id = ?;");
            prepStmt.setString(1, getName());
            prepStmt.setString(2, musican);
            prepStmt.setInt(3, getYear());
            prepStmt.setString(4, getCategory());
            prepStmt.setInt(5, getId());
            prepStmt.execute();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Błąd przy modyfikacji w bazie", "Error:", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    @Override
    public Object[] getValues() {
        // The order matches the form's labels, because FieldPattern.search compares values[i]
        // against field i.
        return new Object[] {getId(), getName(), musican, getYear(), getCategory()};
    }
}
