/*
 * Book maps one row of the books table and carries its eight values between the form, the search
 * and the result list. Edit and delete build prepared statements on the public conn field, which
 * the caller must set first. Insert instead opens its own Database and hands itself to
 * insertBookQ. getValues orders the values as the form labels do, while the constructor takes them
 * in another order, so readers must map indexes with care. A SQLException is shown as a dialog
 * rather than thrown.
 */
package library;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

/**
 * A book record of the books table. Edit and delete go through a connection the caller must
 * assign first; insert goes through Database.insertBookQ.
 */
public class Book extends Item
{
    /**
     * Used only by delFromDB and editInDB; insertToDB ignores it.
     */
    public Connection conn;
    public Statement stat;

    private String authorName;
    private String authorSurname;
    private String publishing;
    private String isbn;

    Book() {

    }

    /**
     * Parameter order differs from getValues: here year, isbn and publishing follow the surname,
     * while getValues puts publishing before year and isbn after it.
     */
    Book(int id, String name, String authorName, String authorSurname, int year, String isbn, String publishing, String category)
    {
        this.setId(id);
        this.setName(name);
        this.authorName = authorName;
        this.authorSurname = authorSurname;
        this.setYear(year);
        this.isbn = isbn;
        this.publishing = publishing;
        this.setCategory(category);
    }

    @Override
    public void insertToDB()
    {
        try {
            // This is a separate connection from conn. A SQLException from opening it or from
            // insertBookQ lands in the catch below.
            Database database = new Database();
            database.insertBookQ(this);
            database.closeConnection();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Problem z otwarciem polaczenia.", "Error:", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    @Override
    public void delFromDB() {
        try {
            // Deletes by id only; an unknown id removes nothing and raises no error.
            PreparedStatement prepStmt = conn.prepareStatement("DELETE FROM books WHERE id = ?;");
            prepStmt.setInt(1, getId());
            prepStmt.execute();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Błąd przy usuwaniu z bazy", "Error:", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    @Override
    public void editInDB() {
        try {
            // All seven columns are rewritten from the object. The SQL column order differs from
            // the constructor's, but the parameter indexes below follow the SQL.
            PreparedStatement prepStmt = conn.prepareStatement("UPDATE books SET name = ?, author_name = ?, author_surname = ?, publishing = ?, year = ?, isbn = ?, category = ? WHERE id = ?;");
            prepStmt.setString(1, getName());
            prepStmt.setString(2, getAuthorName());
            prepStmt.setString(3, getAuthorSurname());
            prepStmt.setString(4, getPublishing());
            prepStmt.setInt(5, getYear());
            prepStmt.setString(6, getISBN());
            prepStmt.setString(7, getCategory());
            // The id is the last parameter, bound into the WHERE clause.
            prepStmt.setInt(8, getId());
            prepStmt.execute();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Błąd przy modyfikacji w bazie", "Error:", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    @Override
    public Object[] getValues() {
        // Same order as BookFieldPattern's labels: id, title, first name, surname, publisher,
        // year, ISBN, category.
        return new Object[] {getId(), getName(), authorName, authorSurname, publishing, getYear(), isbn, getCategory()};
    }

    public String getAuthorName()
    {
        return authorName;
    }

    public String getAuthorSurname()
    {
        return authorSurname;
    }

    public String getPublishing()
    {
        return publishing;
    }

    public String getISBN()
    {
        return isbn;
    }
}
