/*
 * Holds one movie's fields and writes them to the movies table: insertToDB adds a row, editInDB
 * rewrites the row with this id, and delFromDB deletes it. The public conn and stat fields are not
 * set in this class, so a caller must assign them before using these three methods. SQL errors are
 * shown in a dialog and not thrown.
 */
package library;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

    public class Movie extends Item
{

    public Connection conn;
    public Statement stat;
    
    private String director;
    
    /**
     * Leaves id 0 and the text fields null until the setters fill them.
     */
    Movie() {
        
    }
    
    Movie(int id, String name, String director, int year, String category)
    {
        this.setId(id);
        this.setName(name);
        this.director = director;
        this.setYear(year);
        this.setCategory(category);
    }
    
    @Override
    public void insertToDB()
    {
        try {
            // The values follow the table's column order after id. NULL lets SQLite assign the
            // key, and this object's id is not updated with it.
            PreparedStatement prepStmt = conn.prepareStatement("insert into movies values (NULL, ?, ?, ?, ?);");
            prepStmt.setString(1, getName());
            prepStmt.setString(2,getDirector());
            prepStmt.setInt(3, getYear());
            prepStmt.setString(4, getCategory());

            prepStmt.execute();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Błąd przy dodawaniu do bazy", "Error:", JOptionPane.INFORMATION_MESSAGE);
        }
    }
    
    public String getDirector()
    {
        return director;
    }

    @Override
    public void delFromDB() {
        // If no row has this id, nothing is deleted and no error is shown.
        String query="DELETE FROM movies WHERE id="+this.getId()+";";
        try {
            stat.execute(query);
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Błąd przy usuwaniu z bazy", "Error:", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    @Override
    public void editInDB() {
        try {
            PreparedStatement prepStmt = conn.prepareStatement("UPDATE movies SET name = ?, director = ?, year = ?, category = ? WHERE id = ?;");
            prepStmt.setString(1, getName());
            prepStmt.setString(2, getDirector());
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
        // Same order as the five-argument constructor; id and year are autoboxed to Integer, as
        // Item's contract requires.
        return new Object[] {getId(), getName(), director, getYear(), getCategory()};
    }
}
