package library;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

    /**
     * A movie record that writes itself to the movies table through a connection the caller must
     * assign first.
     */
    public class Movie extends Item
{

    /**
     * Public and unset by the constructors; insertToDB fails on null unless a caller assigns it.
     */
    public Connection conn;
    public Statement stat;
    
    private String director;
    
    Movie() {
        
    }
    
    /**
     * Used when reading rows back from the database, with the stored id.
     */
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
            // NULL lets the database assign the id. The four placeholders follow the column order
            // name, director, year, category.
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
        // The query string is built but never executed.
        String query="DELETE FROM books WHERE id="+this.getId()+";";
    }

    @Override
    public void editInDB() {
         
    }
}
